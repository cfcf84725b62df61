/*
 * Composite sprite that gives every child the same rectangle at the top of its bounds and draws
 * each child on a canvas turned by an equal share of 360 degrees. Start, stop and colour go to
 * every child, and the children's redraw and scheduling requests are passed up through this
 * sprite's own callback.
 */
package com.jaltatia.widget.loading.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Sprites set evenly around a circle, each a dot at the top of the circle turned into place. */
public abstract class CircleLayoutContainer extends Sprite implements Drawable.Callback {
    private final Sprite[] children;

    public CircleLayoutContainer() {
        // The children are made once; registering this container as their callback is how their
        // invalidations reach the hosting view.
        children = createChildren();
        for (Sprite child : children) {
            child.setCallback(this);
        }
    }

    public abstract Sprite[] createChildren();

    @Override
    public ValueAnimator createAnimation() {
        // With no animator of its own, the container is animated only through start below, which
        // starts the children.
        return null;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds of 0,0,120,120 give size 120, dot 20, left 50 and top 0, so every child gets
        // 50,0,70,20: a dot at the top centre.
        int size = Math.min(bounds.width(), bounds.height());
        int dot = size / 6;
        int left = bounds.centerX() - dot / 2;
        int top = bounds.centerY() - size / 2;
        for (Sprite child : children) {
            child.setBounds(left, top, left + dot, top + dot);
        }
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        for (int i = 0; i < children.length; i++) {
            canvas.save();
            // With 12 children the step is 30 degrees, so child 3 is turned 90 degrees to the
            // right-hand side.
            canvas.rotate(360f * i / children.length, getBounds().exactCenterX(), getBounds().exactCenterY());
            children[i].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setColor(int color) {
        for (Sprite child : children) {
            child.setColor(color);
        }
    }

    @Override
    public void start() {
        for (Sprite child : children) {
            child.start();
        }
    }

    @Override
    public void stop() {
        for (Sprite child : children) {
            child.stop();
        }
    }

    @Override
    public boolean isRunning() {
        // Only the first child is checked; a container with no children reports false.
        return children.length > 0 && children[0].isRunning();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
