// Stand-in for Google Mobile Ads' logging helper.
package p1;

import android.util.Log;

public final class g {
    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void d(String message) {
        Log.d("Ads", message);
    }
}
