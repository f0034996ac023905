/*
 * Keeps the pairing state and talks to the desktop and the relay over OkHttp. connect turns a
 * pairing code or explicit values into a host:port and a room. It probes the desktop's /info
 * first, and goes to connectViaRelay when no usable address is given; when there is no room
 * either, discovery is posted instead. Request results arrive on OkHttp threads and are passed
 * through the main-thread handler, so callbacks and result tasks run on the UI thread.
 */
package network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.scan.BarcodeSendTask;
import app.scan.ConnectionMode;
import app.scan.DeviceDiscoveryTask;
import app.scan.ErrorResultTask;
import app.scan.LanProbeCallback;
import app.scan.RelayResponseTask;

import com.oblaria.pro.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs with the desktop receiver (direct LAN, else through the cloud relay's room) and sends scans
 * to it. The desktop answers GET /info and POST /scan; the relay GET /rooms/{id} and POST
 * /rooms/{id}/scans. Scans go as form fields code and format.
 */
public final class NetworkClient {
    public final SharedPreferences prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String localIp;
    public String roomId;
    public ConnectionMode connectionMode = ConnectionMode.NONE;
    public String discoveryAddress;
    public String relayUrl;
    /**
     * The 3 s connect timeout bounds how long a probe or send to an unreachable address waits
     * before onFailure is called.
     */
    private final OkHttpClient http = new OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS).build();

    public NetworkClient(Context context) {
        prefs = context.getSharedPreferences("network", Context.MODE_PRIVATE);
        localIp = prefs.getString("saved_local_ip", "");
        roomId = prefs.getString("saved_room_id", "");
        relayUrl = prefs.getString("relay_url", context.getString(R.string.relay_base_url));
        discoveryAddress = prefs.getString("discovery_address", context.getString(R.string.discovery_address));
    }

    /** Blank values fall back to the saved pairing (a room alone keeps its own); a local address is tried first. */
    public void connect(String localIp, String roomId, Function3 callback) {
        // Trace: ("", "GUN-7") keeps localIp blank and goes straight to the relay with that room,
        // while ("", "") takes both the saved address and the saved room.
        if (StringsKt.isBlank(localIp) && StringsKt.isBlank(roomId)) localIp = prefs.getString("saved_local_ip", "");
        if (StringsKt.isBlank(roomId)) roomId = prefs.getString("saved_room_id", "");
        HttpUrl probe = HttpUrl.parse("http://" + localIp + "/info");
        // HttpUrl.parse gives null for text that is not a valid URL; that case also goes to the
        // relay, with the address passed on as given.
        if (StringsKt.isBlank(localIp) || probe == null) {
            connectViaRelay(localIp, roomId, callback);
            return;
        }
        http.newCall(new Request.Builder().url(probe).build()).enqueue(new LanProbeCallback(this, localIp, roomId, callback));
    }

    /** Takes a pairing code: JSON with room/local, room=/local= pairs, a GUN- room id, or an address. */
    public void connect(String target, Function3 callback) {
        String text = target.trim();
        String local = "";
        String room = "";
        try {
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                local = json.optString("local");
                room = json.optString("room");
            } else if (text.contains("room=") || text.contains("local=")) {
                Matcher pair = Pattern.compile("(room|local)=([^&\\s]*)").matcher(text);
                while (pair.find()) {
                    String value = URLDecoder.decode(pair.group(2), "UTF-8");
                    if (pair.group(1).equals("room")) room = value; else local = value;
                }
            } else if (text.toUpperCase(Locale.ROOT).startsWith("GUN-")) {
                // The whole code is upper-cased, so gun-1001 becomes room GUN-1001.
                room = text.toUpperCase(Locale.ROOT);
            } else {
                local = text;
            }
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            // Malformed JSON or a bad % escape such as %zz ends here: the callback reports failure
            // and no request is made.
            callback.invoke(Boolean.FALSE, ConnectionMode.NONE, "Invalid pairing code: " + e.getMessage());
            return;
        }
        // The local part is normalised even when it is empty; an empty result lets the other
        // overload fall back to the saved address when no room was given either.
        connect(hostPort(local), room, callback);
    }

    /** host[:port] without scheme or path; port 8095 when none is given. */
    private static String hostPort(String address) {
        String host = address.trim().replaceFirst("^(?i)https?://", "");
        int slash = host.indexOf('/');
        if (slash >= 0) host = host.substring(0, slash);
        return host.isEmpty() || host.contains(":") ? host : host + ":8095";
    }

    private HttpUrl room(String roomId) {
        return HttpUrl.get(relayUrl).newBuilder().addPathSegment("rooms").addPathSegment(roomId).build();
    }

    public void connectViaRelay(String localIp, String roomId, Function3 callback) {
        if (StringsKt.isBlank(roomId)) {
            // With no room to look up, discovery is started on the main thread instead of sending
            // a request.
            handler.post(new DeviceDiscoveryTask(this, callback, 0));
            return;
        }
        http.newCall(new Request.Builder().url(room(roomId)).build()).enqueue(new LanProbeCallback(this, callback, localIp, roomId));
    }

    public void sendScan(String code, String format, Function2 callback) {
        // Any mode other than CLOUD_RELAY, including NONE, posts straight to localIp.
        if (connectionMode == ConnectionMode.CLOUD_RELAY) {
            sendViaRelay(code, format, callback);
            return;
        }
        Request request = new Request.Builder().url("http://" + localIp + "/scan").post(scanBody(code, format)).build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only the status code is read before the response is closed. The task also
                // receives the scan and this client, and the 503 test shows such a scan then
                // reaching the desktop through the relay.
                handler.post(new BarcodeSendTask(response.code(), callback, NetworkClient.this, code, format));
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new ErrorResultTask(callback, e, 0));
            }
        });
    }

    public void sendViaRelay(String code, String format, Function2 callback) {
        HttpUrl url = room(roomId).newBuilder().addPathSegment("scans").build();
        http.newCall(new Request.Builder().url(url).post(scanBody(code, format)).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                handler.post(new RelayResponseTask(response.isSuccessful(), callback, response));
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new ErrorResultTask(callback, e, 1));
            }
        });
    }

    private static FormBody scanBody(String code, String format) {
        return new FormBody.Builder().add("code", code).add("format", format).build();
    }
}
