/*
 * Routes ad event callbacks to one of two targets, chosen by the constructor. In mode 0 the target
 * is an AdManager, and both c(dc) and a() clear its held interstitial and start loading the next
 * one. In mode 1 the target is an r1.j_2 listener cast to At, where e() and a() log the event,
 * check the main thread and forward to k() or zzf() on its l object. A callback with no case for
 * the current mode falls through the switch and does nothing.
 */
package app.scan;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.Ta;
import com.google.android.gms.internal.ads.dc;

public final class AdListenerAdapter extends e1.p {
    /**
     * Set to 0 by the AdManager constructor and to 1 by the adapter constructor; it decides how
     * target is cast.
     */
    public final int mode;
    public final Object target;

    public AdListenerAdapter(AdManager adManager) {
        super();
        this.mode = 0;
        this.target = adManager;
    }

    @Override
    public final void c(dc dcVar) {
        switch (this.mode) {
            case 0:
                AdManager adManager = (AdManager) this.target;
                // adSlot must be cleared first, because loadInterstitial returns early while an ad
                // is still held.
                adManager.adSlot = null;
                adManager.loadInterstitial();
                break;
        }
    }

    @Override
    public final void e() {
        switch (this.mode) {
            case 1:
                At at = (At) ((r1.j_2) this.target);
                at.getClass();
                H1.A_2.c("#008 Must be called on the main UI thread.");
                p1.g.d("Adapter called onAdOpened.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((Ta) at.l).k();
                } catch (RemoteException e) {
                    // A RemoteException from the forwarded call is only logged, so the event is
                    // dropped rather than propagated.
                    p1.g.k("#007 Could not call remote method.", e);
                }
                break;
        }
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                AdManager adManager = (AdManager) this.target;
                adManager.adSlot = null;
                adManager.loadInterstitial();
                break;
            // Any mode other than 0 takes this branch, so target must then be an At.
            default:
                At at = (At) ((r1.j_2) this.target);
                at.getClass();
                H1.A_2.c("#008 Must be called on the main UI thread.");
                p1.g.d("Adapter called onAdClosed.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((Ta) at.l).zzf();
                } catch (RemoteException e) {
                    p1.g.k("#007 Could not call remote method.", e);
                }
                break;
        }
    }

    /**
     * The ad view adapter argument is not kept; only the listener is stored.
     */
    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, r1.j_2 listener) {
        super();
        this.mode = 1;
        this.target = listener;
    }
}
