/*
 * Handles the HTTP responses of two kinds of LAN request made for the network client. Kind 0 comes
 * from the constructor that takes the ip before the callback. It treats any 2xx as reachable and
 * posts a DirectLanConnectTask, and otherwise hands off to the relay path. Kind 1 reads the
 * desktop's JSON details on a 2xx, then posts a CloudRoomVerifier with the outcome, ip and name.
 * Results are posted to the client's handler rather than run on the OkHttp thread, except the
 * relay hand-off, which is called directly.
 */
package app.scan;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import network.NetworkClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

public final class LanProbeCallback implements Callback {
    // 0: direct LAN reachability check, otherwise: request of the desktop's details
    public final int kind;
    public final NetworkClient client;
    public final String localIp;
    public final String roomId;
    public final Function3 callback;

    public LanProbeCallback(NetworkClient networkClient, String localIp, String roomId, Function3 callback) {
        this.kind = 0;
        this.client = networkClient;
        this.localIp = localIp;
        this.roomId = roomId;
        this.callback = callback;
    }

    public LanProbeCallback(NetworkClient networkClient, Function3 callback, String localIp, String roomId) {
        this.kind = 1;
        this.client = networkClient;
        this.callback = callback;
        this.localIp = localIp;
        this.roomId = roomId;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        NetworkClient networkClient = this.client;
        switch (this.kind) {
            case 0:
                int code = response.code();
                boolean success = true;
                // Example: 204 is success, while 199, 301 or 404 take the relay path.
                if (200 > code || code >= 300) {
                    success = false;
                }
                // The body is never read in kind 0, so the response is closed before branching to
                // release the connection.
                response.close();
                if (success) {
                    ((Handler) networkClient.handler).post(new DirectLanConnectTask(networkClient, this.localIp, this.roomId, this.callback));
                } else {
                    networkClient.connectViaRelay(this.localIp, this.roomId, this.callback);
                }
                return;
            default:
                int status = response.code();
                boolean ok = 200 <= status && status < 300;
                // Mutable Ref cells let the parse below overwrite the defaults, and the same cells
                // are what CloudRoomVerifier receives.
                Ref.ObjectRef ipRef = new Ref.ObjectRef();
                ipRef.element = this.localIp;
                Ref.ObjectRef nameRef = new Ref.ObjectRef();
                nameRef.element = "Desktop PC";
                if (ok) {
                    try {
                        ResponseBody body = response.body();
                        String text;
                        // A missing body is treated as an empty JSON object, so the defaults
                        // stand.
                        if (body == null) {
                            text = "{}";
                        } else {
                            BufferedSource source = body.source();
                            try {
                                MediaType contentType = body.contentType();
                                Charset charset;
                                // The charset comes from the Content-Type header with UTF-8 as the
                                // fallback, and readBomAsCharset lets a byte order mark override
                                // it.
                                if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                                    charset = Charsets.UTF_8;
                                }
                                text = source.readString(Util.readBomAsCharset(source, charset));
                            } catch (Throwable t) {
                                // closeFinally closes the source on both paths and adds any close
                                // failure to the original throwable.
                                CloseableKt.closeFinally(source, t);
                                throw t;
                            }
                            CloseableKt.closeFinally(source, null);
                        }
                        JSONObject json = new JSONObject(text);
                        String deviceName = json.optString("device_name", "Desktop PC");
                        nameRef.element = deviceName;
                        String reportedIp = json.optString("local_ip", "");
                        // the reported address is only used when no address is known yet
                        if (!StringsKt.isBlank(reportedIp) && StringsKt.isBlank((CharSequence) ipRef.element)) {
                            ipRef.element = reportedIp;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The response is closed here for both outcomes, before the 2xx flag and both
                // cells are posted on.
                response.close();
                ((Handler) networkClient.handler).post(new CloudRoomVerifier(ok, networkClient, ipRef, this.roomId, this.callback, nameRef));
                return;
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        NetworkClient networkClient = this.client;
        switch (this.kind) {
            case 0:
                Log.i("NetworkClient", "Local LAN unreachable, evaluating Cloud Relay...");
                // A kind 0 network failure is not reported to the callback here, because the relay
                // path decides the result.
                networkClient.connectViaRelay(this.localIp, this.roomId, this.callback);
                break;
            // Kind 1 failures are posted to the handler as an ArgTask of kind 0 carrying the
            // IOException.
            default:
                ((Handler) networkClient.handler).post(new ArgTask(networkClient, this.callback, iOException, 0));
                break;
        }
    }
}
