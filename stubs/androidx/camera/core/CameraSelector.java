// Stand-in for CameraX's CameraSelector: the lens to bind (1 back, 0 front).
package androidx.camera.core;

public final class CameraSelector {
    public final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        /**
         * Back by default; CameraX's builder sets no lens unless asked.
         */
        private int lensFacing = 1;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
