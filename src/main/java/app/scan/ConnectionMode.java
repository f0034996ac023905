/*
 * Connection state: none, a direct LAN link, or a cloud relay.
 */
package app.scan;

public enum ConnectionMode {
    NONE,
    DIRECT_LAN,
    CLOUD_RELAY
}
