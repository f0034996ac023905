/*
 * Runs delayed scanner UI actions against MainActivity, chosen by kind: entering eco sleep,
 * restoring the ready status after a focus message, and re-enabling barcode analysis. Every branch
 * checks scanPaused first, so a runnable that fires late never overwrites the sleep message.
 * PreviewTouchListener posts kind 1 after a tap-to-focus.
 */
package app.scan;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

public final class ActivityRunnable implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public ActivityRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    // Eco sleep: stop the camera until the screen is tapped
                    if (!mainActivity.scanPaused) {
                        // Set before unbinding so that a second post of this runnable, or any
                        // ready-status runnable, sees the paused state and does nothing.
                        mainActivity.scanPaused = true;
                        try {
                            ProcessCameraProvider cameraProvider = mainActivity.cameraProvider;
                            if (cameraProvider != null) {
                                cameraProvider.unbindAll();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dims the frozen preview to 15% opacity as a visual cue that the camera
                        // is off.
                        mainActivity.binding.previewView.setAlpha(0.15f);
                        mainActivity.binding.scanStatus.setText("💤 Eco Sleep Active (Camera paused to save battery)\nTap screen to wake up");
                        mainActivity.binding.scanStatus.setTextColor(mainActivity.getColor(R.color.muted_grey));
                    }
                    return;
                }
            case 1:
                {
                    if (!mainActivity.scanPaused) {
                        // Restores the text only and leaves the current text colour as it is.
                        mainActivity.binding.scanStatus.setText(mainActivity.getString(R.string.status_ready));
                    }
                    return;
                }
            case 2:
                {
                    BarcodeAnalyzer barcodeAnalyzer = mainActivity.barcodeAnalyzer;
                    if (barcodeAnalyzer != null) {
                        // Lets analyze process frames again; while paused, it closes each frame
                        // unread.
                        barcodeAnalyzer.paused = false;
                    }
                    if (!mainActivity.scanPaused) {
                        mainActivity.binding.scanStatus.setText(mainActivity.getString(R.string.status_ready));
                        mainActivity.binding.scanStatus.setTextColor(mainActivity.getColor(R.color.ready_text));
                    }
                    return;
                }
            default:
                // Same as kind 2, except that the analyzer is not unpaused.
                if (!mainActivity.scanPaused) {
                    mainActivity.binding.scanStatus.setText(mainActivity.getString(R.string.status_ready));
                    mainActivity.binding.scanStatus.setTextColor(mainActivity.getColor(R.color.ready_text));
                }
                return;
        }
    }
}
