// Stand-in for CameraX's CameraControl: the controls the app uses.
package androidx.camera.core;

public interface CameraControl {
    /**
     * In CameraX these three return ListenableFuture results; here they return nothing.
     */
    void enableTorch(boolean torch);

    void setZoomRatio(float ratio);

    void startFocusAndMetering(FocusMeteringAction action);
}
