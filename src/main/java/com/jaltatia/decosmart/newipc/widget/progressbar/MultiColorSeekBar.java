/*
 * A horizontal seek bar view drawn entirely in onDraw. It draws a background track and a progress
 * segment up to the thumb, which switches to a highlight color past a mark. It also draws a small
 * mark tick and a filled thumb with a faded ring. Touches only record the finger x in
 * pixelPosition and request a redraw; onDraw clamps that x, derives progress from it and reports
 * it to the listener. setProgress and setMaxProgress go the other way, turning progress into
 * pixelPosition through placeThumb. The bar geometry is fixed in onLayout from the measured width.
 */
package com.jaltatia.decosmart.newipc.widget.progressbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Utils;

/**
 * 多重颜色滑动条
 */
public class MultiColorSeekBar extends View {

    /**
     * Measured width, also used by placeThumb and onDraw as the full span of the bar; it stays 0
     * until the first onMeasure.
     */
    private int viewWidth;

    private int viewHeight;
    /**
     * 顶部偏移
     */
    private int paddingValue = 0;
    int strokeWidth;
    int progressColor;
    int highlightColor;
    int backgroundColor;
    /**
     * Bar geometry in pixels, set only in onLayout when the bounds change; startX and endX sit one
     * thumb radius inside each edge so the thumb circle fits.
     */
    float centerY;
    float startX;
    float endX;
    float markX;
    float markY;
    float markStrokeWidth;

    int markColor = Color.WHITE;

    int markOffset;



    /**
     * Kept across draws so onAboveThresholdChanged fires only when progress crosses markThreshold;
     * isAboveThreshold reads it.
     */
    boolean aboveThreshold = true;

    /**
     * Thumb fill color picked in onDraw from the side of markX the thumb is on; shadowColor is the
     * same color with its alpha cut to 40 percent.
     */
    int currentColor;
    int shadowColor;

    float thumbPosition;
    private float pixelPosition = 0;

    /**
     * Outer thumb radius; the fill uses thumbCircleRadius and the ring of ringStrokeWidth covers
     * the gap, so defaults of 9dp and 4dp leave a 5dp fill.
     */
    int thumbRadius;
    int thumbCircleRadius;
    int ringStrokeWidth;

    private Paint barPaint;
    private Paint progressPaint;
    private Paint markPaint;
    private Paint thumbPaint;

    private int maxProgress = 100;
    private int progress = 0;

    /**
     * markThreshold and thresholdRatio are kept in step: init derives the ratio from the
     * threshold, setMaxProgress derives the threshold from the ratio.
     */
    private int markThreshold = 60; // 分隔线，大于为不同颜色
    private float thresholdRatio = 0.6f;

    private SeekbarAttrsChangedListener attrsChangedListener;

    RectF arcBounds = new RectF();

    Paint ringPaint = new Paint();

    public void setSeekbarAttrsChangedListener(SeekbarAttrsChangedListener listener) {
        this.attrsChangedListener = listener;
    }

    public MultiColorSeekBar(Context context) {
        super(context);
        init(null);
    }

