/*
 * Draws one filled shape: a sine-shaped top edge at a height set by the progress, closed down to
 * the bottom corners. setProgress clamps its value and invalidates the view, and each draw
 * rebuilds the reused Path from scratch.
 */
package com.jaltatia.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Water with a wavy top filling the view from the bottom up to the progress (0 to 100). */
public class WaveView extends View {
    public final int defaultProgress = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private int progress = defaultProgress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4ACBD6);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The water line is measured from the top: a view 200 px tall at 80% puts it 40 px down.
        float level = getHeight() * (1 - progress / 100f);
        // The wave swings a twentieth of the view's height above and below the water line.
        float amplitude = getHeight() / 20f;
        wave.reset();
        wave.moveTo(0, level);
        // One full sine period spans the width, sampled every 4 px; Math.max keeps a zero width
        // out of the divisor.
        for (int x = 0; x <= getWidth(); x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, getWidth())));
        }
        // After the last sample, the path runs to the bottom-right and bottom-left corners, so
        // everything below the wave is filled.
        wave.lineTo(getWidth(), getHeight());
        wave.lineTo(0, getHeight());
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
