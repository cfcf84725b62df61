/*
 * The shown month (year, and month counted from 1) and the selected day are held apart, so paging
 * to another month keeps the selection and draws it only when its month is shown again. Cell size
 * comes from the view's own width and height, divided into 7 columns and 6 rows. Both onDraw and
 * dayAt find a day's cell from firstColumn, which keeps drawing and hit-testing in step. The view
 * never changes month on a fling; the listener does that through setSelectedMonth or setDate.
 */
package com.jaltatia.decosmart.newipc.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month as a grid of seven columns, Sunday first. Marked days get a dot, the selected day a
 * filled circle. A tap on a day selects it and tells the {@link MonthDateClickListener}; a sideways
 * fling tells the {@link MonthDataFlingListener}.
 */
public class MonthDateView extends View {
    /**
     * Six rows cover any month: 31 days starting in the Saturday column fill cells 6 to 36, and
     * cell 36 falls in row 5, the sixth row.
     */
    private static final int ROWS = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private int year;
    private int month;
    // the day picked, kept while other months are shown
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Bare day numbers, drawn in whatever month is shown, so they must be set again when the month
     * changes.
     */
    private final List<Integer> markedDays = new ArrayList<>();
    private MonthDateClickListener monthDateClickListener;
    private MonthDataFlingListener monthDateFlingListener;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes onTouchEvent claim ACTION_DOWN; otherwise the view
                // would get no later events, and no tap or fling would be seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                // 0 means the tap fell on an empty leading or trailing cell, which is ignored.
                if (day > 0) {
                    setSelectedDayInfo(new OneDayInfo(year, month, day));
                    if (monthDateClickListener != null) {
                        monthDateClickListener.onDateClick(year, month, day);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mostly horizontal fling counts. A negative velocityX is a leftward swipe
                // and is reported as the next month.
                if (monthDateFlingListener != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    monthDateFlingListener.onMonthFling(velocityX < 0);
                }
                return true;
            }
        });
    }

    /**
     * clear() drops the current time and other fields, so only the given year and month decide the
     * result; the month is moved to Calendar's 0-based count. Month 2 in a leap year returns 29.
     */
    static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column of the month's first day, 0 for Sunday. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives 0 to 6; a
        // month starting on a Wednesday gives 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /** The day under a point, or 0 where no day of this month is drawn. */
    int dayAt(float x, float y) {
        // Before layout the size is 0 and no cell can be computed, so nothing is hit.
        if (getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        int column = (int) (x * 7 / getWidth());
        int row = (int) (y * ROWS / getHeight());
        // Example on a 700 by 600 view: a tap at (350, 150) is column 3, row 1. With the first day
        // in column 3, the day is 7 + 3 - 3 + 1 = 8.
        int day = row * 7 + column - firstColumn() + 1;
        return day >= 1 && day <= daysInMonth(year, month) ? day : 0;
    }

    /**
     * Changes only the shown month. The selection is left as it is and is drawn only if it lies in
     * this month.
     */
    public void setSelectedMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void setSelectedDayInfo(OneDayInfo dayInfo) {
        if (dayInfo == null) {
            return;
        }
        // The shown month follows the selection, using the same 1-based month that onSingleTapUp
        // passes.
        year = dayInfo.getYear();
        month = dayInfo.getMonth();
        selectedYear = year;
        selectedMonth = month;
        selectedDay = dayInfo.getDay();
        invalidate();
    }

    public void setNotSelected() {
        // Day numbers start at 1, so 0 matches no cell and no circle is drawn.
        selectedDay = 0;
        invalidate();
    }

    /** Shows the month that the calendar's time falls in. */
    public void setDate(Calendar calendar) {
        if (calendar != null) {
            setSelectedMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
    }

    public void setMarkedDays(List<Integer> days) {
        // The days are copied, so later changes to the caller's list show only after another call;
        // null clears the marks.
        markedDays.clear();
        if (days != null) {
            markedDays.addAll(days);
        }
        invalidate();
    }

    public void setMonthDateClickListener(MonthDateClickListener listener) {
        monthDateClickListener = listener;
    }

    public void setMonthDateFlingListener(MonthDataFlingListener listener) {
        monthDateFlingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells use the full view size with the same division as dayAt, so what is drawn lines up
        // with what a tap hits.
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        paint.setTextSize(cellHeight * 0.4f);
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(year, month); day++) {
            int cell = first + day - 1;
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = (cell / 7 + 0.5f) * cellHeight;
            // All three must match; selectedDay alone would light the same number in every month
            // shown.
            boolean selected = day == selectedDay && month == selectedMonth && year == selectedYear;
            if (selected) {
                paint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            // The shared paint is reset after the circle, so the number is white on orange and
            // dark grey elsewhere.
            paint.setColor(selected ? Color.WHITE : Color.DKGRAY);
            // drawText puts the baseline at y, so lowering it by a third of the text size brings
            // the digits near the cell's centre.
            canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() / 3, paint);
            if (markedDays.contains(day)) {
                // white on the selected day's orange circle
                paint.setColor(selected ? Color.WHITE : Color.rgb(0xFF, 0x8C, 0x00));
                // For a cell 100 px tall, the dot sits 32 px below the centre with a 5 px radius,
                // under the digits.
                canvas.drawCircle(cx, cy + cellHeight * 0.32f, cellHeight * 0.05f, paint);
            }
        }
    }
}
