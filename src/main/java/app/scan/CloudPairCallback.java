/*
 * Shows the result of a cloud relay pairing attempt on the main screen. invoke gets a success
 * flag, a ConnectionMode and a description. On success it sets the cyan Cloud Relay label, calls
 * AdManager.flushIfNeeded on the offline queue and toasts the stored target. On failure it sets
 * the red not-paired label and toasts the description. It reads the activity's binding and
 * offlineQueue fields on each call, so both must be set before the callback fires.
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

public final class CloudPairCallback extends Lambda implements Function3 {
    public final MainActivity activity;
    /**
     * Used only in the success toast, which appends it after "Paired via Cloud Relay: ".
     */
    public final String target;

    public CloudPairCallback(MainActivity mainActivity, String target) {
        super(3);
        this.activity = mainActivity;
        this.target = target;
    }

    @Override
    public final Object invoke(Object bool, Object mode, Object desc) {
        boolean booleanValue = ((Boolean) bool).booleanValue();
        ConnectionMode connectionMode = (ConnectionMode) mode;
        String str = (String) desc;
        Checks.requireParameter("mode", connectionMode);
        Checks.requireParameter("desc", str);
        MainActivity mainActivity = this.activity;
        if (booleanValue) {
            sj activityMainBinding = mainActivity.binding;
            if (activityMainBinding == null) {
                // A null binding passes the field name to Checks.throwUninitialized, and the throw
                // null ends the path if that call returns.
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding.connectionStatus.setText("☁️ Cloud Relay");
            sj activityMainBinding2 = mainActivity.binding;
            if (activityMainBinding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding2.connectionStatus.setTextColor(mainActivity.getColor(R.color.accent_cyan));
            // The label has already changed by this point, so a missing offlineQueue still leaves
            // the screen showing Cloud Relay.
            AdManager adManager = mainActivity.offlineQueue;
            if (adManager != null) {
                AdManager.flushIfNeeded(adManager);
                // Length 0 is Toast.LENGTH_SHORT. The failure toast below uses 1, LENGTH_LONG, so
                // the error text stays up longer.
                Toast.makeText(mainActivity, "Paired via Cloud Relay: " + this.target, 0).show();
                return Unit.INSTANCE;
            }
            Checks.throwUninitialized("offlineQueue");
            throw null;
        }
        sj activityMainBinding3 = mainActivity.binding;
        if (activityMainBinding3 != null) {
            activityMainBinding3.connectionStatus.setText(mainActivity.getString(R.string.status_not_paired));
            sj activityMainBinding4 = mainActivity.binding;
            if (activityMainBinding4 != null) {
                activityMainBinding4.connectionStatus.setTextColor(mainActivity.getColor(R.color.ultra_red));
                Toast.makeText(mainActivity, str, 1).show();
                return Unit.INSTANCE;
            }
            Checks.throwUninitialized("binding");
            throw null;
        }
        Checks.throwUninitialized("binding");
        throw null;
    }
}
