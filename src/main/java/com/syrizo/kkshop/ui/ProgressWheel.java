/*
 * Paints a fixed grey ring and, over it, a coloured arc whose sweep is shownProgress degrees.
 * progress holds the clamped target, while shownProgress is what onDraw actually paints.
 * setProgress makes the two equal at once, and animateTo has a ValueAnimator raise shownProgress
 * from 0 to the target over 800 ms. Each call cancels any running animator first, so only one
 * animator at a time writes shownProgress.
 */
package com.syrizo.kkshop.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart: a grey rim with a coloured bar over it from twelve o'clock, clockwise. Progress is
 * the bar's sweep in degrees (0 to 360). animateTo spins the bar up from zero to its target.
 */
public class ProgressWheel extends View {
    private static final long SPIN_DURATION = 800L;
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private float shownProgress;
    private ValueAnimator animator;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp in pixels, for example 8 px at density 2. Both paints share it so the
        // bar lies exactly on the rim.
        float width = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0xFFE5E5E5);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(0xFFFF7C6B);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (animator != null)
            animator.cancel();
        // With this clamp, 400 draws a full ring and -5 draws nothing.
        this.progress = Math.max(0, Math.min(360, progress));
        shownProgress = this.progress;
        invalidate();
    }

    public void animateTo(int target) {
        if (animator != null)
            animator.cancel();
        progress = Math.max(0, Math.min(360, target));
        // The animation starts at 0 whatever is drawn now, so a second animateTo spins up again
        // from empty.
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(SPIN_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting by half of it keeps the whole ring
        // inside the square.
        float inset = rimPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // For example, a 200x100 view with no padding and an 8 px stroke gives size 100, left 50
        // and top 0, so the bounds are 54,4,146,96.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Android angles start at three o'clock and grow clockwise, so -90 puts the bar's start at
        // twelve o'clock.
        canvas.drawArc(bounds, -90, shownProgress, false, barPaint);
    }
}
