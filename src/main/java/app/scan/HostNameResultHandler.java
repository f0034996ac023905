/*
 * Adapts a three-argument result callback so that a connection probe reports the probed endpoint
 * and the desktop's host name instead of its own mode and message.
 */
package app.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class HostNameResultHandler extends Lambda implements Function3 {

    public final Function3 callback;
    public final String endpoint;
    public final String hostName;

    public HostNameResultHandler(LanDiscoveryCallback lanDiscoveryCallback, String endpoint, String hostName) {
        // Arity 3 matches the Function3 it implements.
        super(3);
        this.callback = lanDiscoveryCallback;
        this.endpoint = endpoint;
        this.hostName = hostName;
    }

    // forwards the probe result with the endpoint and the desktop's host name
    @Override
    public final Object invoke(Object success, Object mode, Object message) {
        this.callback.invoke(success, this.endpoint, this.hostName);
        return Unit.INSTANCE;
    }
}
