// Stand-in for CameraX's Camera2CameraControl: only what ActionRunnable uses.
package androidx.camera.camera2.interop;

public class Camera2CameraControl {
    public static void a(Camera2CameraControl control, boolean active) {}
}
