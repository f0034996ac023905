/*
 * Shows the result of a LAN discovery attempt on the main screen, and the quiet flag set at
 * construction decides how much the user sees. On success it sets the green Direct LAN label and
 * calls AdManager.flushIfNeeded on the offline queue, and it toasts the host name only when not
 * quiet. On failure, a non-quiet callback sets the red not-paired label and opens the connection
 * method dialog. A quiet one returns without touching anything.
 */
package app.scan;

import android.widget.Toast;

import com.google.android.gms.internal.ads.sj;
import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import runtime.Checks;

public final class LanDiscoveryCallback extends Lambda implements Function3 {
    public final MainActivity activity;
    /**
     * When true, success still updates the label and flushes the queue but shows no toast, and a
     * failure is ignored completely.
     */
    public final boolean quiet;

    public LanDiscoveryCallback(MainActivity mainActivity, boolean quiet) {
        super(3);
        this.activity = mainActivity;
        this.quiet = quiet;
    }

    @Override
    public final Object invoke(Object bool, Object endpoint, Object hostName) {
        boolean booleanValue = ((Boolean) bool).booleanValue();
        String str = (String) endpoint;
        String host = (String) hostName;
        Checks.requireParameter("endpoint", str);
        Checks.requireParameter("hostName", host);
        boolean quiet = this.quiet;
        MainActivity mainActivity = this.activity;
        if (booleanValue) {
            sj activityMainBinding = mainActivity.binding;
            // Each binding read is checked separately; a null goes to Checks.throwUninitialized
            // with the field name before any further UI change.
            if (activityMainBinding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding.connectionStatus.setText("⚡ Direct LAN");
            sj activityMainBinding2 = mainActivity.binding;
            if (activityMainBinding2 != null) {
                activityMainBinding2.connectionStatus.setTextColor(mainActivity.getColor(R.color.success_green));
                AdManager adManager = mainActivity.offlineQueue;
                if (adManager != null) {
                    AdManager.flushIfNeeded(adManager);
                    if (!quiet) {
                        // hostName was null-checked above, so concat always gets a non-null
                        // argument; the toast is short (length 0).
                        Toast.makeText(mainActivity, "Auto-Discovered & Paired: ".concat(host), 0).show();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                Checks.throwUninitialized("offlineQueue");
                throw null;
            }
            Checks.throwUninitialized("binding");
            throw null;
        } else if (!quiet) {
            sj activityMainBinding3 = mainActivity.binding;
            if (activityMainBinding3 != null) {
                activityMainBinding3.connectionStatus.setText(mainActivity.getString(R.string.status_not_paired));
                sj activityMainBinding4 = mainActivity.binding;
                if (activityMainBinding4 != null) {
                    activityMainBinding4.connectionStatus.setTextColor(mainActivity.getColor(R.color.ultra_red));
                    // This failure path hands the next step to the user through the dialog;
                    // nothing is queued or retried here.
                    mainActivity.showConnectionMethodDialog();
                    return Unit.INSTANCE;
                }
                Checks.throwUninitialized("binding");
                throw null;
            }
            Checks.throwUninitialized("binding");
            throw null;
        }
        // Reached only when discovery failed and quiet is true.
        return Unit.INSTANCE;
    }
}
