/*
 * Applies the outcome of a relay room lookup to a NetworkClient and reports it through a callback
 * of success, connection mode and message. On success it stores the resolved local IP and room id
 * on the client, writes them to its preferences and sets the mode to CLOUD_RELAY. Otherwise it
 * sets the mode to NONE and saves nothing.
 */
package app.scan;

import android.content.SharedPreferences;

import network.NetworkClient;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

public final class CloudRoomVerifier implements Runnable {
    public final boolean found;
    public final NetworkClient owner;
    /**
     * A mutable holder whose element is read when run executes, so the value set into it before
     * then is used.
     */
    public final Ref.ObjectRef resolvedLocal;
    public final String roomId;
    public final Function3 onResult;
    public final Ref.ObjectRef hostName;

    public CloudRoomVerifier(boolean found, NetworkClient owner, Ref.ObjectRef resolvedLocal, String roomId, Function3 onResult, Ref.ObjectRef hostName) {
        this.found = found;
        this.owner = owner;
        this.resolvedLocal = resolvedLocal;
        this.roomId = roomId;
        this.onResult = onResult;
        this.hostName = hostName;
    }

    @Override
    public final void run() {
        NetworkClient owner = this.owner;
        n3.f.e("this$0", owner);
        Ref.ObjectRef resolvedLocal = this.resolvedLocal;
        n3.f.e("$resolvedLocalFromRelay", resolvedLocal);
        String roomId = this.roomId;
        n3.f.e("$roomToVerify", roomId);
        Function3 onResult = this.onResult;
        n3.f.e("$onResult", onResult);
        Ref.ObjectRef hostName = this.hostName;
        n3.f.e("$hostName", hostName);
        if (this.found) {
            // Room found, save it
            owner.localIp = (String) resolvedLocal.element;
            owner.roomId = roomId;
            owner.connectionMode = ConnectionMode.CLOUD_RELAY;

            ((SharedPreferences) owner.prefs).edit()
                    .putString("saved_local_ip", (String) resolvedLocal.element)
                    .putString("saved_room_id", roomId)
                    .apply();

            // The message names the room id and the host name held in hostName.
            onResult.invoke(Boolean.TRUE, ConnectionMode.CLOUD_RELAY, "\u2601\ufe0f Cloud Relay (Room: " + roomId + " \u2022 " + hostName.element + ")");
        } else {
            // The earlier saved IP and room in preferences are left untouched on failure.
            owner.connectionMode = ConnectionMode.NONE;
            onResult.invoke(Boolean.FALSE, ConnectionMode.NONE, "Room " + roomId + " not found or offline on Relay");
        }
    }
}
