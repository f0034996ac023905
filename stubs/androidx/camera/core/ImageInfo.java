// Stand-in for CameraX's ImageInfo: a frame's rotation.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
