/*
 * Handles the result of sending one queued scan during an AdManager flush chain. On success it
 * drops the head of the stored queue, posts the new size and schedules the next flush step 50 ms
 * later. On failure it ends the chain and reports the index reached and the remaining count.
 */
package app.scan;

import android.os.Handler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FlushCallback extends Lambda implements Function2 {
    public final AdManager manager;
    public final Function2 onResult;
    public final int index;

    public FlushCallback(AdManager adManager, Function2 onResult, int index) {
        super(2);
        this.manager = adManager;
        this.onResult = onResult;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean success = (Boolean) obj;
        // The message argument is not used; only the success flag picks the branch.
        n3.f.e("<anonymous parameter 1>", (String) obj2);
        Function2 callback = this.onResult;
        int i = this.index;
        AdManager adManager = this.manager;
        if (success) {
            ArrayList pending = adManager.loadPending();
            if (!pending.isEmpty()) {
                // The head is the item just sent, since flush always sends position 0.
                pending.remove(0);
                adManager.savePending(pending);
            }

            Handler handler = (Handler) adManager.adSlot;
            handler.post(new QueueSizeTask(adManager, pending, 2));

            // Send the next queued scan after 50 ms
            handler.postDelayed(new DelayedTask(adManager, i, callback, 0), 50L);
        } else {
            // Send failed: stop flushing.
            adManager.flushing = false;
            ((Handler) adManager.adSlot).post(new QueueSizeTask(adManager, adManager.loadPending(), 0));
            // flushing was cleared just above, so a later flushIfNeeded can start a new chain from
            // the same head item, which stays queued.
            if (callback != null) {
                callback.invoke(i, adManager.pendingCount());
            }
        }
        return Unit.INSTANCE;
    }
}
