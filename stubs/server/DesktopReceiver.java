// Stand-in for the desktop receiver program: UDP discovery on 8096, HTTP probe, details and scans, cloud relay room.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Answers the datagram PARCELGUN_DISCOVER on UDP 8096 with JSON {ip, port, name}; serves GET /info
 * (JSON {device_name, local_ip}) and POST /scan (form code, format). Every scan, from the LAN or
 * fetched from its relay room, is printed and kept in order in scans.
 */
public final class DesktopReceiver {
    public record Scan(String code, String format) {}

    public final String name;
    public final List<Scan> scans = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private DatagramSocket discovery;
    private String roomUrl;

    public DesktopReceiver(String name) {
        this.name = name;
    }

    /** HTTP on the loopback address (port 0 takes any free port), discovery on its UDP 8096. */
    public DesktopReceiver start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/info", ex -> CloudRelay.reply(ex, 200, CloudRelay.details(name, address())));
        server.createContext("/scan", ex -> {
            add(CloudRelay.form(CloudRelay.body(ex)));
            CloudRelay.reply(ex, 200, "{}");
        });
        server.start();
        discovery = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8096));
        Thread answering = new Thread(this::answerDiscovery);
        answering.setDaemon(true);
        answering.start();
        return this;
    }

    /** host:port of the HTTP server, as the app stores it. */
    public String address() {
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        discovery.close();
    }

    private void add(Map<String, String> fields) {
        Scan scan = new Scan(fields.get("code"), fields.get("format"));
        System.out.println("Scan: " + scan.code() + " (" + scan.format() + ")");
        scans.add(scan);
    }

    private void answerDiscovery() {
        byte[] buffer = new byte[1024];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                discovery.receive(in);
                if (!new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).equals("PARCELGUN_DISCOVER")) continue;
                String answer = "{\"ip\":" + CloudRelay.json(server.getAddress().getHostString()) + ",\"port\":" + server.getAddress().getPort() + ",\"name\":" + CloudRelay.json(name) + "}";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                discovery.send(new DatagramPacket(bytes, bytes.length, in.getSocketAddress()));
            } catch (IOException e) {
                // the socket was closed by stop()
            }
        }
    }

    /** Registers this desktop's room at the relay (base URL as CloudRelay.url() gives it). */
    public void register(String relayUrl, String room) throws IOException, InterruptedException {
        roomUrl = relayUrl + "/rooms/" + room;
        String form = "device_name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&local_ip=" + address();
        send(HttpRequest.newBuilder(URI.create(roomUrl)).header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build());
    }

    /** Fetches the scans the relay holds for the registered room; returns how many came. */
    public int fetchFromRelay() throws IOException, InterruptedException {
        String lines = send(HttpRequest.newBuilder(URI.create(roomUrl + "/scans")).build());
        int count = 0;
        for (String line : lines.split("\n")) {
            if (line.isEmpty()) continue;
            add(CloudRelay.form(line));
            count++;
        }
        return count;
    }

    private static String send(HttpRequest request) throws IOException, InterruptedException {
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) throw new IOException("relay answered HTTP " + response.statusCode());
        return response.body();
    }
}
