/*
 * Hosts one Sprite drawable: the sprite calls back into the view to redraw, takes the padded area
 * as its bounds, and its animation runs only while the view is both attached and visible.
 */
package com.jaltatia.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jaltatia.widget.loading.style.Circle;
import com.jaltatia.widget.loading.sprite.Sprite;

/** Spinning loading indicator: twelve pulsing dots in a circle, running while the view is shown. */
public class SpinKitView extends View {
    private final Sprite sprite = new Circle();

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the view as its callback, the sprite's invalidateSelf reaches this view;
        // verifyDrawable below must accept the sprite or View ignores those requests.
        sprite.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == sprite || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are the content area inside the padding.
        sprite.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            sprite.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detach so the animation does not keep running for a view that is off
        // screen.
        sprite.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor's visibility changes, so hiding a LoadingView stops the
        // sprite too.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            sprite.start();
        } else {
            sprite.stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        sprite.draw(canvas);
    }
}
