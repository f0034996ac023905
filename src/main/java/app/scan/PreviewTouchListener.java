/*
 * Handles touches on scanner views by kind. Kind 0, the camera preview, wakes a paused scanner, or
 * else feeds pinch zoom and focuses where a finger lifts. Kind 1 wakes the scanner or keeps it
 * awake on each press, without consuming the touch. Other kinds feed taps to a TapController with
 * a 300 ms window between taps.
 */
package app.scan;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;

import com.oblaria.pro.MainActivity;

import java.util.concurrent.TimeUnit;

import support.TapController;

public final class PreviewTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public PreviewTouchListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) target;
                    // Called on every event, including moves, before the pause check.
                    mainActivity.scheduleResumeScan();
                    if (mainActivity.scanPaused) {
                        // While the scanner is paused, the touch only wakes the camera, and no
                        // zoom or focus is attempted.
                        mainActivity.resumeScanning();
                    } else {
                        ScaleGestureDetector scaleGestureDetector = mainActivity.scaleGestureDetector;
                        scaleGestureDetector.onTouchEvent(event);
                        // 1 is ACTION_UP: focus happens when the finger lifts, and only if no
                        // pinch is in progress.
                        if (event.getAction() == 1) {
                            ScaleGestureDetector scaleGestureDetector2 = mainActivity.scaleGestureDetector;
                            if (!scaleGestureDetector2.isInProgress()) {
                                // Tap to focus
                                Camera camera = mainActivity.camera;
                                if (camera != null) {
                                    MeteringPointFactory factory = mainActivity.binding.previewView.getMeteringPointFactory();
                                    MeteringPoint point = factory.createPoint(event.getX(), event.getY());
                                    // Flag 3 combines autofocus and auto-exposure, and the
                                    // metering resets after 3 seconds.
                                    FocusMeteringAction action = new FocusMeteringAction.Builder(point, 3).setAutoCancelDuration(3, TimeUnit.SECONDS).build();
                                    camera.getCameraControl().startFocusAndMetering(action);
                                    mainActivity.binding.scanStatus.setText("🎯 Focused");
                                    // After 1.5 s, ActivityRunnable kind 1 restores the ready
                                    // text, unless the scanner has gone to sleep in the meantime.
                                    mainActivity.mainHandler.postDelayed(new ActivityRunnable(mainActivity, 1), 1500);
                                }
                            }
                        }
                    }
                    // Returning true claims ACTION_DOWN; without it, the view would not receive
                    // the later move and up events that zoom and focus rely on.
                    return true;
                }
            case 1:
                {
                    MainActivity mainActivity = (MainActivity) target;
                    // 0 is ACTION_DOWN, so each press counts only once.
                    if (event.getAction() == 0) {
                        if (mainActivity.scanPaused) {
                            mainActivity.resumeScanning();
                        } else {
                            mainActivity.scheduleResumeScan();
                        }
                    }
                    // Returning false lets the view's own handlers still process the touch.
                    return false;
                }
            default:
                {
                    TapController controller = (TapController) target;
                    if (event.getAction() == 1) {
                        boolean withinLong;
                        long time = System.currentTimeMillis() - controller.lastTapTime;
                        // A gap over 300 ms, or a negative one after a clock change, counts as a
                        // fresh tap.
                        if (time < 0 || time > 300) {
                            withinLong = false;
                        } else {
                            withinLong = true;
                        }
                        if (!withinLong) {
                            // Cleared before onTap so it sees a fresh tap. For example, lifts 200
                            // ms apart keep tapPending true for the second onTap, while lifts 500
                            // ms apart clear it.
                            controller.tapPending = false;
                        }
                        controller.onTap();
                        // Set after onTap so that the next lift within 300 ms finds a tap pending.
                        controller.tapPending = true;
                        controller.lastTapTime = System.currentTimeMillis();
                    }
                    return false;
                }
        }
    }
}
