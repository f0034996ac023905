/*
 * Draws a scanning viewfinder: everything outside a framing rectangle is dimmed, the rectangle
 * gets a rounded border and corner accents, and a gradient line is drawn across it at a height set
 * by scanProgress. The view size flows from onSizeChanged into targetRect, then updateFramingRect
 * scales that into framingRect, which both onDraw and getFramingRect read. A reversing, endlessly
 * repeating animator is started in the constructor, cancelled on detach and started again on the
 * next attach.
 */
package com.oblaria.pro;

import app.scan.ViewfinderPulseListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ViewfinderOverlay extends View {

    public static final int DEFAULT_STYLE_ATTR = 0;

    public final Paint dimPaint;
    public final Paint frameStrokePaint;
    public final Paint cornerPaint;
    public final Paint scanPaint;

    public final RectF targetRect = new RectF(); // ✅ 타깃 rect 캐시
    public final RectF framingRect = new RectF();

    /**
     * Multiplier on targetRect's width and height about its centre; only updateFramingRect reads
     * it, so a new value shows only after that call.
     */
    public float framingScale = 1.0f;

    /**
     * Fraction of the framing rect's height where onDraw puts the scan line; it starts at 0.1, the
     * animator's start value.
     */
    public float scanProgress = 0.1f;
    public ValueAnimator animator;
    /**
     * Optional; onDetachedFromWindow cancels it if set and then drops the reference.
     */
    public ValueAnimator secondaryAnimator;

    public ViewfinderOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        dimPaint = new Paint();
        dimPaint.setColor(Color.parseColor("#80000000"));
        dimPaint.setStyle(Paint.Style.FILL);

        frameStrokePaint = new Paint();
        frameStrokePaint.setColor(Color.parseColor("#4D00FF87"));
        frameStrokePaint.setStyle(Paint.Style.STROKE);
        frameStrokePaint.setStrokeWidth(dpToPx(1.5f));

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.parseColor("#FF00FF87"));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(dpToPx(3.5f));
        cornerPaint.setStrokeCap(Paint.Cap.ROUND);

        scanPaint = new Paint();
        scanPaint.setStyle(Paint.Style.STROKE);
        scanPaint.setStrokeWidth(dpToPx(2.5f));

        // The animated value runs from 0.1 to 0.9 over 2 s, reverses, and repeats forever, so it
        // stays between 10% and 90%.
        animator = ValueAnimator.ofFloat(0.1f, 0.9f);
        animator.setDuration(2000L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ViewfinderPulseListener(this, 0));
        animator.start();
    }

    /**
     * Scales by screen density; at density 3, 1.5 dp becomes 4.5 px.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    // ✅ 타깃 Rect 한 번만 계산
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The width is 82% of the view, capped at 360 dp. At density 3 with w=1080 and h=1920:
        // rectWidth=min(885.6, 1080)=885.6, rectHeight=630, left=97.2, top=1290/2.2≈586.4.
        // Dividing by 2.2 rather than 2 lifts the box above centre.
        float rectWidth = Math.min(w * 0.82f, dpToPx(360));
        float rectHeight = dpToPx(210);

        float left = (w - rectWidth) / 2f;
        float top = (h - rectHeight) / 2.2f;

        targetRect.set(left, top, left + rectWidth, top + rectHeight);
        updateFramingRect();
    }

    public final void updateFramingRect() {
        // Before the first layout, targetRect is empty, so framingRect stays empty and onDraw
        // skips drawing.
        if (targetRect.isEmpty()) return;

        float cx = targetRect.centerX();
        float cy = targetRect.centerY();
        float w = targetRect.width() * framingScale;
        float h = targetRect.height() * framingScale;

        // With framingScale 1 this equals targetRect; other scales keep the same centre.
        framingRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    public final RectF getFramingRect() {
        // Returns the live field, so callers see later layout changes, and any change they make
        // alters what is drawn.
        return framingRect;
    }

    /** The scan line sweeps again when the view comes back to a window. */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already started it, so the first attach does not restart it; after a
        // detach has cancelled it, isStarted is false and it starts again.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * Cancelling stops the infinitely repeating animators from driving updates for a view that is
     * off the window; the scan line's animator is kept for the next attach.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        if (secondaryAnimator != null) {
            secondaryAnimator.cancel();
        }
        // Clearing it after the cancel means a later detach has nothing left to cancel.
        secondaryAnimator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float w = getWidth();
        final float h = getHeight();

        if (framingRect.isEmpty()) {
            // 아직 레이아웃 확정 전
            return;
        }

        // 사방 음영
        canvas.drawRect(0, 0, w, framingRect.top, dimPaint);
        // The side bands span only top to bottom, so they meet the full-width top and bottom bands
        // without overlapping, which would darken twice with the translucent dim paint.
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom, dimPaint);
        canvas.drawRect(framingRect.right, framingRect.top, w, framingRect.bottom, dimPaint);
        canvas.drawRect(0, framingRect.bottom, w, h, dimPaint);

        // 프레임 테두리
        float cornerRadius = dpToPx(20f);
        canvas.drawRoundRect(framingRect, cornerRadius, cornerRadius, frameStrokePaint);

        // 코너 장식
        float lineLen = dpToPx(44f);

        // 좌상
        canvas.drawLine(framingRect.left, framingRect.top + lineLen, framingRect.left,
                framingRect.top + cornerRadius, cornerPaint);
        // Each corner gets two strokes along its edges, from cornerRadius to lineLen, so they
        // begin where the border's curve ends; at density 3 that is 60 px to 132 px from the
        // corner.
        canvas.drawLine(framingRect.left + cornerRadius, framingRect.top,
                framingRect.left + lineLen, framingRect.top, cornerPaint);
        // 우상
        canvas.drawLine(framingRect.right - lineLen, framingRect.top, framingRect.right - cornerRadius,
                framingRect.top, cornerPaint);
        canvas.drawLine(framingRect.right, framingRect.top + cornerRadius, framingRect.right,
                framingRect.top + lineLen, cornerPaint);
        // 좌하
        canvas.drawLine(framingRect.left, framingRect.bottom - lineLen, framingRect.left,
                framingRect.bottom - cornerRadius, cornerPaint);
        canvas.drawLine(framingRect.left + cornerRadius, framingRect.bottom,
                framingRect.left + lineLen, framingRect.bottom, cornerPaint);
        // 우하
        canvas.drawLine(framingRect.right - lineLen, framingRect.bottom, framingRect.right - cornerRadius,
                framingRect.bottom, cornerPaint);
        canvas.drawLine(framingRect.right, framingRect.bottom - cornerRadius, framingRect.right,
                framingRect.bottom - lineLen, cornerPaint);

        // 스캔 라인
        float scanY = framingRect.top + (framingRect.height() * scanProgress);
        // The shader is rebuilt on each draw because scanY moves. Its end points match the line's
        // ends, 8 dp inside the frame, so both ends fade to transparent. With a height of 630 and
        // scanProgress 0.5, the line sits 315 px below the top.
        scanPaint.setShader(new LinearGradient(
                framingRect.left + dpToPx(8f), scanY,
                framingRect.right - dpToPx(8f), scanY,
                new int[]{
                        Color.TRANSPARENT,
                        Color.parseColor("#8000FF87"),
                        Color.parseColor("#FF00FF87"),
                        Color.parseColor("#FF38FFA0"),
                        Color.parseColor("#8000FF87"),
                        Color.TRANSPARENT
                },
                new float[]{0f, 0.2f, 0.45f, 0.55f, 0.8f, 1f},
                Shader.TileMode.CLAMP));

        canvas.drawLine(framingRect.left + dpToPx(8f), scanY, framingRect.right - dpToPx(8f), scanY,
                scanPaint);
    }
}
