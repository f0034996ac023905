// Stand-in for the cloud relay server: desktops register rooms, the app looks them up and posts scans to them.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /rooms/{id} (form device_name, local_ip) registers a room; GET /rooms/{id} answers JSON
 * {device_name, local_ip} or 404; POST /rooms/{id}/scans (form code, format) queues a scan; GET
 * /rooms/{id}/scans hands the queued scans over, one form-encoded line each, and empties the queue.
 */
public final class CloudRelay {
    private final Map<String, Map<String, String>> rooms = new HashMap<>();
    private final Map<String, List<String>> scans = new HashMap<>();
    private HttpServer server;

    /** Binds on the loopback address; port 0 takes any free port. */
    public CloudRelay start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rooms/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // one request at a time: HttpServer's default executor is its own single thread
    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        String id = path.length > 2 ? path[2] : "";
        boolean post = ex.getRequestMethod().equals("POST");
        boolean toScans = path.length == 4 && path[3].equals("scans");
        if (post && path.length == 3) {
            rooms.put(id, form(body(ex)));
            scans.putIfAbsent(id, new ArrayList<>());
            reply(ex, 200, "{}");
        } else if (!rooms.containsKey(id) || path.length > 4 || path.length == 4 && !toScans) {
            reply(ex, 404, "{\"error\":\"unknown room\"}");
        } else if (!toScans) {
            Map<String, String> room = rooms.get(id);
            reply(ex, 200, details(room.get("device_name"), room.get("local_ip")));
        } else if (post) {
            scans.get(id).add(body(ex));
            reply(ex, 200, "{}");
        } else {
            reply(ex, 200, String.join("\n", scans.get(id)));
            scans.get(id).clear();
        }
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The desktop's details as both the desktop and a room answer them. */
    static String details(String deviceName, String localIp) {
        return "{\"device_name\":" + json(deviceName) + ",\"local_ip\":" + json(localIp) + "}";
    }

    static String json(String text) {
        return text == null ? "null" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", text.startsWith("{") ? "application/json" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
