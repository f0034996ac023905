/*
 * Runs on the client's handler in one of two roles, chosen by constructor. The one taking a
 * LanDiscoveryCallback probes a discovered endpoint through connect. The one taking a plain
 * Function3 commits a direct LAN connection by storing the local ip, room id and DIRECT_LAN mode
 * on the client and in preferences, then reports it.
 */
package app.scan;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import network.NetworkClient;

public final class DirectLanConnectTask implements Runnable {
    // 0: probe a discovered endpoint, 1: store and report a direct LAN connection
    public final int kind;
    public final NetworkClient client;
    public final String address;
    public final Function3 callback;
    public final String label;

    public DirectLanConnectTask(NetworkClient networkClient, String endpoint, LanDiscoveryCallback lanDiscoveryCallback, String hostName) {
        this.kind = 0;
        this.client = networkClient;
        this.address = endpoint;
        this.callback = lanDiscoveryCallback;
        this.label = hostName;
    }

    public DirectLanConnectTask(NetworkClient networkClient, String targetLocal, String targetRoom, Function3 onResult) {
        this.kind = 1;
        this.client = networkClient;
        this.address = targetLocal;
        this.label = targetRoom;
        this.callback = onResult;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            NetworkClient networkClient = this.client;
            String targetLocal = this.address;
            String targetRoom = this.label;
            Function3 onResult = this.callback;
            // Client state is updated before the callback fires, so anything the callback triggers
            // already sees the new ip, room id and DIRECT_LAN mode.
            networkClient.localIp = targetLocal;
            networkClient.roomId = targetRoom;
            ConnectionMode connectionMode = ConnectionMode.DIRECT_LAN;
            networkClient.connectionMode = connectionMode;
            ((SharedPreferences) networkClient.prefs).edit().putString("saved_local_ip", targetLocal).putString("saved_room_id", targetRoom).apply();
            // The preferences above are saved with apply, which writes in the background, so the
            // callback does not wait for the disk.
            onResult.invoke(Boolean.TRUE, connectionMode, "\u26a1 Direct Local Wi-Fi (" + targetLocal + ")");
            return;
        }
        NetworkClient networkClient2 = this.client;
        String endpoint = this.address;
        String hostName = this.label;
        // HostNameResultHandler replaces the probe's mode and message with the endpoint and host
        // name before calling back.
        networkClient2.connect(endpoint, new HostNameResultHandler((LanDiscoveryCallback) this.callback, endpoint, hostName));
    }
}
