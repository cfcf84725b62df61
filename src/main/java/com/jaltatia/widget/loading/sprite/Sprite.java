/*
 * Base drawable of the loading sprites: subclasses supply createAnimation and drawSelf, and draw
 * wraps drawSelf in a scale about the bounds' centre. The animator is made on the first start,
 * asks for a redraw on each frame, and is dropped on stop, so the next start builds a fresh one.
 */
package com.jaltatia.widget.loading.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** An animated shape of a loading indicator: drawn scaled around its centre, started after its delay. */
public abstract class Sprite extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 1f;
    /**
     * SpriteAnimatorBuilder reads this as the start delay, so it has to be set before the first
     * start builds the animator.
     */
    private int animationDelay;
    private ValueAnimator animator;

    public Sprite() {
        paint.setColor(0xFFFF8C00);
    }

    public abstract ValueAnimator createAnimation();

    protected abstract void drawSelf(Canvas canvas);

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void start() {
        if (animator == null) {
            // A subclass may return null, as CircleLayoutContainer does, and then start does
            // nothing.
            animator = createAnimation();
        }
        // The isStarted check keeps a second start from adding another listener or restarting the
        // cycle.
        if (animator != null && !animator.isStarted()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            // end jumps the animator to its final values, so the scale is left at the last
            // keyframe.
            animator.end();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Scaling about the centre keeps a shrinking shape in place instead of pulling it toward
        // the top left corner.
        canvas.scale(scale, scale, getBounds().exactCenterX(), getBounds().exactCenterY());
        drawSelf(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
