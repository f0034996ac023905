// Stand-in for Google Mobile Ads' InterstitialAd: every load succeeds on the main thread.
package q1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ba;

public abstract class a_2 {
    public static void a(Activity activity, String adUnitId, e1.d_2 request, b_2 callback) {
        // All four arguments are ignored and the load always succeeds, unlike the real
        // InterstitialAd.load, which can report a failed load.
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new ba()));
    }

    public abstract void show(Activity activity);
}
