/*
 * Robolectric tests of scanning, from camera frame to screen. A picture drawn with ZXing is put
 * before the camera with ProcessCameraProvider.setPicture, and the app's analyzer reads it. The
 * tests check the counter, code, format, status text and colour, tone, vibration and viewfinder
 * animation. The pairing tests run a DesktopReceiver, and where needed a CloudRelay, and show
 * codes that the app must treat as pairing rather than as scans. A picture stays in view until
 * replaced, so tests idle the main looper past the analyzer's pause between scans, and tearDown
 * clears the picture and stops the servers.
 */
package com.oblaria.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.scan.BarcodeAnalyzer;
import app.scan.BarcodeScanCallback;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import server.CloudRelay;
import server.DesktopReceiver;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Set only by the tests that need them, so tearDown stops just what was started.
     */
    private DesktopReceiver receiver;
    private CloudRelay relay;

    @After
    public void tearDown() {
        // setPicture is static, so without this the picture would stay before the camera in the
        // next test.
        ProcessCameraProvider.setPicture(null);
        if (receiver != null) receiver.stop();
        if (relay != null) relay.stop();
    }

    /** The codes drawn side by side at the given x offsets, on a white picture. */
    static Bitmap picture(BarcodeFormat format, String[] texts, int[] xs, int width) throws Exception {
        // Height 320 leaves room for a code 200 high drawn from y 50. Each xs[i] plus its code's
        // matrix width must stay inside width, or setPixel throws.
        Bitmap bitmap = Bitmap.createBitmap(width, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; i < texts.length; i++) {
            // Each code is asked for at 300 by 200 with a margin of 4, so quiet white space
            // surrounds the bars.
            BitMatrix m = new MultiFormatWriter().encode(texts[i], format, 300, 200, Map.of(EncodeHintType.MARGIN, 4));
            // Only set modules are painted; the rest stays white from eraseColor.
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++)
                    if (m.get(x, y)) bitmap.setPixel(xs[i] + x, 50 + y, Color.BLACK);
        }
        return bitmap;
    }

    static void show(BarcodeFormat format, String text) throws Exception {
        // One code at x 20 on a 400-wide picture, so a 300-wide code spans about 20 to 320.
        ProcessCameraProvider.setPicture(picture(format, new String[] {text}, new int[] {20}, 400));
    }

    private MainActivity start() throws Exception {
        // A test that started a relay points the app at it; the others use the same settings as
        // ProAndAdsTest.
        Launch.settings(relay == null ? "http://127.0.0.1:9" : relay.url());
        MainActivity activity = Launch.start();
        // Returns only once the analyzer exists, since the tests read its fields and cache.
        Launch.waitFor(() -> activity.barcodeAnalyzer != null);
        return activity;
    }

    /** Lets the analyzer go on after a scan (it pauses for 800 ms). */
    private static void resume() {
        // Advances the main looper's clock by 800 ms, so main-thread tasks posted with that delay
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void scanOfEan13IsReportedOnceWithinCooldown() throws Exception {
        MainActivity a = start();
        show(BarcodeFormat.EAN_13, "5901234123457");
        // Polled, because the frame is analysed on the analysis executor and the count changes
        // later.
        Launch.waitFor(() -> a.scanCount == 1);
        assertEquals("Format: EAN-13", Launch.text(a.binding.formatText));
        assertEquals("5901234123457", Launch.text(a.binding.lastCode));
        assertTrue(Launch.text(a.binding.scanCounter).startsWith("Scans: 1"));
        TextView status = a.binding.scanStatus;
        assertEquals(a.getString(R.string.status_viewfinder), status.getText().toString());
        assertEquals(a.getColor(R.color.success_green), status.getCurrentTextColor());
        // One tone and a 60 ms vibration show that the scan feedback fired once.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(60, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
        // The pulse animator that the scan started, 100 ms into its 420 ms: the frame has shrunk.
        a.binding.viewfinderOverlay.secondaryAnimator.setCurrentPlayTime(100);
        assertTrue(a.binding.viewfinderOverlay.framingScale < 1f);

        resume();
        // After the pause, the same code is read again while still cooling down, and that shows as
        // amber with a queued message.
        Launch.waitFor(() -> status.getCurrentTextColor() == a.getColor(R.color.warning_amber));
        // Waits of 1 to 3 are all accepted, since how much cooldown is left when the next frame is
        // read depends on timing.
        List<String> waits = Arrays.asList(a.getString(R.string.status_queued, 1), a.getString(R.string.status_queued, 2),
                a.getString(R.string.status_queued, 3));
        assertTrue(status.getText().toString(), waits.contains(status.getText().toString()));
        // Reading the code again during the cooldown must not count.
        assertEquals(1, a.scanCount);

        // Ageing the cache entry to 3000 ms ends the cooldown, so the next frame of the same
        // picture counts again.
        a.barcodeAnalyzer.cache.put("5901234123457", System.currentTimeMillis() - 3000);
        Launch.waitFor(() -> a.scanCount == 2);
    }

    @Test
    public void codeNearestTheCentreWinsAndFormatsGetTheirNames() throws Exception {
        MainActivity a = start();
        // Read left to right, the left code comes first; the one in the middle wins.
        ProcessCameraProvider.setPicture(picture(BarcodeFormat.CODE_128, new String[] {"LEFT-1", "MIDDLE-2"},
                new int[] {0, 350}, 1000));
        // The picture is 1000 wide, so its centre is at 500. The left code spans 0 to about 300
        // (centre 150) and the other spans 350 to about 650 (centre 500), so MIDDLE-2 is nearer.
        Launch.waitFor(() -> a.scanCount == 1);
        assertEquals("MIDDLE-2", Launch.text(a.binding.lastCode));

        // Each row gives the format to draw, a text the ZXing writer accepts for it, and the name
        // expected after "Format: ".
        Object[][] cases = {{BarcodeFormat.CODE_39, "C39", "Code 39"}, {BarcodeFormat.QR_CODE, "hello", "QR Code"},
                {BarcodeFormat.DATA_MATRIX, "dm", "Data Matrix"}, {BarcodeFormat.ITF, "12345678", "ITF"},
                {BarcodeFormat.CODABAR, "A123B", "Codabar"}, {BarcodeFormat.UPC_A, "036000291452", "UPC-A"},
                {BarcodeFormat.CODE_128, "c128", "Code 128"}};
        for (Object[] c : cases) {
            // Each picture has a new code, so the last code's cooldown does not hold it back.
            // resume first ends the pause left by the previous scan.
            int count = a.scanCount;
            resume();
            show((BarcodeFormat) c[0], (String) c[1]);
            Launch.waitFor(() -> a.scanCount > count);
            assertEquals("Format: " + c[2], Launch.text(a.binding.formatText));
        }
    }

    /** Every text the view is given from now on (a code left in view overwrites the status). */
    static List<String> seen(TextView view) {
        List<String> texts = new ArrayList<>();
        // A TextWatcher sees every setText, so a pairing message is caught even if a later frame
        // replaces it before the test looks.
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the full new text, and that is what is recorded.
                texts.add(s.toString());
            }

            public void afterTextChanged(Editable s) {}
        });
        return texts;
    }

    private static void waitForText(List<String> texts, String prefix) throws InterruptedException {
        // Polls until any recorded text starts with the prefix, because the full message can go on
        // with server-dependent detail.
        Launch.waitFor(() -> texts.stream().anyMatch(t -> t.startsWith(prefix)));
    }

    @Test
    public void desktopQrPairsWithoutCountingAScan() throws Exception {
        // The receiver's address is read back with address() instead of being fixed in the test.
        receiver = new DesktopReceiver("Desktop PC").start(0);
        MainActivity a = start();
        List<String> status = seen(a.binding.scanStatus);
        // A JSON QR with a room and the receiver's local address. The expected text names the
        // direct local Wi-Fi route to that address.
        show(BarcodeFormat.QR_CODE, "{\"room\": \"GUN-1001\", \"local\": \"" + receiver.address() + "\"}");
        waitForText(status, "🎉 Paired with Desktop (⚡ Direct Local Wi-Fi (" + receiver.address() + "))!");
        assertEquals("⚡ Direct LAN", Launch.text(a.binding.connectionStatus));
        assertEquals(a.getColor(R.color.success_green), a.binding.connectionStatus.getCurrentTextColor());
        // A pairing code is not a scan: the counter stays 0 and the analyzer is not left paused.
        assertEquals(0, a.scanCount);
        assertFalse(a.barcodeAnalyzer.paused);
    }

    @Test
    public void unreachableDesktopFailsAndOtherPairingFormsPair() throws Exception {
        relay = new CloudRelay().start(0);
        receiver = new DesktopReceiver("Desktop PC").start(0);
        // Registers room GUN-1002 with the relay, so the bare room forms below can be resolved.
        receiver.register(relay.url(), "GUN-1002");
        MainActivity a = start();
        List<String> status = seen(a.binding.scanStatus);
        // First a host and port that no server was started for. Pairing must fail, turn the
        // connection status red and leave scanning running.
        show(BarcodeFormat.QR_CODE, "127.0.0.1:8096");
        waitForText(status, "❌ Failed to pair: ");
        assertEquals(a.getColor(R.color.ultra_red), a.binding.connectionStatus.getCurrentTextColor());
        assertFalse(a.barcodeAnalyzer.paused);
        // Three more forms, all expected to pair: the room id in lower case, a query string with
        // room and local address, and an http URL whose host is the receiver's address.
        String[] forms = {"gun-1002", "room=GUN-1002&local=" + receiver.address(), "http://" + receiver.address() + "/x"};
        for (String form : forms) {
            // Cleared so the wait matches only text produced by this form.
            status.clear();
            show(BarcodeFormat.QR_CODE, form);
            waitForText(status, "🎉 Paired with Desktop (");
        }
        // None of the four pairing attempts counts as a scan, whether it failed or not.
        assertEquals(0, a.scanCount);
    }

    @Test
    public void afterScanQrOnPcTheNextCodeOfAnyFormatPairs() throws Exception {
        receiver = new DesktopReceiver("Desktop PC").start(0);
        MainActivity a = start();
        List<String> status = seen(a.binding.scanStatus);
        // The connect button opens a list, and item 0 is the choice the test name calls scanning
        // the QR on the PC. After that, a CODE_128 holding the receiver's address must pair.
        a.binding.connectButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        show(BarcodeFormat.CODE_128, receiver.address());
        waitForText(status, "🎉 Paired with Desktop (");
        assertEquals(0, a.scanCount);
    }

    @Test
    public void scanCallbackRules() {
        List<String> reported = new ArrayList<>();
        List<Object> waits = new ArrayList<>();
        // Called without a first argument, with two recording lambdas for reported codes and for
        // waits. They are Kotlin function types, so they return Unit.INSTANCE.
        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(null, (code, format) -> {
            reported.add((String) code);
            return Unit.INSTANCE;
        }, wait -> {
            waits.add(wait);
            return Unit.INSTANCE;
        });
        // A 640×480 frame whose close action does nothing; the callback is invoked directly, with
        // no camera involved.
        ImageProxy frame = new ImageProxy(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888), () -> {});
        BarcodeScanCallback callback = new BarcodeScanCallback(analyzer, 0, frame);
        long now = System.currentTimeMillis();

        // A barcode with no raw value is ignored even at the frame's centre (320, 240): nothing is
        // reported, no wait is given and nothing is cached.
        callback.invoke(List.of(new Barcode(null, Barcode.FORMAT_EAN_13, new Rect(300, 220, 340, 260))));
        assertTrue(reported.isEmpty() && waits.isEmpty() && analyzer.cache.isEmpty());

        // The entry is 2500 ms old for the first call and 500 ms old for the second.
        analyzer.cache.put("A", now - 2500);
        callback.invoke(List.of(new Barcode("A", Barcode.FORMAT_QR_CODE, null)));
        analyzer.cache.put("A", now - 500);
        callback.invoke(List.of(new Barcode("A", Barcode.FORMAT_QR_CODE, null)));
        // The waits fit the whole seconds left of a 3000 ms cooldown, rounded up: 500 ms left
        // gives 1 and 2500 ms left gives 3. Neither call reports the code.
        assertEquals(List.of(1, 3), waits);
        assertTrue(reported.isEmpty());

        // 100 stale entries: old0 to old49 are aged 20 s, and old50 to old99 are aged 5 s.
        for (int i = 0; i < 100; i++) analyzer.cache.put("old" + i, now - (i < 50 ? 20000 : 5000));
        callback.invoke(List.of(new Barcode("new", Barcode.FORMAT_QR_CODE, null)));
        assertEquals(List.of("new"), reported);
        // 52 is the fifty 5-second entries plus "A" and "new": adding a code drops the 20-second
        // entries but keeps the 5-second ones.
        assertEquals(52, analyzer.cache.size());
        assertNotNull(analyzer.cache.get("old99"));
    }
}
