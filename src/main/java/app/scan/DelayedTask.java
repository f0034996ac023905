/*
 * Runs a deferred step chosen by mode: mode 0 continues an AdManager flush chain, and any other
 * mode calls f(index, value) on the m field of an Xo owner.
 */
package app.scan;

import com.google.android.gms.internal.ads.Xo;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class DelayedTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final int index;
    public final Object callback;

    public DelayedTask(Object owner, int index, Object callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AdManager owner = (AdManager) this.owner;
                n3.f.e("this$0", owner);
                // The index is incremented so the next flush call counts the item just sent. This
                // runs on the Handler 50 ms after FlushCallback posts it.
                owner.flush(this.index + 1, (Function2) this.callback);
                return;
            default:
                j0.b_2 target = (j0.b_2) ((Xo) this.owner).m;
                Serializable value = (Serializable) this.callback;
                target.f(this.index, value);
                return;
        }
    }
}
