/*
 * Posts the current queue size to the UI by passing the captured list's size to the Function1 held
 * in the AdManager's billingManager field. The three modes do the same thing and differ only in
 * their creator: 0 when a flush chain ends, 1 after enqueue and 2 after a successful send. The
 * size comes from the list captured at post time, not from a fresh read.
 */
package app.scan;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class QueueSizeTask implements Runnable {
    public final int mode;
    public final AdManager manager;
    public final ArrayList queue;

    public QueueSizeTask(AdManager adManager, ArrayList queue, int mode) {
        this.mode = mode;
        this.manager = adManager;
        this.queue = queue;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The manager must come from the queue constructor, where billingManager holds
                // this Function1.
                AdManager adManager = this.manager;
                n3.f.e("this$0", adManager);
                ArrayList pending = this.queue;
                n3.f.e("$queue", pending);
                ((Function1) adManager.billingManager).invoke(Integer.valueOf(pending.size()));
                return;
            }
            case 1: {
                AdManager adManager = this.manager;
                n3.f.e("this$0", adManager);
                ArrayList pending = this.queue;
                n3.f.e("$list", pending);
                ((Function1) adManager.billingManager).invoke(Integer.valueOf(pending.size()));
                return;
            }
            default: {
                AdManager adManager = this.manager;
                n3.f.e("this$0", adManager);
                ArrayList pending = this.queue;
                n3.f.e("$updatedQueue", pending);
                ((Function1) adManager.billingManager).invoke(Integer.valueOf(pending.size()));
                return;
            }
        }
    }
}
