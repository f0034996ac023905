// Stand-in for CameraX's FocusMeteringAction: a metering point, its mode flags and auto-cancel time.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public final MeteringPoint point;
    public final int mode;
    public final long autoCancelMillis;

    private FocusMeteringAction(MeteringPoint point, int mode, long autoCancelMillis) {
        this.point = point;
        this.mode = mode;
        this.autoCancelMillis = autoCancelMillis;
    }

    public static final class Builder {
        private final MeteringPoint point;
        private final int mode;
        private long autoCancelMillis = 5000;

        public Builder(MeteringPoint point, int mode) {
            this.point = point;
            this.mode = mode;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit unit) {
            // No check here; CameraX throws IllegalArgumentException for a duration under 1.
            autoCancelMillis = unit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point, mode, autoCancelMillis);
        }
    }
}
