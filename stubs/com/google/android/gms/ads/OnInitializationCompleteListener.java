// Stand-in for Google Mobile Ads' initialisation-complete listener, which MobileAds.a calls once set up.
package com.google.android.gms.ads;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
