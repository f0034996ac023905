/*
 * Carries a discovery error to the main thread and reports it to the LanDiscoveryCallback as a
 * failure.
 */
package dispatch;

import app.scan.LanDiscoveryCallback;

/** Posted on the main thread; kind 2 (the only one used) reports a failed LAN discovery. */
public final class CallbackTask implements Runnable {
    public final LanDiscoveryCallback callback;
    public final int kind;
    public final Exception error;

    public CallbackTask(LanDiscoveryCallback callback, int kind, Exception error) {
        this.callback = callback;
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void run() {
        // String.valueOf turns a null exception message into the text null rather than passing
        // null on.
        callback.invoke(Boolean.FALSE, "", String.valueOf(error.getMessage()));
    }
}
