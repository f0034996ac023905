/*
 * Runs one of several small deferred actions chosen by kind, each reading the target and flag
 * stored at construction. Kind 0 reports a PRO status to the BillingManager callback. Kinds 1 and
 * 2 hand target and flag to static a methods. Any other kind treats target as a View and raises
 * the soft keyboard. The fields are final, so an instance repeats the same action every time it is
 * posted.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.AudioStreamImpl;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import billing.BillingManager;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run; any value other than 0, 1 and 2 falls to the keyboard branch.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ActionRunnable(BillingManager billingManager) {
        this.kind = 0;
        this.target = billingManager;
        // Fixed to true, so a runnable built this way always passes TRUE to onProStatusChanged.
        this.flag = true;
    }

    public ActionRunnable(View view) {
        // Kind 3 lands in the default branch, and with flag false the insets controller is skipped
        // in favour of InputMethodManager.
        this.kind = 3;
        this.target = view;
        this.flag = false;
    }

    public ActionRunnable(Object obj, boolean z, int kind) {
        this.kind = kind;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        Object target = this.target;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                {
                    BillingManager billingManager = (BillingManager) target;
                    // Boxed because onProStatusChanged is invoked as a raw Function1 that takes an
                    // Object.
                    Boolean value = flag;
                    ((Function1) billingManager.onProStatusChanged).invoke(value);
                    return;
                }
            case 1:
                Camera2CameraControl.a((Camera2CameraControl) target, flag);
                return;
            case 2:
                AudioStreamImpl.a((AudioStream.AudioStreamCallback) target, flag);
                return;
            default:
                {
                    // Shows the soft keyboard, through the window's insets controller when asked to
                    View view = (View) target;
                    if (flag) {
                        WindowInsetsControllerCompat controller;
                        Window window;
                        if (Build.VERSION.SDK_INT < 30) {
                            Context context = view.getContext();
                            // Walks the ContextWrapper chain until an Activity turns up, since a
                            // view's context can be a wrapper around the Activity. Reaching a
                            // context that is not a wrapper ends the loop with a null window.
                            while (true) {
                                if (context instanceof ContextWrapper) {
                                    if (context instanceof Activity) {
                                        window = ((Activity) context).getWindow();
                                        break;
                                    }
                                    context = ((ContextWrapper) context).getBaseContext();
                                } else {
                                    window = null;
                                    break;
                                }
                            }
                            controller = window == null ? null : new WindowInsetsControllerCompat(window, view);
                        } else {
                            // From API 30 the view's own insets controller is used, and it can be
                            // null when the view has no window.
                            controller = ViewCompat.getWindowInsetsController(view);
                        }
                        if (controller != null) {
                            controller.show(WindowInsetsCompat.Type.ime());
                            return;
                        }
                    }
                    // Fallback used when flag is false or no controller was found; the value 1 is
                    // InputMethodManager.SHOW_IMPLICIT.
                    ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                    return;
                }
        }
    }
}
