/*
 * Finishes the provider request started by MainActivity: it stores the provider on the activity
 * and then binds the camera.
 */
package tasks;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.oblaria.pro.MainActivity;

/**
 * Runs when the camera provider future is done: keeps the provider and binds the camera. Kind 1
 * is the only one used.
 */
public final class CameraProviderTask implements Runnable {
    public final MainActivity activity;
    public final ListenableFuture future;

    public CameraProviderTask(MainActivity activity, int kind, ListenableFuture future) {
        this.activity = activity;
        this.future = future;
    }

    @Override
    public final void run() {
        // The future is already done when this runs, so getUnchecked does not block; a failed
        // future throws an unchecked exception here instead of binding. The field is set before
        // bindCamera runs.
        activity.cameraProvider = (ProcessCameraProvider) Futures.getUnchecked(future);
        activity.bindCamera();
    }
}
