/*
 * One listener type serves both ends of a barcode scan task; what target must be depends on the
 * role the listener is registered for.
 */
package support;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

/**
 * Listeners on a barcode scan task: kind 2 (success) hands the barcode list to the target
 * callback, kind 3 (complete) closes the target ImageProxy so the next frame can come.
 */
public final class TaskListener implements OnSuccessListener, OnCompleteListener {
    public final Object target;

    public TaskListener(Object target, int kind) {
        this.target = target;
    }

    /**
     * onSuccess needs target to be a Function1 and onComplete needs an ImageProxy; using the
     * listener in the other role throws ClassCastException.
     */
    @Override
    public final void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }

    @Override
    public final void onComplete(Task task) {
        ((ImageProxy) target).close();
    }
}
