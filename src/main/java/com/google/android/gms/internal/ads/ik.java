package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

/**
 * Scan feedback: the beep's tone generator, a short vibration and the flash overlay.
 */
public final class ik {
    public Object l;
    public final Context context;

    public ik(Context context, int kind) {
        this.context = context;
        this.l = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
    }

    public final void D() {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(60L, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public static void z(View flashOverlay) {
        flashOverlay.setAlpha(0.6f);
        flashOverlay.animate().alpha(0f).setDuration(180L).start();
    }
}
