/*
 * Bundles the physical signals of a successful scan: a beep source created once per instance, a 60
 * ms vibration, and a fade-out of the flash overlay view.
 */
package com.oblaria.pro;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

/**
 * Scan feedback: the beep's tone generator, a short vibration and the flash overlay.
 */
public final class ScanFeedback {
    public ToneGenerator toneGenerator;
    public final Context context;

    public ScanFeedback(Context context) {
        this.context = context;
        // Volume 100 is ToneGenerator's maximum, played on the music stream.
        this.toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
    }

    public final void vibrate() {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(60L, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public static void flash(View flashOverlay) {
        flashOverlay.setAlpha(0.6f);
        // Each call restarts the fade from 0.6 alpha, so repeated scans retrigger it instead of
        // stacking.
        flashOverlay.animate().alpha(0f).setDuration(180L).start();
    }
}
