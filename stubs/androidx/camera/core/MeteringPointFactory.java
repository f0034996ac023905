// Stand-in for CameraX's MeteringPointFactory: turns view coordinates into metering points.
package androidx.camera.core;

public final class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = Math.max(width, 1f);
        this.height = Math.max(height, 1f);
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
