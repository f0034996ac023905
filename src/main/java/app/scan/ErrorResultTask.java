/*
 * Reports a network IOException to a two-argument callback as a failure. Mode 0 prefixes the
 * message with LAN error and any other mode with Relay error, followed by the exception's
 * localized message.
 */
package app.scan;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

public final class ErrorResultTask implements Runnable {
    public final int mode;
    public final Function2 onResult;
    public final IOException error;

    public ErrorResultTask(Function2 onResult, IOException error, int mode) {
        this.mode = mode;
        this.onResult = onResult;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Function2 lanCallback = this.onResult;
                n3.f.e("$onResult", lanCallback);
                IOException lanError = this.error;
                n3.f.e("$e", lanError);
                // The first argument is always false; only the message prefix differs between the
                // two modes.
                lanCallback.invoke(Boolean.FALSE, "LAN error: " + lanError.getLocalizedMessage());
                return;
            default:
                Function2 relayCallback = this.onResult;
                n3.f.e("$onResult", relayCallback);
                IOException relayError = this.error;
                n3.f.e("$e", relayError);
                relayCallback.invoke(Boolean.FALSE, "Relay error: " + relayError.getLocalizedMessage());
                return;
        }
    }
}