    public MultiColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MultiColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * With null attrs the attribute block is skipped, so radii, stroke widths and colors keep
     * their field default of 0. Otherwise attributes are read by index from the MultiColorSeekBar
     * styleable.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MultiColorSeekBar);
            thumbRadius = (int) typedArray.getDimension(2, Utils.dipToPx(getContext(), 9.0F));
            // thumbCircleRadius 由此计算而来
            ringStrokeWidth = Utils.dipToPx(getContext(), 4.0F);
            thumbCircleRadius = thumbRadius - ringStrokeWidth;

            strokeWidth = (int) typedArray.getDimension(7, Utils.dipToPx(getContext(), 4.0F));
            progressColor = typedArray.getColor(5, 0xffffffff);
            highlightColor = typedArray.getColor(6, 0xffe74c3c);
            backgroundColor = typedArray.getColor(4, 0x67999999);
            maxProgress = typedArray.getInt(3, 100);
            markStrokeWidth = Utils.dipToPx(getContext(), 2.0F);
            markOffset = (int) typedArray.getDimension(0, Utils.dipToPx(getContext(), 0.5f));
            markThreshold = typedArray.getInt(1, 60);
            // Threshold 60 of max 100 gives 0.6; casting first keeps the division in float.
            thresholdRatio = (float)markThreshold / maxProgress;
            typedArray.recycle();
        }
        // Paints are built after the attributes so they take strokeWidth and the colors;
        // barPaint's color is reset per draw, while progressPaint always uses the highlight.
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
        progressPaint.setColor(highlightColor);

        markPaint = new Paint();
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setAntiAlias(true);
        markPaint.setStrokeCap(Paint.Cap.BUTT);
        markPaint.setColor(markColor);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        // currentColor is still 0 here; onDraw sets the real color before each thumb draw.
        thumbPaint.setColor(currentColor);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Height never drops below the thumb's diameter plus the offset: with paddingValue 0 and a
        // 9dp radius that is 18dp.
        if (viewHeight < paddingValue + thumbRadius * 2) {
            viewHeight = paddingValue + thumbRadius * 2;
        }
        // 宽或高为 wrap_content 时使用默认尺寸
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            viewWidth = Utils.dipToPx(getContext(), 200.0F);
        }
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            // Under AT_MOST the height is exactly that minimum, even if more is offered.
            viewHeight = paddingValue + thumbRadius * 2;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed only when bounds change, using viewWidth from onMeasure.
        if (changed) {
            centerY = paddingValue + thumbRadius;
            startX = thumbRadius;
            endX = viewWidth - thumbRadius;
            // Width 300 and radius 10 give endX 290, so markX = 290 * 0.6 + 5 = 179.
            markX = endX * thresholdRatio + thumbRadius/2f;
            // Lifts the tick above the bar by half the bar stroke plus half the tick stroke.
            markY = centerY - strokeWidth/2f - markStrokeWidth/2f;
            markPaint.setStrokeWidth(markStrokeWidth);
            // Converts any progress set before layout into pixels now that the width is known.
            placeThumb();
        }
    }

    /**
     * Puts the thumb x where progress sits on the bar between the two thumb radii.
     */
    private void placeThumb() {
        // Progress 25 of 100 on width 300 with radius 10 gives 25 * 280 / 100 + 10 = 80; the 1.0
        // factor keeps the division in double.
        double ratio = progress * (viewWidth - 2 * thumbRadius) * 1.0 / maxProgress;
        pixelPosition = (float) ratio + thumbRadius;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Threshold follows the stored ratio: max 200 at 0.6 gives 120. markX needs no change, as
        // it depends only on width and ratio.
        markThreshold = (int)(maxProgress * thresholdRatio);
        placeThumb();
        invalidate();
    }

    public void setProgress(int progress) {
        // Ignored while pressed, so an outside update cannot move the thumb away from the finger;
        // an equal value skips the redraw.
        if (isPressed() || this.progress == progress) {
            return;
        }
        this.progress = progress;
        placeThumb();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
     protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        thumbPosition = this.pixelPosition;
        // A touch x can lie outside the bar, so it is clamped to startX and viewWidth -
        // thumbRadius, which equals endX.
        if (thumbPosition < startX) {
            thumbPosition = startX;
        } else if (thumbPosition > viewWidth - thumbRadius) {
            thumbPosition = viewWidth - thumbRadius;
        }
        // Progress is derived back from the clamped thumb x and rounded. Thumb 150 on width 300,
        // radius 10 gives 140 * 100 / 280 = 50. The listener fires on every draw, changed or not.
        progress = Math.round((thumbPosition - startX) * maxProgress / (viewWidth - thumbRadius - startX));
        if (attrsChangedListener != null) {
            attrsChangedListener.onProgressChanged(progress);
        }

        // Draw the whole line
        barPaint.setColor(backgroundColor);
        canvas.drawLine(startX, centerY, endX, centerY, barPaint);

        barPaint.setColor(progressColor);

        // Draw progress line, highlighted past the mark
        if (thumbPosition > markX) {
            currentColor = highlightColor;
            canvas.drawLine(startX, centerY, markX, centerY, barPaint);
            canvas.drawLine(markX, centerY, thumbPosition, centerY, progressPaint);

        } else {
            currentColor = progressColor;
            canvas.drawLine(startX, centerY, thumbPosition, centerY, barPaint);
        }
        // The listener hears only transitions. aboveThreshold starts true, so a first draw below
        // markThreshold reports false once.
        if (progress >= markThreshold) {
            // 设置分隔线的值
            if (!aboveThreshold) {
                aboveThreshold = true;
                if (attrsChangedListener != null) {
                    attrsChangedListener.onAboveThresholdChanged(aboveThreshold);
                }
            }
            // Draw mark
            markPaint.setStrokeWidth(markStrokeWidth);
            // The tick spans markOffset pixels ending at markX, drawn once thin above the bar and
            // once at bar thickness across it; the stroke width left on markPaint is reset before
            // the next tick.
            canvas.drawLine(markX - markOffset, markY, markX,  markY, markPaint);
            markPaint.setStrokeWidth(strokeWidth);
            canvas.drawLine(markX - markOffset, centerY, markX,  centerY, markPaint);
        } else {
            // 设置分隔线的值
            if (aboveThreshold) {
                aboveThreshold = false;
                if (attrsChangedListener != null) {
                    attrsChangedListener.onAboveThresholdChanged(aboveThreshold);
                }
            }

        }
        // Draw the shadow around thumb
        shadowColor = ((int) ((currentColor >>> 24) * 0.4) << 24) + (currentColor & 0x00ffffff);
        thumbPaint.setColor(currentColor);
        // The fill goes down first and the ring over it, so the ring's outer edge lands at
        // thumbRadius.
        canvas.drawCircle(thumbPosition, centerY, thumbCircleRadius, thumbPaint);
        drawRing(canvas, thumbPosition, centerY, thumbRadius, ringStrokeWidth, shadowColor);
    }

    /**
     * 记录触摸位置，按下和移动时重绘
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event stores its x, up and cancel included; only down and move redraw, and
        // progress itself changes inside onDraw.
        pixelPosition = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                // 继续执行 ACTION_MOVE 的重绘

            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public boolean isAboveThreshold() {
        return aboveThreshold;
    }

    /**
     * onProgressChanged is called from each onDraw; onAboveThresholdChanged only on crossings.
     */
    public interface SeekbarAttrsChangedListener {
        void onProgressChanged(int progress);
        void onAboveThresholdChanged(boolean aboveThreshold);
    }

    private void drawRing(Canvas canvas, float x, float y, float circleRadius, float ringStrokeWidth, int color) {
        // The stroke is centred on the path, so halving it inward keeps the ring within
        // circleRadius: 9dp with a 4dp stroke is drawn at 7dp, spanning 5dp to 9dp.
        float radius = circleRadius - ringStrokeWidth / 2;
        arcBounds.top = y - radius;
        arcBounds.bottom = y + radius;
        arcBounds.left = x - radius;
        arcBounds.right = x + radius;

        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setColor(color);
        // A full 360 degree sweep without the center, on a STROKE paint, draws a closed ring.
        canvas.drawArc(arcBounds, 0, 360, false, ringPaint);
    }


}
