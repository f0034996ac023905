// Stand-in for CameraX's ImageProcessor: only what ArgTask uses.
package androidx.camera.core;

public interface ImageProcessor {
    interface Request {
    }
}
