/*
 * Reacts to the camera permission answer by requesting the process camera provider and, once its
 * future completes, handing it to a CameraProviderTask on the main thread.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.oblaria.pro.MainActivity;

import tasks.CameraProviderTask;

/**
 * The CAMERA permission result: once granted, the camera provider is fetched as in
 * MainActivity.onCreate; a refusal leaves the camera off. Kind 4 is the only one used.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals treats a null result like a refusal instead of throwing on unboxing.
        if (Boolean.TRUE.equals(granted)) {
            ListenableFuture future = ProcessCameraProvider.getInstance(activity);
            // The main executor makes the task run on the UI thread, after the future is done.
            future.addListener(new CameraProviderTask(activity, 1, future), ContextCompat.getMainExecutor(activity));
        }
    }
}
