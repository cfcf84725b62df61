/*
 * Keeps the current time in seconds of the day and draws everything relative to it. A time t sits
 * at x = width / 2 + (t - currentTime) / secondsPerPixel, so the centre line always marks the
 * current time. Setters store their value and invalidate, and onDraw paints the range bars, the
 * hour ticks with labels, then the centre line. While enabled, touches are turned into time
 * changes during a drag and reported once on release.
 */
package com.jaltatia.decosmart.newipc.widget.timeaxis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A day's playback time axis: seconds 0 to 86400, of which 86400 / zoom are shown around the
 * current time under the centre line. Recorded ranges ([start, end] seconds) are drawn as bars,
 * the second list (events) over the first. Dragging the axis moves the time; on release the
 * {@link IOnTimeChangedListener} gets the new time.
 */
public class TimeAxisLayout extends FrameLayout {
    public static final int SECONDS_OF_DAY = 24 * 60 * 60;

    public interface IOnTimeChangedListener {
        void onTimeChanged(int seconds);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTime;
    private float zoomRatio = 1f;
    private ArrayList<int[]> recordRanges = new ArrayList<>();
    private ArrayList<int[]> eventRanges = new ArrayList<>();
    private boolean showingTimeChart = true;
    private boolean playing;
    private IOnTimeChangedListener timeChangedListener;
    private float downX;
    private int downTime;

    public TimeAxisLayout(Context context) {
        this(context, null);
    }

    public TimeAxisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int seconds) {
        // Clamped to 0 through 86400, so dragging past either end of the day stops there.
        currentTime = Math.max(0, Math.min(SECONDS_OF_DAY, seconds));
        invalidate();
    }

    /** first: recorded ranges, second: event ranges; null clears both. */
    public void setDateRange(Pair<ArrayList<int[]>, ArrayList<int[]>> ranges) {
        // The given lists themselves are kept, not copies, so later changes to them show at the
        // next redraw.
        recordRanges = ranges == null || ranges.first == null ? new ArrayList<int[]>() : ranges.first;
        eventRanges = ranges == null || ranges.second == null ? new ArrayList<int[]>() : ranges.second;
        invalidate();
    }

    public void setZoomRatio(float zoomRatio) {
        // Values below 1 are raised to 1, so at most the whole day fits the width.
        this.zoomRatio = zoomRatio < 1f ? 1f : zoomRatio;
        invalidate();
    }

    public void setShowingTimeChart(boolean showing) {
        showingTimeChart = showing;
        invalidate();
    }

    public void setPlayingState(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    public void setTimeChangedListener(IOnTimeChangedListener listener) {
        timeChangedListener = listener;
    }

    private float secondsPerPixel() {
        // Example: zoom 4 on a 1080 px wide view gives 86400 / 4 / 1080 = 20 seconds per pixel.
        // The width is taken as at least 1, so nothing divides by zero before layout.
        return SECONDS_OF_DAY / zoomRatio / Math.max(1, getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While enabled, every touch is taken from the children, so any drag lands on the axis.
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // The drag is measured from the touch-down point and time, not step by step, so
                // rounding errors don't add up over many moves.
                downTime = currentTime;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves to an earlier time: from 3600 s, 50 px to the right at 20 s
                // per pixel gives 3600 - 1000 = 2600 s. Moves only redraw; the listener waits for
                // release.
                setCurrentTime(Math.round(downTime - (event.getX() - downX) * secondsPerPixel()));
                return true;
            case MotionEvent.ACTION_UP:
                setCurrentTime(Math.round(downTime - (event.getX() - downX) * secondsPerPixel()));
                if (timeChangedListener != null) {
                    timeChangedListener.onTimeChanged(currentTime);
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed and leave the time where the last
                // move put it, with no listener call.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float perPixel = secondsPerPixel();
        if (showingTimeChart) {
            drawRanges(canvas, recordRanges, Color.rgb(0x9E, 0xC5, 0xE8), centre, perPixel);
            // Event bars are drawn after record bars, so they cover them where both overlap.
            drawRanges(canvas, eventRanges, Color.rgb(0xFF, 0x8C, 0x00), centre, perPixel);
        }
        paint.setColor(Color.GRAY);
        paint.setTextSize(getHeight() / 5f);
        // an hour's label only where it doesn't run into the next one shown
        int labelStep = (int) Math.ceil(paint.measureText("00:00 ") * perPixel / 3600);
        // Example for labelStep: a label about 60 px wide at 80 s per pixel covers 4800 s, and
        // ceil(4800 / 3600) = 2, so only every second hour is labelled. Ticks are still drawn for
        // all 25 hours.
        for (int hour = 0; hour <= 24; hour++) {
            float x = centre + (hour * 3600 - currentTime) / perPixel;
            canvas.drawLine(x, 0, x, getHeight() / 4f, paint);
            if (hour % Math.max(1, labelStep) == 0) {
                canvas.drawText(String.format(java.util.Locale.US, "%02d:00", hour), x, getHeight() / 2f, paint);
            }
        }
        paint.setColor(playing ? Color.rgb(0xFF, 0x8C, 0x00) : Color.DKGRAY);
        // The 2 px centre line turns orange while playing.
        canvas.drawRect(centre - 1, 0, centre + 1, getHeight(), paint);
    }

    private void drawRanges(Canvas canvas, ArrayList<int[]> ranges, int color, float centre, float perPixel) {
        paint.setColor(color);
        for (int[] range : ranges) {
            // Bars fill the lower 40% of the height, from range[0] to range[1] seconds, on the
            // same scale as the hour ticks.
            canvas.drawRect(centre + (range[0] - currentTime) / perPixel, getHeight() * 0.6f,
                    centre + (range[1] - currentTime) / perPixel, getHeight(), paint);
        }
    }
}
