/*
 * Turns a relay HTTP outcome into a callback result of a success flag and a status message. With
 * success set it reports OK (Cloud Relay); otherwise it reports the status code, for example Relay
 * returned HTTP 503.
 */
package app.scan;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

public final class RelayResponseTask implements Runnable {
    public final boolean success;
    public final Function2 onResult;
    public final Response response;

    public RelayResponseTask(boolean success, Function2 onResult, Response response) {
        this.success = success;
        this.onResult = onResult;
        this.response = response;
    }

    @Override
    public final void run() {
        Function2 callback = this.onResult;
        n3.f.e("$onResult", callback);
        Response httpResponse = this.response;
        n3.f.e("$response", httpResponse);
        Boolean status;
        String statusMsg;
        if (this.success) {
            status = Boolean.TRUE;
            statusMsg = "OK (Cloud Relay)";
        } else {
            status = Boolean.FALSE;
            // Only the failure branch reads the response, and only for its status code.
            statusMsg = "Relay returned HTTP " + httpResponse.code();
        }
        callback.invoke(status, statusMsg);
    }
}
