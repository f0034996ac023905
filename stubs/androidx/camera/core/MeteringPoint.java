// Stand-in for CameraX's MeteringPoint: a point on the preview, as fractions of its width and height.
package androidx.camera.core;

public final class MeteringPoint {
    public final float x;
    public final float y;

    public MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
