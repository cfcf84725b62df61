/*
 * Draws a ring stroked with a sweep gradient and turns the canvas by an angle that a one-second
 * animator advances from 0 to 360 degrees, repeating forever. The animator runs only while the
 * view is attached and visible; each frame stores the angle and invalidates, and onDraw applies
 * it.
 */
package com.jaltatia.widget.loading.gradientLoading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A ring whose colour fades round it, turning once a second while the view is shown. */
public class GradientLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public GradientLoadingView(Context context) {
        this(context, null);
    }

    public GradientLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        rotation.setDuration(1000L);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        // Stores the frame's angle for onDraw and asks for a redraw.
        rotation.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is one tenth of the shorter side: a 100x100 view gets a 10 px stroke and a
        // ring rect from 10 to 90 on both axes, and since the stroke is centred on that outline it
        // covers 5 to 15 px in from each edge.
        float stroke = Math.min(w, h) / 10f;
        paint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, w - stroke, h - stroke);
        // The gradient runs clockwise round the centre from transparent to orange, which gives the
        // ring its fading tail; it is built here because it is tied to the centre of the current
        // size.
        paint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, Color.rgb(0xFF, 0x8C, 0x00)));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            rotation.start();
        } else {
            rotation.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            rotation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotation.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turning the canvas rather than the shader is what carries the faded tail round the ring.
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawArc(ring, 0, 360, false, paint);
    }
}
