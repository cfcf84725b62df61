/*
 * Keeps one flag per week day and edits the flags from touches: a down snapshots the days and
 * flips the touched one, and each move or lift recomputes the range between the first day and the
 * current day from that snapshot. onDraw paints each day as a circle, filled when selected, and
 * getSelectedDays and setSelectedDays read and write the same array.
 */
package com.jaltatia.widget.scheduleWeekView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven week days of a schedule in a row, Sunday (0) first. A tap toggles one day; a drag
 * across days sets the whole range from the first day touched to the last to the first day's new
 * state.
 */
public class ScheduleWeekView extends View {
    private static final String[] DAY_NAMES = {"S", "M", "T", "W", "T", "F", "S"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] selected = new boolean[7];
    /**
     * Copy taken at the down, so a drag that shrinks back restores the days it leaves.
     */
    private final boolean[] before = new boolean[7];
    /**
     * -1 while no gesture is under way, and moves and lifts are then ignored.
     */
    private int startDay = -1;
    private boolean newState;

    public ScheduleWeekView(Context context) {
        this(context, null);
    }

    public ScheduleWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The selected days, 0 for Sunday to 6 for Saturday, in order. */
    public List<Integer> getSelectedDays() {
        List<Integer> days = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            if (selected[day]) {
                days.add(day);
            }
        }
        return days;
    }

    public void setSelectedDays(List<Integer> days) {
        for (int day = 0; day < 7; day++) {
            // Values outside 0 to 6 are ignored, and null clears every day.
            selected[day] = days != null && days.contains(day);
        }
        invalidate();
    }

    private int dayAt(float x) {
        // Splits the width into seven equal cells and clamps touches outside the view to the end
        // days; in a 700 px view, x 250 gives 2.5, so day 2 (Tuesday). The divisor is kept at 1 or
        // more.
        return Math.max(0, Math.min(6, (int) (x * 7 / Math.max(1, getWidth()))));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int day = dayAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDay = day;
                System.arraycopy(selected, 0, before, 0, 7);
                // The first day's new state is then applied to the whole range.
                newState = !selected[day];
                selected[day] = newState;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (startDay >= 0) {
                    for (int i = 0; i < 7; i++) {
                        // Down on an unselected Monday (1) sets newState true; dragging to
                        // Thursday (4) selects days 1 to 4, and moving back to Tuesday (2) returns
                        // days 3 and 4 to their snapshot values.
                        selected[i] = i >= Math.min(startDay, day) && i <= Math.max(startDay, day)
                                ? newState : before[i];
                    }
                    invalidate();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The lift ends the gesture after its range has been applied.
                    startDay = -1;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        // The radius is 0.4 of the smaller of the cell width and the height and is also the text
        // size; the baseline is lowered by a third of it so the letter sits near the circle's
        // centre.
        float radius = Math.min(cell, getHeight()) * 0.4f;
        paint.setTextSize(radius);
        for (int day = 0; day < 7; day++) {
            float cx = (day + 0.5f) * cell;
            float cy = getHeight() / 2f;
            paint.setColor(selected[day] ? Color.rgb(0xFF, 0x8C, 0x00) : Color.rgb(0xEE, 0xEE, 0xEE));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(selected[day] ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(DAY_NAMES[day], cx, cy + radius / 3, paint);
        }
    }
}
