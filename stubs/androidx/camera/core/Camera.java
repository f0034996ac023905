// Stand-in for CameraX's Camera: a camera with a flash unit and zoom 1..8 that records torch, zoom and focus.
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class Camera implements CameraControl, CameraInfo {
    /** The lens of the selector it was bound with (1 back, 0 front). */
    public final int lensFacing;
    public volatile boolean torch;
    /** The last action given to startFocusAndMetering, null before. */
    public volatile FocusMeteringAction focus;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(1f, 1f, 8f));

    public Camera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public CameraControl getCameraControl() {
        return this;
    }

    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public boolean hasFlashUnit() {
        // Always true here; CameraX reports whether the bound camera has a flash.
        return true;
    }

    @Override
    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    @Override
    public void enableTorch(boolean torch) {
        this.torch = torch;
    }

    /** Main thread only; a ratio outside the range is refused and leaves the state as it was. */
    @Override
    public void setZoomRatio(float ratio) {
        ZoomState state = zoomState.getValue();
        // CameraX fails the returned future for an out-of-range ratio; here nothing is returned.
        if (ratio >= state.getMinZoomRatio() && ratio <= state.getMaxZoomRatio()) {
            zoomState.setValue(new ZoomState(ratio, state.getMinZoomRatio(), state.getMaxZoomRatio()));
        }
    }

    @Override
    public void startFocusAndMetering(FocusMeteringAction action) {
        focus = action;
    }
}
