/*
 * Receives the result of an interstitial load started by AdManager.loadInterstitial and clears the
 * manager's flushing flag in both outcomes, so a later load can start. On success the ad is stored
 * in adSlot and a mode 0 AdListenerAdapter is attached, which clears the slot and loads the next
 * ad on its events. On failure adSlot stays null and a warning is logged.
 */
package app.scan;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.ba;

import l1.J_2;

public final class InterstitialLoadCallback extends q1.b_2 {
    public final AdManager manager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final void b(e1.i_2 loadError) {
        AdManager adManager = this.manager;
        adManager.adSlot = null;
        adManager.flushing = false;
        Log.w("AdManager", "Failed to load interstitial ad: " + ((String) loadError.o));
    }

    @Override
    public final void d(Object obj) {
        q1.a_2 ad = (q1.a_2) obj;
        n3.f.e("ad", ad);
        AdManager adManager = this.manager;
        adManager.adSlot = ad;
        adManager.flushing = false;
        Log.i("AdManager", "AdMob Interstitial loaded successfully");
        AdManager owner = this.manager;
        AdListenerAdapter listener = new AdListenerAdapter(owner);
        ba baVar = (ba) ad;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            J_2 client = baVar.c;
            // When the ad has no client, no listener is attached to it.
            if (client != null) {
                client.q0(new l1.s_2(listener));
            }
        } catch (RemoteException e) {
            p1.g.k("#007 Could not call remote method.", e);
        }
    }
}
