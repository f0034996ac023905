package app.scan;

import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.oblaria.pro.MainActivity;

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
                        mainActivity.scanPaused = true;
                        try {
                            ProcessCameraProvider cameraProvider = mainActivity.cameraProvider;
                            if (cameraProvider != null) {
                                cameraProvider.unbindAll();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((PreviewView) mainActivity.binding.i).setAlpha(0.15f);
                        ((TextView) mainActivity.binding.n).setText("💤 Eco Sleep Active (Camera paused to save battery)\nTap screen to wake up");
                        ((TextView) mainActivity.binding.n).setTextColor(mainActivity.getColor(2131034140));
                    }
                    return;
                }
            case 1:
                {
                    if (!mainActivity.scanPaused) {
                        ((TextView) mainActivity.binding.n).setText(mainActivity.getString(2131755237));
                    }
                    return;
                }
            case 2:
                {
                    BarcodeAnalyzer barcodeAnalyzer = mainActivity.barcodeAnalyzer;
                    if (barcodeAnalyzer != null) {
                        barcodeAnalyzer.paused = false;
                    }
                    if (!mainActivity.scanPaused) {
                        ((TextView) mainActivity.binding.n).setText(mainActivity.getString(2131755237));
                        ((TextView) mainActivity.binding.n).setTextColor(mainActivity.getColor(2131034945));
                    }
                    return;
                }
            default:
                if (!mainActivity.scanPaused) {
                    ((TextView) mainActivity.binding.n).setText(mainActivity.getString(2131755237));
                    ((TextView) mainActivity.binding.n).setTextColor(mainActivity.getColor(2131034945));
                }
                return;
        }
    }
}
