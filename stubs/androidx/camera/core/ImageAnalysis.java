// Stand-in for CameraX's ImageAnalysis: hands its analyzer the stand-in camera's frames, one open frame at a time.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageAnalysis extends UseCase {
    private final AtomicBoolean frameOpen = new AtomicBoolean();
    private volatile Executor executor;
    private volatile Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /**
     * Called by the stand-in camera for each frame it films: the frame goes to the analyzer on its
     * executor, or is dropped while the previous one is still open (keep only latest).
     */
    public void offer(Bitmap picture) {
        Analyzer target = analyzer;
        if (target == null || !frameOpen.compareAndSet(false, true)) {
            return;
        }
        ImageProxy frame = new ImageProxy(picture, () -> frameOpen.set(false));
        try {
            executor.execute(() -> target.analyze(frame));
        } catch (RejectedExecutionException e) {
            // The executor is shut down: the frame stays open, so no more frames are sent.
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    /** Only keep-only-latest (strategy 0) is filmed, whatever the strategy. */
    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
