/*
 * Finds a desktop on the local network or reports that none can be reached. Kind 0 sets the
 * client's connection mode to NONE and reports failure at once. Any other kind broadcasts one UDP
 * datagram, waits for a single JSON reply, builds an http endpoint from it and posts a
 * DirectLanConnectTask to the client's handler to probe that endpoint. Failures are posted to the
 * same handler as a CallbackTask, so callback work never runs on this thread.
 */
package app.scan;

import android.os.Handler;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.json.JSONObject;

import dispatch.CallbackTask;
import kotlin.jvm.functions.Function3;
import kotlin.text.Charsets;
import network.NetworkClient;

public final class DeviceDiscoveryTask implements Runnable {
    // 0: report that no connection is possible, otherwise: look for the desktop via UDP broadcast
    public final int kind;
    public final NetworkClient client;
    public final Function3 callback;

    public DeviceDiscoveryTask(NetworkClient networkClient, Function3 callback, int kind) {
        this.kind = kind;
        this.client = networkClient;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NetworkClient networkClient = this.client;
        Function3 callback = this.callback;
        switch (kind) {
            case 0:
                // The assignment is evaluated first, so the callback receives NONE as its mode
                // argument.
                callback.invoke(Boolean.FALSE, networkClient.connectionMode = ConnectionMode.NONE, "Local Wi-Fi unreachable & no Room ID provided");
                return;
            default:
                Handler handler = (Handler) networkClient.handler;
                DatagramSocket datagramSocket = null;
                try {
                    try {
                        datagramSocket = new DatagramSocket();
                        datagramSocket.setBroadcast(true);
                        // With the default timeout of zero, receive would block this thread
                        // indefinitely when no desktop answers. With 2.5 seconds set, silence
                        // becomes an exception that is handled below.
                        datagramSocket.setSoTimeout(2500);
                        byte[] bytes = "PARCELGUN_DISCOVER".getBytes(Charsets.UTF_8);
                        datagramSocket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(networkClient.discoveryAddress), 8096));
                        // A reply longer than 1024 bytes is cut to that size, which would normally
                        // make the JSON parse fail.
                        byte[] buffer = new byte[1024];
                        DatagramPacket datagramPacket = new DatagramPacket(buffer, 1024);
                        datagramSocket.receive(datagramPacket);
                        String response = new String(datagramPacket.getData(), 0, datagramPacket.getLength(), Charsets.UTF_8);
                        JSONObject json = new JSONObject(response);
                        String hostAddress = datagramPacket.getAddress().getHostAddress();
                        // The sender's address is the fallback when the reply has no ip field,
                        // while port defaults to 8095 and name to Desktop PC.
                        if (hostAddress == null) hostAddress = "";
                        String ip = json.optString("ip", hostAddress);
                        int port = json.optInt("port", 8095);
                        String name = json.optString("name", "Desktop PC");
                        String endpoint = "http://" + ip + ":" + port;
                        // Only the first reply is used, and any other desktop that answers later
                        // is ignored.
                        handler.post(new DirectLanConnectTask(networkClient, endpoint, (LanDiscoveryCallback) callback, name));
                        datagramSocket.close();
                        return;
                    } catch (Exception e) {
                        Log.w("NetworkClient", "Discovery timed out: " + e.getMessage());
                        // Timeouts, bad JSON and send errors all take this path, each posted as a
                        // CallbackTask of kind 2 carrying the exception.
                        handler.post(new CallbackTask((LanDiscoveryCallback) callback, 2, e));
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                        return;
                    }
                } catch (Throwable throwable) {
                    if (datagramSocket != null) {
                        datagramSocket.close();
                    }
                    throw throwable;
                }
        }
    }
}
