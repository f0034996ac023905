package app.scan;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import network.NetworkClient;
import util.StreamUtils;

public final class LanProbeCallback implements y3.d_2 {
    // 0: direct LAN reachability check, otherwise: request of the desktop's details
    public final int kind;
    public final NetworkClient client;
    public final String localIp;
    public final String roomId;
    public final m3.q_2 callback;

    public LanProbeCallback(NetworkClient networkClient, String localIp, String roomId, m3.q_2 callback) {
        this.kind = 0;
        this.client = networkClient;
        this.localIp = localIp;
        this.roomId = roomId;
        this.callback = callback;
    }

    public LanProbeCallback(NetworkClient networkClient, m3.q_2 callback, String localIp, String roomId) {
        this.kind = 1;
        this.client = networkClient;
        this.callback = callback;
        this.localIp = localIp;
        this.roomId = roomId;
    }

    @Override
    public final void g(C3.i_2 call, y3.s_2 response) {
        NetworkClient networkClient = this.client;
        switch (this.kind) {
            case 0:
                int code = response.n;
                boolean success = true;
                if (200 > code || code >= 300) {
                    success = false;
                }
                response.close();
                if (success) {
                    ((Handler) networkClient.handler).post(new DirectLanConnectTask(networkClient, this.localIp, this.roomId, this.callback));
                } else {
                    networkClient.connectViaRelay(this.localIp, this.roomId, this.callback);
                }
                return;
            default:
                int status = response.n;
                boolean ok = 200 <= status && status < 300;
                n3.i_2 ipRef = new n3.i_2(0);
                ipRef.l = this.localIp;
                n3.i_2 nameRef = new n3.i_2(0);
                nameRef.l = "Desktop PC";
                if (ok) {
                    try {
                        D3.h_2 body = response.q;
                        String text;
                        if (body == null) {
                            text = "{}";
                        } else {
                            L3.h_2 source = body.p();
                            try {
                                y3.n_2 contentType = body.h();
                                Charset charset;
                                if (contentType == null || (charset = contentType.a(Charsets.UTF_8)) == null) {
                                    charset = Charsets.UTF_8;
                                }
                                text = source.y(z3.b_2.s(source, charset));
                            } catch (Throwable t) {
                                StreamUtils.closeWithCause(source, t);
                                throw t;
                            }
                            StreamUtils.closeWithCause(source, null);
                        }
                        JSONObject json = new JSONObject(text);
                        String deviceName = json.optString("device_name", "Desktop PC");
                        nameRef.l = deviceName;
                        String reportedIp = json.optString("local_ip", "");
                        // the reported address is only used when no address is known yet
                        if (!StringsKt.isBlank(reportedIp) && StringsKt.isBlank((CharSequence) ipRef.l)) {
                            ipRef.l = reportedIp;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                response.close();
                ((Handler) networkClient.handler).post(new ConnectResultTask(ok, networkClient, ipRef, this.roomId, this.callback, nameRef));
                return;
        }
    }

    @Override
    public final void j(C3.i_2 call, IOException iOException) {
        NetworkClient networkClient = this.client;
        switch (this.kind) {
            case 0:
                Log.i("NetworkClient", "Local LAN unreachable, evaluating Cloud Relay...");
                networkClient.connectViaRelay(this.localIp, this.roomId, this.callback);
                break;
            default:
                ((Handler) networkClient.handler).post(new ConnectFailureTask(networkClient, this.callback, iOException, 0));
                break;
        }
    }
}
