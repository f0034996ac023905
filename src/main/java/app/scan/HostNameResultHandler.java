package app.scan;

public final class HostNameResultHandler extends n3.g implements m3.q_2 {

    public final m3.q_2 callback;
    public final String endpoint;
    public final String hostName;

    public HostNameResultHandler(LanDiscoveryCallback lanDiscoveryCallback, String endpoint, String hostName) {
        super(3);
        this.callback = lanDiscoveryCallback;
        this.endpoint = endpoint;
        this.hostName = hostName;
    }

    // forwards the probe result with the endpoint and the desktop's host name
    @Override
    public final void g(Boolean success, Object mode, Object message) {
        this.callback.g(success, this.endpoint, this.hostName);
    }
}
