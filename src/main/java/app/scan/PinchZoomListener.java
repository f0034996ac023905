/*
 * Maps pinch gestures to camera zoom. Each scale step multiplies the camera's current zoom ratio
 * by the detector's scale factor, clamps the product to the reported minimum and maximum, and sets
 * the result through CameraControl. The activity's camera field is read on every event, so zoom
 * starts working once that field is set.
 */
package app.scan;

import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

import com.oblaria.pro.MainActivity;

import runtime.Checks;

public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final MainActivity activity;

    public PinchZoomListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float currentRatio;
        Checks.requireParameter("detector", scaleGestureDetector);
        Camera camera = this.activity.camera;
        if (camera == null) {
            // Returning false leaves the event unhandled, so the detector keeps accumulating its
            // factor until a camera exists.
            return false;
        }
        ZoomState zoomState = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
        float minRatio = 1.0f;
        if (zoomState != null) {
            currentRatio = zoomState.getZoomRatio();
        } else {
            currentRatio = 1.0f;
        }
        float scaleFactor = currentRatio * scaleGestureDetector.getScaleFactor();
        // The zoom state is read again for each bound, and each read falls back on its own when
        // null.
        ZoomState zoomState2 = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
        if (zoomState2 != null) {
            minRatio = zoomState2.getMinZoomRatio();
        }
        ZoomState zoomState3 = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
        float maxRatio;
        if (zoomState3 != null) {
            maxRatio = zoomState3.getMaxZoomRatio();
        } else {
            maxRatio = 5.0f;
        }
        // Example: current 2.0 times factor 1.5 gives 3.0, and a range of 1.0 to 2.5 clamps it to
        // 2.5. With no zoom state the fallbacks are 1.0 current, 1.0 minimum and 5.0 maximum.
        if (minRatio > maxRatio) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxRatio + " is less than minimum " + minRatio + ".");
        } else if (scaleFactor < minRatio) {
            scaleFactor = minRatio;
        } else if (scaleFactor > maxRatio) {
            scaleFactor = maxRatio;
        }
        camera.getCameraControl().setZoomRatio(scaleFactor);
        return true;
    }
}
