/*
 * Each test starts a fresh relay on a free loopback port, adds desktop receivers as needed, and
 * drives MainActivity through its connect dialog and direct calls to the barcode listener. Every
 * server registers a stop in stops, and these run in order at teardown. Conditions are awaited
 * with Launch.waitFor because replies come from other threads. The main checks are the status
 * line's text and colour and the latest toast.
 */
package com.oblaria.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CloudRelay;
import server.DesktopReceiver;
import server.DesktopReceiver.Scan;

/** Sending, pairing (typed address, room, discovery), reconnect at start and the offline queue, against the desktop and relay stand-ins on loopback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private final List<Runnable> stops = new ArrayList<>();
    private final CloudRelay relay = new CloudRelay();
    private MainActivity app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and relay.url() then reflects that port.
        relay.start(0);
        stops.add(relay::stop);
        Launch.settings(relay.url());
    }

    @After
    public void tearDown() {
        stops.forEach(Runnable::run);
    }

    private DesktopReceiver desktop() throws Exception {
        // Office PC is the name that toasts and relay messages show for this desktop.
        DesktopReceiver desktop = new DesktopReceiver("Office PC").start(0);
        stops.add(desktop::stop);
        return desktop;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("network", 0);
    }

    /** The desktop is not on this LAN: discovery datagrams reach no receiver. */
    private static void away() {
        prefs().edit().putString("discovery_address", "127.0.0.2").commit();
    }

    private void start() throws Exception {
        app = Launch.start();
        Launch.waitFor(() -> app.barcodeAnalyzer != null);
    }

    private void status(String text, int color) throws Exception {
        Launch.waitFor(() -> Launch.text(app.binding.connectionStatus).equals(text));
        assertEquals(app.getColor(color), app.binding.connectionStatus.getCurrentTextColor());
    }

    private static void toast(String text) throws Exception {
        Launch.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Connect button, then the given way in the connect dialog; returns the dialog that follows. */
    private AlertDialog choose(int way) {
        // The list item is picked by position: the tests use 1 for auto-discovery, 2 for a room id
        // and 3 for a typed address.
        app.binding.connectButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, way, way);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText field(AlertDialog dialog) {
        // The text field is the first child of the dialog's custom panel.
        return (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    private void enter(int way, String text) {
        AlertDialog dialog = choose(way);
        field(dialog).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scan(String code) {
        // Calls the analyzer's listener as a decoded barcode would, so no camera frame is needed.
        app.barcodeAnalyzer.listener.invoke(code, "Code 128");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits while the main clock moves on in 50 ms steps (the flush's pace). */
    private static void flushUntil(BooleanSupplier done) throws Exception {
        Launch.waitFor(() -> {
            // Each poll moves the fake clock forward; without this, delayed flush steps would
            // never run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static int fetch(DesktopReceiver desktop) {
        try {
            // Returns how many scans the desktop pulled from the relay; the tests wait for more
            // than zero.
            return desktop.fetchFromRelay();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void typedAddressPairsSavesAndIsPrefilled() throws Exception {
        // away keeps the start's discovery from pairing, so the typed address is the only way to
        // pair.
        away();
        DesktopReceiver desktop = desktop();
        start();
        enter(3, desktop.address());
        toast("Paired: ⚡ Direct Local Wi-Fi (" + desktop.address() + ")");
        status("⚡ Direct LAN", R.color.success_green);
        assertEquals(desktop.address(), prefs().getString("saved_local_ip", ""));
        // Opening the typed-address way again shows the saved address in the field.
        assertEquals(desktop.address(), field(choose(3)).getText().toString());
    }

    @Test
    public void typedAddressBlankOrUnreachable() throws Exception {
        away();
        DesktopReceiver desktop = desktop();
        start();
        // A blank address gives no toast and keeps the amber start status, whereas a failed
        // attempt turns the status red.
        enter(3, "  ");
        assertNull(ShadowToast.getTextOfLatestToast());
        status(app.getString(R.string.status_not_paired), R.color.warning_amber);

        enter(3, "127.0.0.1:9");
        toast("Failed: Local Wi-Fi unreachable & no Room ID provided");
        status(app.getString(R.string.status_not_paired), R.color.ultra_red);

        // With a room registered and saved, the same unreachable address now falls back to the
        // relay, and the toast names both the room and the desktop.
        desktop.register(relay.url(), "GUN-1001");
        prefs().edit().putString("saved_room_id", "GUN-1001").commit();
        enter(3, "127.0.0.1:9");
        toast("Paired: ☁️ Cloud Relay (Room: GUN-1001 • Office PC)");
    }

    @Test
    public void roomIdPairsThroughRelayAndScansReachTheDesktop() throws Exception {
        away();
        DesktopReceiver desktop = desktop();
        desktop.register(relay.url(), "GUN-1001");
        start();
        // Entered in lower case, saved as GUN-1001: the GUN- form is upper-cased.
        enter(2, "gun-1001");
        toast("Paired via Cloud Relay: GUN-1001");
        status("☁️ Cloud Relay", R.color.accent_cyan);
        assertEquals("GUN-1001", prefs().getString("saved_room_id", ""));
        // The desktop's address is saved too, taken from the room it registered.
        assertEquals(desktop.address(), prefs().getString("saved_local_ip", ""));

        scan("R-1");
        Launch.waitFor(() -> fetch(desktop) > 0);
        assertEquals(List.of(new Scan("R-1", "Code 128")), desktop.scans);
        // After a delivered scan the status turns to paired, in green.
        status(app.getString(R.string.status_paired), R.color.success_green);

        // the reachable desktop's address is saved: an unknown room is still looked up at the relay
        enter(2, "GUN-9999");
        toast("Room GUN-9999 not found or offline on Relay");
        status(app.getString(R.string.status_not_paired), R.color.ultra_red);
        // A failed room lookup leaves the earlier pairing saved.
        assertEquals("GUN-1001", prefs().getString("saved_room_id", ""));
        assertEquals(desktop.address(), prefs().getString("saved_local_ip", ""));
    }

    @Test
    public void roomUnknownOrRelayDown() throws Exception {
        away();
        start();
        enter(2, "gun-9999");
        toast("Room GUN-9999 not found or offline on Relay");
        status(app.getString(R.string.status_not_paired), R.color.ultra_red);

        // With the relay stopped the lookup cannot connect, and the toast carries the error text
        // after its prefix.
        relay.stop();
        enter(2, "gun-1001");
        Launch.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Relay Server unreachable: "));
        status(app.getString(R.string.status_not_paired), R.color.ultra_red);
    }

    @Test
    public void autoDiscoverPairsOrReopensTheDialog() throws Exception {
        DesktopReceiver desktop = desktop();
        start();
        // nothing saved: the start's quiet discovery pairs with no toast and no dialog
        status("⚡ Direct LAN", R.color.success_green);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        choose(1);
        toast("Auto-Discovered & Paired: Office PC");
        status("⚡ Direct LAN", R.color.success_green);

        desktop.stop();
        // The dialog showing now is kept so the test can show that the failed discovery opens a
        // different one.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        choose(1);
        status(app.getString(R.string.status_not_paired), R.color.ultra_red);
        // After the failure a new dialog is showing, not the menu kept above.
        assertTrue(ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scansReachTheDesktopInOrderElseTheRelay() throws Exception {
        away();
        DesktopReceiver desktop = desktop();
        // A saved address makes start reconnect directly.
        prefs().edit().putString("saved_local_ip", desktop.address()).commit();
        start();
        status("⚡ Direct LAN", R.color.success_green);
        for (String code : List.of("A-1", "A-2", "A-3")) {
            int sent = desktop.scans.size();
            scan(code);
            // Each scan is awaited before the next one is sent, so the order check covers sends
            // made one at a time.
            Launch.waitFor(() -> desktop.scans.size() > sent);
        }
        assertEquals(List.of(new Scan("A-1", "Code 128"), new Scan("A-2", "Code 128"), new Scan("A-3", "Code 128")), desktop.scans);
        status(app.getString(R.string.status_paired), R.color.success_green);

        // a desktop that refuses scans (503), with a room known: the scan goes through the relay
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        busy.createContext("/", ex -> {
            // The /info probe succeeds, so the pairing is direct, but every scan post gets 503.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/info") ? 200 : 503, -1);
            ex.close();
        });
        busy.start();
        stops.add(() -> busy.stop(0));
        desktop.register(relay.url(), "GUN-1001");
        prefs().edit().putString("saved_local_ip", "127.0.0.1:" + busy.getAddress().getPort()).putString("saved_room_id", "GUN-1001").commit();
        start();
        status("⚡ Direct LAN", R.color.success_green);
        scan("B-1");
        Launch.waitFor(() -> fetch(desktop) > 0);
        // Index 3, because A-1 to A-3 arrived first; B-1 came by way of the relay room.
        assertEquals(new Scan("B-1", "Code 128"), desktop.scans.get(3));
    }

    @Test
    public void queueWhileNotPairedSurvivesRestartAndFlushesInOrder() throws Exception {
        away();
        start();
        // Not paired, so the scan is queued and a toast says so.
        scan("Q-1");
        toast("📦 Saved to Offline Queue");
        scan("Q-2");
        assertEquals("Scans: 2 [📦 2 queued]", Launch.text(app.binding.scanCounter));

        DesktopReceiver desktop = desktop();
        prefs().edit().putString("saved_local_ip", desktop.address()).commit();
        // A new activity reads the saved address and the stored queue; its counter starts from
        // zero while the queued scans remain.
        start();
        flushUntil(() -> app.offlineQueue.pendingCount() == 0 && !app.offlineQueue.flushing);
        assertEquals(List.of(new Scan("Q-1", "Code 128"), new Scan("Q-2", "Code 128")), desktop.scans);
        // Zero with no queue part: the count belongs to this new activity, and the queue is now
        // empty.
        assertEquals("Scans: 0", Launch.text(app.binding.scanCounter));
    }

    @Test
    public void failedSendsAreQueuedAndAFailureMidFlushKeepsTheRest() throws Exception {
        away();
        DesktopReceiver first = desktop();
        prefs().edit().putString("saved_local_ip", first.address()).commit();
        start();
        status("⚡ Direct LAN", R.color.success_green);
        // The desktop stops after pairing, so each send fails and is queued; code.charAt(2) is the
        // digit, so F-1 waits for "1 queued]".
        first.stop();
        for (String code : List.of("F-1", "F-2", "F-3")) {
            scan(code);
            Launch.waitFor(() -> Launch.text(app.binding.scanCounter).endsWith(code.charAt(2) + " queued]"));
        }
        toast("📦 Saved to Offline Queue");
        status(app.getString(R.string.status_not_paired), R.color.ultra_red);

        DesktopReceiver second = desktop();
        enter(3, second.address());
        // Pairing starts the flush, and waiting for two queued means F-1 went out.
        Launch.waitFor(() -> Launch.text(app.binding.scanCounter).equals("Scans: 3 [📦 2 queued]"));
        // The flush moves on only as the fake clock advances, so stopping the desktop here makes
        // the next send fail.
        second.stop();
        flushUntil(() -> !app.offlineQueue.flushing);
        assertEquals(List.of(new Scan("F-1", "Code 128")), second.scans);
        // The failure halts the flush with F-2 and F-3 still pending.
        assertEquals(2, app.offlineQueue.pendingCount());
        assertEquals("Scans: 3 [📦 2 queued]", Launch.text(app.binding.scanCounter));

        DesktopReceiver third = desktop();
        enter(3, third.address());
        // A third desktop receives the rest in order, and the counter loses its queue part.
        flushUntil(() -> Launch.text(app.binding.scanCounter).equals("Scans: 3"));
        assertEquals(List.of(new Scan("F-2", "Code 128"), new Scan("F-3", "Code 128")), third.scans);
    }
}
