// Stand-in for Google Mobile Ads' loaded interstitial: show reports shown, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class ba extends q1.a_2 {
    public l1.J_2 c = new l1.J_2();

    @Override
    public void show(Activity activity) {
        l1.s_2 listener = c.listener;
        if (listener != null) {
            listener.callback.e();
            listener.callback.a();
        }
    }
}
