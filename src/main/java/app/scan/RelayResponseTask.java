package app.scan;

/**
 * Turns a relay HTTP response into a status and a message for the result callback.
 */
public final class RelayResponseTask implements Runnable {
    public final boolean success;
    public final m3.p onResult;
    public final y3.s_2 response;

    public RelayResponseTask(boolean success, m3.p onResult, y3.s_2 response) {
        this.success = success;
        this.onResult = onResult;
        this.response = response;
    }

    @Override
    public final void run() {
        m3.p callback = this.onResult;
        n3.f.e("$onResult", callback);
        y3.s_2 httpResponse = this.response;
        n3.f.e("$response", httpResponse);
        Boolean status;
        String statusMsg;
        // The success flag alone decides the outcome. The response is read only to build the
        // failure text.
        if (this.success) {
            status = Boolean.TRUE;
            statusMsg = "OK (Cloud Relay)";
        } else {
            status = Boolean.FALSE;
            statusMsg = "Relay returned HTTP " + httpResponse.n;
        }
        callback.e(status, statusMsg);
    }
}
