package com.jaltatia.decosmart.newipc.detection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The week's recording plan as a grid: one column a day (Sunday first, day index 0) and one row
 * an hour. Each minute of a day holds a record type (0 none, 1 timing, 2 motion detection), drawn
 * in its own colour. While editable, dragging down a column paints whole hours with the current
 * record type, or clears them when the drag starts on an hour already painted with it; an edit
 * that would give a day more periods than the maximum is refused.
 */
public class RecordCustomSettingView extends View {
    private static final int DAYS = 7;
    private static final int MINUTES = 24 * 60;
    private static final int[] TYPE_COLORS = {0x00000000, 0xFF1E88E5, 0xFFFB8C00};

    private final int[][] plan = new int[DAYS][MINUTES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentRecordType = 1;
    private boolean editable;
    private int maxPeriodsNumOneDay = Integer.MAX_VALUE;
    private int touchDay = -1;
    private int lastHour;
    private int paintType;

    public RecordCustomSettingView(Context context) {
        this(context, null);
    }

    public RecordCustomSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these periods in place of the current ones; null clears the week. */
    public void setRecordPlanCustomBeans(List<RecordPlanBean> beans) {
        for (int[] day : plan) java.util.Arrays.fill(day, 0);
        if (beans != null) {
            for (RecordPlanBean bean : beans) {
                if (bean.getDayIndex() < 0 || bean.getDayIndex() >= DAYS) continue;
                fill(bean.getDayIndex(), bean.getStartTime(), bean.getEndTime(), bean.getRecordType());
            }
        }
        invalidate();
    }

    /** Every period of the week, in day then time order. */
    public ArrayList<RecordPlanBean> getAllRecordPlanBeans() {
        ArrayList<RecordPlanBean> beans = new ArrayList<>();
        for (int day = 0; day < DAYS; day++) beans.addAll(periodsOf(day, plan[day]));
        return beans;
    }

    public void setCurrentRecordType(int recordType) {
        this.currentRecordType = recordType;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMaxPeriodsNumOneDay(int max) {
        this.maxPeriodsNumOneDay = max;
    }

    /** Records the whole week with one record type. */
    public void setAllWeekRecordPlanByType(int recordType) {
        for (int day = 0; day < DAYS; day++) fill(day, 0, MINUTES, recordType);
        invalidate();
    }

    private void fill(int day, int start, int end, int type) {
        for (int minute = Math.max(0, start); minute < Math.min(MINUTES, end); minute++) plan[day][minute] = type;
    }

    private static List<RecordPlanBean> periodsOf(int day, int[] minutes) {
        List<RecordPlanBean> periods = new ArrayList<>();
        int start = 0;
        for (int minute = 1; minute <= MINUTES; minute++) {
            if (minute == MINUTES || minutes[minute] != minutes[start]) {
                if (minutes[start] != 0) periods.add(new RecordPlanBean(minutes[start], day, start, minute));
                start = minute;
            }
        }
        return periods;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float columnWidth = getWidth() / (float) DAYS;
        float minuteHeight = getHeight() / (float) MINUTES;
        paint.setStyle(Paint.Style.FILL);
        for (int day = 0; day < DAYS; day++) {
            for (RecordPlanBean period : periodsOf(day, plan[day])) {
                paint.setColor(TYPE_COLORS[Math.min(period.getRecordType(), TYPE_COLORS.length - 1)]);
                canvas.drawRect(day * columnWidth, period.getStartTime() * minuteHeight,
                        (day + 1) * columnWidth, period.getEndTime() * minuteHeight, paint);
            }
        }
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(1);
        for (int day = 0; day <= DAYS; day++) canvas.drawLine(day * columnWidth, 0, day * columnWidth, getHeight(), paint);
        for (int hour = 0; hour <= 24; hour++) canvas.drawLine(0, hour * 60 * minuteHeight, getWidth(), hour * 60 * minuteHeight, paint);
        // every third hour named in the first column, the days being named above the grid
        paint.setColor(0xFF616161);
        paint.setTextSize(Math.min(minuteHeight * 60 * 0.8f, columnWidth / 4));
        for (int hour = 0; hour < 24; hour += 3) {
            canvas.drawText(String.format(java.util.Locale.US, "%02d:00", hour), 2, (hour * 60 + 48) * minuteHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable || getWidth() == 0 || getHeight() == 0) return false;
        int day = Math.max(0, Math.min(DAYS - 1, (int) (event.getX() * DAYS / getWidth())));
        int hour = Math.max(0, Math.min(23, (int) (event.getY() * 24 / getHeight())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDay = day;
                paintType = plan[day][hour * 60] == currentRecordType ? 0 : currentRecordType;
                paintHours(day, hour, hour);
                lastHour = hour;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchDay >= 0) paintHours(touchDay, Math.min(lastHour, hour), Math.max(lastHour, hour));
                lastHour = hour;
                return true;
            default:
                touchDay = -1;
                return true;
        }
    }

    /** Paints the hours from first to last of the day, all the hours a drag passed over. */
    private void paintHours(int day, int first, int last) {
        int[] edited = plan[day].clone();
        for (int minute = first * 60; minute < last * 60 + 60; minute++) edited[minute] = paintType;
        if (periodsOf(day, edited).size() > maxPeriodsNumOneDay) return;
        plan[day] = edited;
        invalidate();
    }
}
