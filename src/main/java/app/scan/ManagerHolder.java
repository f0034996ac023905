package app.scan;

import com.google.android.gms.ads.OnInitializationCompleteListener;

/**
 * Wraps the AdManager that is passed to MobileAds.a as its listener.
 * Once the SDK is initialised the first interstitial is loaded.
 */
public final class ManagerHolder implements OnInitializationCompleteListener {
    public final AdManager manager;

    public ManagerHolder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitializationComplete() {
        manager.loadInterstitial();
    }
}
