/*
 * Handles the answer to a single scan that QrCodeHandler sent because a connection mode was set.
 * It keeps that scan's code and format so that a failed send can still be queued. On success,
 * connectionStatus shows the paired string in green. On failure the label turns red, the same code
 * and format go into the offline queue through enqueue, and a short toast appears. Both branches
 * need the activity's binding, and failure also needs offlineQueue to be set.
 */
package app.scan;

import android.widget.Toast;

import com.google.android.gms.internal.ads.sj;
import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import runtime.Checks;

public final class PairResultCallback extends Lambda implements Function2 {
    public final MainActivity activity;
    /**
     * The scanned text exactly as received, not trimmed; it is what gets queued when the send
     * fails.
     */
    public final String code;
    /**
     * Barcode format name, stored alongside code in the queue entry.
     */
    public final String format;

    public PairResultCallback(MainActivity mainActivity, String code, String format) {
        super(2);
        this.activity = mainActivity;
        this.code = code;
        this.format = format;
    }

    @Override
    public final Object invoke(Object success, Object errorMsg) {
        boolean booleanValue = ((Boolean) success).booleanValue();
        String str = (String) errorMsg;
        Checks.requireParameter("errorMsg", str);
        MainActivity mainActivity = this.activity;
        // Success only updates connectionStatus. There is no toast and no queue flush.
        if (booleanValue) {
            sj activityMainBinding = mainActivity.binding;
            if (activityMainBinding != null) {
                activityMainBinding.connectionStatus.setText(mainActivity.getString(R.string.status_paired));
                sj activityMainBinding2 = mainActivity.binding;
                if (activityMainBinding2 != null) {
                    activityMainBinding2.connectionStatus.setTextColor(mainActivity.getColor(R.color.success_green));
                } else {
                    // Each binding read is checked separately; a null goes to
                    // Checks.throwUninitialized with the field name.
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        } else {
            sj activityMainBinding3 = mainActivity.binding;
            if (activityMainBinding3 != null) {
                activityMainBinding3.connectionStatus.setText(mainActivity.getString(R.string.status_not_paired));
                sj activityMainBinding4 = mainActivity.binding;
                if (activityMainBinding4 != null) {
                    activityMainBinding4.connectionStatus.setTextColor(mainActivity.getColor(R.color.ultra_red));
                    AdManager adManager = mainActivity.offlineQueue;
                    if (adManager != null) {
                        // The failed scan joins the same queue that QrCodeHandler fills directly
                        // when no connection mode is set.
                        adManager.enqueue(this.code, this.format);
                        Toast.makeText(mainActivity, "📦 Saved to Offline Queue", 0).show();
                    } else {
                        Checks.throwUninitialized("offlineQueue");
                        throw null;
                    }
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        }
        // Both branches return Unit, so the caller gets no signal of whether the scan was queued.
        return Unit.INSTANCE;
    }
}
