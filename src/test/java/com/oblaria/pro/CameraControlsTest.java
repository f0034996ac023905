/*
 * Robolectric tests of the camera screen's controls: the torch and lens buttons, pinch zoom, tap
 * to focus, the theme toggle, eco sleep and the viewfinder overlay's drawing. Each test starts
 * MainActivity with the camera bound and drives it through clicks, synthetic MotionEvents and the
 * main looper's fake clock. It then reads the camera, the provider and the views back.
 */
package com.oblaria.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CameraControlsTest {
    @After
    public void tearDown() {
        // Default night mode is process-wide, so without this reset the theme test's choice would
        // carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static MainActivity start() throws Exception {
        Launch.settings("http://127.0.0.1:9");
        MainActivity activity = Launch.start();
        // Binding completes through posted work, so the looper is run until a camera exists.
        Launch.waitFor(() -> activity.camera != null);
        return activity;
    }

    private static void idleFor(long seconds) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // time, such as delayed status resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A touch on the preview with one finger at x1, or two at x1 and x2. */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        // Pointer ids follow their index and every y is 100, so only the horizontal span between
        // the fingers changes; each event is stamped with the current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The colour setBackgroundColor gave a MaterialButton: its background is ripple, inset, (stroke, fill). */
    private static int backgroundColor(View button) {
        // Throws ClassCastException if the button's background is layered any other way.
        Drawable inset = ((InsetDrawable) ((RippleDrawable) button.getBackground()).getDrawable(0)).getDrawable();
        return ((MaterialShapeDrawable) ((LayerDrawable) inset).getDrawable(1)).getTintList().getDefaultColor();
    }

    private static float zoom(MainActivity a) {
        return ((ZoomState) a.camera.getCameraInfo().getZoomState().getValue()).getZoomRatio();
    }

    @Test
    public void torchLensPinchZoomAndTapToFocus() throws Exception {
        MainActivity a = start();
        a.binding.torchButton.performClick();
        assertTrue(a.camera.torch);
        assertEquals(a.getColor(R.color.torch_on), backgroundColor(a.binding.torchButton));
        a.binding.torchButton.performClick();
        assertFalse(a.camera.torch);
        assertEquals(a.getColor(R.color.torch_off), backgroundColor(a.binding.torchButton));

        Camera back = a.camera;
        a.binding.lensButton.performClick();
        // In CameraX, 0 is LENS_FACING_FRONT and 1 is LENS_FACING_BACK, so the first click
        // switches to the front lens and a new Camera is bound.
        assertEquals(0, a.cameraProvider.bound.lensFacing);
        assertNotSame(back, a.camera);
        a.binding.lensButton.performClick();
        assertEquals(1, a.cameraProvider.bound.lensFacing);

        View preview = a.binding.previewView;
        touch(preview, MotionEvent.ACTION_DOWN, 100);
        // The second finger, at pointer index 1, goes down, giving a span of 200 between the
        // fingers.
        touch(preview, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 300);
        touch(preview, MotionEvent.ACTION_MOVE, 0, 400);
        touch(preview, MotionEvent.ACTION_MOVE, -100, 500);
        // The spans go 200, 400, 600, and the expected zoom of 1.5 is 600 over 400, the ratio of
        // the last two moves.
        assertEquals(1.5f, zoom(a), 0.01f);
        touch(preview, MotionEvent.ACTION_MOVE, -2000, 2400);
        // A span of 4400 is far more than eight times the start, and the zoom is expected to stop
        // at 8.
        assertEquals(8f, zoom(a), 0.01f);
        touch(preview, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -2000, 2400);
        touch(preview, MotionEvent.ACTION_UP, -2000);

        // A short tap with no pinch sets a focus request and a status line that returns to ready
        // after 1.5 s.
        touch(preview, MotionEvent.ACTION_DOWN, 60);
        touch(preview, MotionEvent.ACTION_UP, 60);
        assertEquals("🎯 Focused", Launch.text(a.binding.scanStatus));
        assertNotNull(a.camera.focus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(a.getString(R.string.status_ready), Launch.text(a.binding.scanStatus));
    }

    @Test
    public void themeButtonTogglesNightModeAndIsRemembered() throws Exception {
        MainActivity a = start();
        a.binding.themeButton.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("🌙 Dark", Launch.text(a.binding.themeButton));
        // A freshly started activity shows the dark label, so the choice is stored and read again
        // at start.
        assertEquals("🌙 Dark", Launch.text(start().binding.themeButton));
        a.binding.themeButton.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("☀️ Light", Launch.text(a.binding.themeButton));
    }

    @Test
    public void ecoSleepAfter45QuietSecondsAndATouchWakes() throws Exception {
        MainActivity a = start();
        idleFor(30);
        // Trace: the touch at 30 s and the click at 70 s each restart the 45 s count, so the
        // camera is still bound at 110 s and unbound at 115 s, 45 s after the click.
        touch(a.binding.controlsLayer, MotionEvent.ACTION_DOWN, 10);
        idleFor(40);
        a.binding.torchButton.performClick();
        idleFor(40);
        assertNotNull(a.cameraProvider.bound);
        idleFor(5);
        assertNull(a.cameraProvider.bound);
        assertEquals(0.15f, a.binding.previewView.getAlpha(), 0.001f);
        assertTrue(Launch.text(a.binding.scanStatus).startsWith("💤 Eco Sleep Active"));

        // One touch on the controls layer wakes the screen at once: the camera is rebound, the
        // preview returns to full alpha and the scan label comes back, with no looper run needed.
        touch(a.binding.controlsLayer, MotionEvent.ACTION_DOWN, 10);
        assertNotNull(a.cameraProvider.bound);
        assertEquals(1f, a.binding.previewView.getAlpha(), 0.001f);
        assertEquals(a.getString(R.string.scan_label), Launch.text(a.binding.scanStatus));
    }

    /**
     * Native graphics mode makes draw produce real pixels for getPixel to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlayDimsAroundItsFrameAndDrawsCornersAndScanLine() throws Exception {
        ViewfinderOverlay overlay = start().binding.viewfinderOverlay;
        overlay.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 400, 600);
        overlay.scanProgress = 0.5f;
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        RectF f = overlay.getFramingRect();
        // Outside the frame the view is half-transparent black; inside it, 30 px below the top,
        // nothing is drawn. At the left edge, 20 dp down, is the corner colour, and at progress
        // 0.5 the scan line covers the frame's centre with full alpha.
        assertEquals(0x80000000, bitmap.getPixel(5, 5));
        assertEquals(0, bitmap.getPixel((int) f.centerX(), (int) f.top + 30));
        assertEquals(Color.parseColor("#FF00FF87"), bitmap.getPixel((int) f.left, (int) (f.top + overlay.dpToPx(20))));
        assertEquals(0xFF, Color.alpha(bitmap.getPixel((int) f.centerX(), (int) f.centerY())));

        ViewGroup parent = (ViewGroup) overlay.getParent();
        parent.removeView(overlay);
        // Removing and re-adding the view reattaches it, which is expected to start the animator
        // again.
        parent.addView(overlay);
        assertTrue(overlay.animator.isStarted());
    }
}
