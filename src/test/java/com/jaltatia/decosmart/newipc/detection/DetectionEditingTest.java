/*
 * Exercises three editing views with Robolectric by sending them synthetic touches through one
 * helper and then reading back their state. The views are a weekly recording schedule painted by
 * dragging down a day's column, a region dragged inside its container and removed by its delete
 * handle, and a wheel picker dragged by whole rows. Each test builds and lays out its own view, so
 * touch coordinates map to known cells, bounds or rows. No state passes between tests apart from
 * the application context.
 */
package com.jaltatia.decosmart.newipc.detection;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Editing a camera's recording schedule, its detection regions and a time wheel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppContext joins the build with the app's cycle
public class DetectionEditingTest {
    /**
     * Robolectric's application, used to build every view in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call sends one event whose down time and event time are both the current uptime, with
     * coordinates in the view's own space; the event is recycled after dispatch, so a view under
     * test must not keep it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingDownADayPaintsItsHoursAndALimitOfPeriodsHolds() {
        RecordCustomSettingView schedule = new RecordCustomSettingView(context);
        // Gives the schedule a parent before it is laid out and touched.
        new FrameLayout(context).addView(schedule);
        // Seven day columns across 700 px and 24 hour rows down 2400 px, so x picks the day (50 is
        // Sunday, 150 is Monday, as the expected beans show) and y picks the hour (y 850 is hour
        // 8).
        schedule.layout(0, 0, 700, 2400); // 100 px a day, 100 px an hour
        // Beans read as type, day, start minute, end minute: here a type 1 period on Sunday from
        // 08:30 (510) to 10:00 (600).
        schedule.setRecordPlanCustomBeans(Collections.singletonList(new RecordPlanBean(1, 0, 8 * 60 + 30, 10 * 60)));
        // A day may hold at most two periods.
        schedule.setMaxPeriodsNumOneDay(2);
        // Periods painted from now on get type 2.
        schedule.setCurrentRecordType(2);

        touch(schedule, MotionEvent.ACTION_DOWN, 150, 50);  // Monday, disabled: nothing changes
        touch(schedule, MotionEvent.ACTION_UP, 150, 50);
        assertEquals(1, schedule.getAllRecordPlanBeans().size());

        schedule.setEditable(true);
        // Dragging from hour 1 to hour 3 paints the hours inclusively, giving 60 to 240 minutes
        // rather than 60 to 180.
        touch(schedule, MotionEvent.ACTION_DOWN, 150, 150); // Monday 01:00
        touch(schedule, MotionEvent.ACTION_MOVE, 150, 350); // to 03:00
        touch(schedule, MotionEvent.ACTION_UP, 150, 350);
        // A tap without a move paints a single hour, 300 to 360.
        touch(schedule, MotionEvent.ACTION_DOWN, 150, 550); // Monday 05:00: a second period
        touch(schedule, MotionEvent.ACTION_UP, 150, 550);
        // Monday already holds two periods, so this tap adds nothing.
        touch(schedule, MotionEvent.ACTION_DOWN, 150, 750); // a third one is refused
        touch(schedule, MotionEvent.ACTION_UP, 150, 750);
        // The painted hour 480 to 540 overlaps the first half hour of the 510 to 600 period, which
        // is left as 540 to 600 with its own type 1.
        touch(schedule, MotionEvent.ACTION_DOWN, 50, 850);  // Sunday 08:00 ends the timing period early
        touch(schedule, MotionEvent.ACTION_UP, 50, 850);

        // Beans come back ordered by day, Sunday first, and by start minute within a day.
        assertEquals(Arrays.asList(
                new RecordPlanBean(2, 0, 8 * 60, 9 * 60),
                new RecordPlanBean(1, 0, 9 * 60, 10 * 60),
                new RecordPlanBean(2, 1, 60, 4 * 60),
                new RecordPlanBean(2, 1, 5 * 60, 6 * 60)), schedule.getAllRecordPlanBeans());

        // Replaces every period with one whole-day type 1 period per day; the seventh, index 6, is
        // Saturday from 0 to 1440.
        schedule.setAllWeekRecordPlanByType(1);
        assertEquals(7, schedule.getAllRecordPlanBeans().size());
        assertEquals(new RecordPlanBean(1, 6, 0, 24 * 60), schedule.getAllRecordPlanBeans().get(6));
    }

    @Test
    public void regionsAreMovedAndDeleted() {
        FrameLayout container = new FrameLayout(context);
        ChangeableAreaView area = new ChangeableAreaView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 200);
        params.leftMargin = 100;
        params.topMargin = 100;
        container.addView(area, params);
        // Exact measure and layout give the area its 300 by 200 size inside a 1000 by 600
        // container, the bounds the drag is kept within.
        container.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1000, 600);
        List<String> events = new ArrayList<>();
        area.setAreaViewListener(new ChangeableAreaView.AreaViewListener() {
            @Override
            public void setFocusedView(ChangeableAreaView view) {
                // The listener marks the area focused, so the later press near its top right
                // corner reaches the delete handle of a focused area.
                view.setFocusState(true);
                events.add("focus");
            }

            @Override
            public void onAreaDeleted(ChangeableAreaView view) {
                events.add("deleted");
            }

            @Override
            public void onAreaChanged(ChangeableAreaView view) {
                events.add("changed");
            }
        });

        // Worked clamp: a 1950 px drag would put the left margin at 100 + 1950 = 2050, but the
        // area must stay inside 1000 px, so it stops at 1000 - 300 = 700.
        touch(area, MotionEvent.ACTION_DOWN, 50, 100);   // the body
        touch(area, MotionEvent.ACTION_MOVE, 2000, 100); // far right: kept inside the container
        touch(area, MotionEvent.ACTION_UP, 2000, 100);
        ViewGroup.MarginLayoutParams moved = (ViewGroup.MarginLayoutParams) area.getLayoutParams();
        assertEquals(700, moved.leftMargin);
        // (290, 10) is 10 px in from the area's right and top edges.
        touch(area, MotionEvent.ACTION_DOWN, 290, 10);   // the delete handle of the focused area
        touch(area, MotionEvent.ACTION_UP, 290, 10);
        // The drag reported focus and then one change; the second press focuses the area again
        // before it is deleted.
        assertEquals(Arrays.asList("focus", "changed", "focus", "deleted"), events);

    }

    @Test
    public void wheelMovesByWholeRowsAndWrapsWhenCyclic() {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setData(Arrays.asList("00", "01", "02", "03"));
        // Five rows show at a time, which is more than the four items.
        wheel.setVisibleItemCount(5);
        // The width is fixed at 200, and an unspecified height lets the wheel choose its own
        // height; one row is a fifth of that.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
        float row = wheel.getMeasuredHeight() / 5f;
        List<Object> picked = new ArrayList<>();
        wheel.setOnItemSelectedListener((picker, data, position) -> picked.add(data));

        touch(wheel, MotionEvent.ACTION_DOWN, 100, 300);
        // Dragging down brings earlier items into place; item 0 has none before it, and no
        // selection is reported, since picked gets nothing from this drag.
        touch(wheel, MotionEvent.ACTION_UP, 100, 300 + row); // one row down: before the first, stays
        assertEquals(0, wheel.getCurrentItemPosition());
        wheel.setCyclic(true);
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 300);
        // With wrapping, one row before 00 is 03.
        touch(wheel, MotionEvent.ACTION_UP, 100, 300 + row); // wraps to the last
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 300);
        // Two rows up from 03 is (3 + 2) mod 4 = 1, so 01 is selected.
        touch(wheel, MotionEvent.ACTION_UP, 100, 300 - 2 * row); // two rows up
        assertEquals(Arrays.asList("03", "01"), picked);
    }
}
