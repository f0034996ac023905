/*
 * Routes a single value from elsewhere in the app to one of three MainActivity updates, picked by
 * the variant given at construction. Variant 0 shows a queued count in amber on scanStatus.
 * Variant 1 passes a count to updateScanCounter. Any other variant passes a Boolean to
 * updateProState.
 */
package app.scan;

import com.google.android.gms.internal.ads.sj;
import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import runtime.Checks;

public final class UiUpdateCallback extends Lambda implements Function1 {
    public final int variant;
    public final MainActivity activity;

    public UiUpdateCallback(MainActivity mainActivity, int variant) {
        super(1);
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The argument must be a Number here and in case 1, and a Boolean in the default
                // branch; any other type fails the cast with ClassCastException. For example, 3
                // becomes the argument of the status_queued string.
                int intValue = ((Number) obj).intValue();
                MainActivity mainActivity = this.activity;
                sj activityMainBinding = mainActivity.binding;
                if (activityMainBinding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                activityMainBinding.scanStatus.setText(mainActivity.getString(R.string.status_queued, Integer.valueOf(intValue)));
                sj activityMainBinding2 = mainActivity.binding;
                if (activityMainBinding2 != null) {
                    activityMainBinding2.scanStatus.setTextColor(mainActivity.getColor(R.color.warning_amber));
                    return result;
                }
                Checks.throwUninitialized("binding");
                throw null;
            case 1:
                this.activity.updateScanCounter(((Number) obj).intValue());
                return result;
            default:
                this.activity.updateProState(((Boolean) obj).booleanValue());
                return result;
        }
    }
}
