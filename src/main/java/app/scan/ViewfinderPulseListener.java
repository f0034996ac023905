/*
 * Drives a ViewfinderOverlay from a ValueAnimator: each frame writes the animated value into the
 * overlay's scan progress or its frame scale, as kind selects, and then invalidates the overlay.
 */
package app.scan;

import android.animation.ValueAnimator;

import com.oblaria.pro.ViewfinderOverlay;

/**
 * Kind 0 moves the overlay's scan line, kind 1 scales its frame (the pulse after a scan).
 */
public final class ViewfinderPulseListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewfinderOverlay overlay;
    public final int kind;

    public ViewfinderPulseListener(ViewfinderOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Float values, as ofFloat does; any other value
        // type throws ClassCastException here.
        float value = (Float) animation.getAnimatedValue();
        if (kind == 0) {
            overlay.scanProgress = value;
        } else {
            overlay.framingScale = value;
            overlay.updateFramingRect();
        }
        overlay.invalidate();
    }
}
