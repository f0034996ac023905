/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner limited to eight formats, then hands
 * the results to BarcodeScanCallback on the main thread. The paused flag makes analyze drop frames
 * without scanning them. Each frame must be closed exactly once: at once when it is skipped, or by
 * the completion listener after detection.
 */
package app.scan;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.oblaria.pro.ViewfinderOverlay;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import support.TaskFailureListener;
import support.TaskListener;

/**
 * CameraX image analyzer that runs ML Kit barcode detection on each camera frame.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {

    public final Function2 listener;
    public final Function1 callback;
    public final BarcodeScanner scanner;
    public final HashMap cache;
    /**
     * While true, analyze closes every frame unscanned; ActivityRunnable kind 2 clears it.
     */
    public boolean paused;

    public BarcodeAnalyzer(ViewfinderOverlay vf, Function2 listener, Function1 callback) {
        this.listener = listener;
        this.callback = callback;
        // Limiting the formats narrows what the detector looks for, so codes in any other format
        // are never reported.
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39,
                        Barcode.FORMAT_EAN_13, Barcode.FORMAT_UPC_A, Barcode.FORMAT_QR_CODE,
                        Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_ITF, Barcode.FORMAT_CODABAR)
                .build();
        BarcodeScanner client = BarcodeScanning.getClient(options);
        this.scanner = client;
        this.cache = new HashMap<>();
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        Image mediaImage = imageProxy.getImage();
        if (mediaImage == null || paused) {
            // Closing is needed even for skipped frames, because CameraX stops delivering new
            // frames while a previous proxy stays open.
            imageProxy.close();
            return;
        }

        // Passing the rotation lets ML Kit read a code the right way up when the sensor is turned
        // relative to the display.
        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        InputImage inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees);
        Task<List<Barcode>> task = scanner.process(inputImage);
        // Keeps imageProxy so that the success path can still reach the frame that produced the
        // results.
        BarcodeScanCallback analyzeCallback = new BarcodeScanCallback(this, 0, imageProxy);
        TaskListener successListener = new TaskListener(analyzeCallback, 2);
        // All three listeners run on the main thread, so result handling can touch views directly.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new TaskFailureListener(2));
        // Closes the frame once detection has finished
        TaskListener completeListener = new TaskListener(imageProxy, 3);
        task.addOnCompleteListener(executor, completeListener);
    }
}
