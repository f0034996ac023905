// Stand-in for CameraX's ProcessCameraProvider: one camera that films the picture a run or test hands it.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static volatile Bitmap picture;
    private final ScheduledExecutorService shutter = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in camera");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> frames;
    /** The camera bound now, null after unbindAll. */
    public volatile Camera bound;

    /** What the camera sees from now on; null: nothing, no frames. */
    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The future is already complete here; CameraX completes it only once the camera service
        // has initialised.
        return Futures.immediateFuture(INSTANCE);
    }

    /** Replaces what was bound; while owner is started, each ImageAnalysis is offered a frame every 50 ms. */
    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // Binding here first drops everything bound before; CameraX's bindToLifecycle adds to the
        // use cases already bound instead.
        unbindAll();
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                frames = shutter.scheduleWithFixedDelay(() -> {
                    Bitmap seen = picture;
                    if (seen != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        ((ImageAnalysis) useCase).offer(seen);
                    }
                }, 0, 50, TimeUnit.MILLISECONDS);
            }
        }
        return bound = new Camera(selector.lensFacing);
    }

    public synchronized void unbindAll() {
        if (frames != null) {
            frames.cancel(false);
            frames = null;
        }
        bound = null;
    }
}
