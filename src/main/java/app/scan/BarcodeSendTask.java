/*
 * Decides how a barcode send finishes once the direct LAN attempt's HTTP status is known. Status
 * 200 reports success, otherwise the send is retried through the relay when a room id exists, and
 * failing both it reports an error.
 */
package app.scan;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import network.NetworkClient;

public final class BarcodeSendTask implements Runnable {

    public final int statusCode;
    public final Function2 onResult;
    public final NetworkClient client;
    public final String barcode;
    public final String format;

    public BarcodeSendTask(int statusCode, Function2 onResult, NetworkClient networkClient, String barcode, String format) {
        this.statusCode = statusCode;
        this.onResult = onResult;
        this.client = networkClient;
        this.barcode = barcode;
        this.format = format;
    }

    @Override
    public final void run() {
        Function2 onResult = this.onResult;
        NetworkClient networkClient = this.client;
        String barcode = this.barcode;
        String format = this.format;
        int statusCode = this.statusCode;
        // Only exactly 200 counts as direct success, so 201 or 204 fall through to the relay or
        // error path.
        if (statusCode == 200) {
            onResult.invoke(Boolean.TRUE, "OK (Direct LAN)");
            return;
        }
        // fall back to the relay when a room id is known
        if (!StringsKt.isBlank((String) networkClient.roomId)) {
            // The same onResult is handed on, and this task reports nothing itself on this path.
            networkClient.sendViaRelay(barcode, format, onResult);
            return;
        }
        // Example: status 500 with a blank room id reports false and "Error 500".
        onResult.invoke(Boolean.FALSE, "Error " + statusCode);
    }
}
