/*
 * Robolectric tests that drive the app's custom views through touch events and setters and check
 * what the views report. They cover calendar day taps, time axis drags, pan-tilt directions,
 * weekly schedule selection, the multi-operation text input, the drop-down list, the talk ripple
 * rings and list divider drawing. Each view is given explicit bounds with layout, so touch
 * coordinates land in known cells; touch and tap build the events.
 */
package com.jaltatia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel;
import com.jaltatia.widget.customDropDownList.CustomDropDownList;
import com.jaltatia.widget.divider.RecycleViewDivider;
import com.jaltatia.widget.liveViewSettingButton.RippleLayout;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.multiOperationEditText.TextChangedListener;
import com.jaltatia.widget.scheduleWeekView.ScheduleWeekView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppContext joins the build with the app's cycle
public class WidgetsTest {
    /**
     * The Robolectric application, used as the context for every view.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends one event with equal down and event times and no meta state, then recycles it back to
     * the event pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A tap is a down followed by an up at the same point, with no move between.
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void dayTappedOnTheCalendarReachesItsListener() {
        MonthDateView calendar = new MonthDateView(context);
        // 700 px gives seven 100 px columns, Sunday first, so x 50, 350 and 650 hit Sunday,
        // Wednesday and Saturday; y 50 and 150 fall in the first and second rows.
        calendar.layout(0, 0, 700, 600);
        calendar.setSelectedMonth(2024, 5); // May 2024 starts on a Wednesday
        List<String> clicked = new ArrayList<>();
        calendar.setMonthDateClickListener((year, month, day) -> clicked.add(year + "-" + month + "-" + day));

        tap(calendar, 50, 50);   // the Sunday before the 1st: no day
        tap(calendar, 350, 50);  // Wednesday of the first row
        tap(calendar, 650, 150); // Saturday of the second row
        // May 1 is the first row's Wednesday, column 3, and the second row's Saturday is 4 + 7 =
        // 11; the empty cell before the 1st adds nothing, and the month arrives as set, 5.
        assertEquals(Arrays.asList("2024-5-1", "2024-5-11"), clicked);
    }

    @Test
    public void timeDraggedOnTheTimeAxisIsReportedOnRelease() {
        TimeAxisLayout axis = new TimeAxisLayout(context);
        // 1000 px at zoom 1 gives 86400 s / 1000 = 86.4 s a pixel, so one day spans the view.
        axis.layout(0, 0, 1000, 100);
        axis.setCurrentTime(12 * 3600);
        List<Integer> reported = new ArrayList<>();
        axis.setTimeChangedListener(reported::add);

        touch(axis, MotionEvent.ACTION_DOWN, 500, 50);
        touch(axis, MotionEvent.ACTION_MOVE, 450, 50);
        // A move alone reports nothing; only the release does.
        assertTrue(reported.isEmpty());
        touch(axis, MotionEvent.ACTION_UP, 400, 50); // 100 px left at 86.4 s a pixel
        // Dragging left moves the time forward: 43200 + 100 × 86.4 = 51840.
        assertEquals(Arrays.asList(12 * 3600 + 8640), reported);

        // Zoom 2 halves the seconds per pixel to 43.2.
        axis.setZoomRatio(2f);
        touch(axis, MotionEvent.ACTION_DOWN, 100, 50);
        touch(axis, MotionEvent.ACTION_UP, 1000, 50); // 900 px right at 43.2 s a pixel
        // Dragging right moves it back: 51840 − 900 × 43.2 = 51840 − 38880 = 12960.
        assertEquals(12 * 3600 + 8640 - 38880, axis.getCurrentTime());
        touch(axis, MotionEvent.ACTION_DOWN, 100, 50);
        touch(axis, MotionEvent.ACTION_UP, 1000, 50); // past midnight: held at the day's start
        // 12960 − 38880 would be −25920, so 0 is expected.
        assertEquals(0, axis.getCurrentTime());
    }

    @Test
    public void directionPressedOnThePanTiltPanelReachesItsClick() {
        CloudTerraceControlPanel panel = new CloudTerraceControlPanel(context);
        panel.layout(0, 0, 200, 200);
        List<Integer> directions = new ArrayList<>();
        // The listener reads the direction back from the view, so the panel must set it before the
        // click fires.
        panel.setOnClickListener(v -> directions.add(((CloudTerraceControlPanel) v).getDirection()));

        // The four taps sit near the middles of the top, left, bottom and right edges of the 200
        // px square.
        tap(panel, 100, 10);
        tap(panel, 10, 100);
        tap(panel, 100, 190);
        tap(panel, 190, 110);
        assertEquals(Arrays.asList(CloudTerraceControlPanel.DIRECTION_UP, CloudTerraceControlPanel.DIRECTION_LEFT,
                CloudTerraceControlPanel.DIRECTION_DOWN, CloudTerraceControlPanel.DIRECTION_RIGHT), directions);
    }

    @Test
    public void weekDayRangePickedOnTheScheduleView() {
        ScheduleWeekView week = new ScheduleWeekView(context);
        // Seven 100 px columns, numbered 0 to 6 from the left: x 150 is day 1, 250 is day 2 and
        // 450 is day 4.
        week.layout(0, 0, 700, 100);

        touch(week, MotionEvent.ACTION_DOWN, 150, 50);
        touch(week, MotionEvent.ACTION_MOVE, 250, 50);
        touch(week, MotionEvent.ACTION_UP, 450, 50);
        // Every day the drag crossed, from the down to the up, is picked, including day 3, where
        // no event landed.
        assertEquals(Arrays.asList(1, 2, 3, 4), week.getSelectedDays());

        tap(week, 250, 50); // a tap on a picked day takes it out
        assertEquals(Arrays.asList(1, 3, 4), week.getSelectedDays());
    }

    @Test
    public void daysLeftBehindWhenADragTurnsBackKeepTheirState() {
        ScheduleWeekView week = new ScheduleWeekView(context);
        week.layout(0, 0, 700, 100);
        // Days 1 to 5 start out picked.
        week.setSelectedDays(Arrays.asList(1, 2, 3, 4, 5));

        touch(week, MotionEvent.ACTION_DOWN, 150, 50); // Monday, picked: the drag takes days out
        touch(week, MotionEvent.ACTION_MOVE, 550, 50); // on to Friday
        touch(week, MotionEvent.ACTION_UP, 250, 50);   // back to Tuesday before lifting
        // The drag reached day 5 but ended on day 2, so only days 1 and 2 are taken out; 3, 4 and
        // 5, passed over and then left behind, return to their state before the drag.
        assertEquals(Arrays.asList(3, 4, 5), week.getSelectedDays());
    }

    @Test
    public void textTypedAndCheckedInTheMultiOperationInput() {
        MultiOperationInputLayout input = new MultiOperationInputLayout(context);
        EditText field = new EditText(context);
        // Listeners added to the layout receive that layout with each callback, which
        // afterTextChanged checks.
        input.setEditText(field);
        List<String> typed = new ArrayList<>();
        input.addTextChangedListener(new TextChangedListener() {
            @Override
            public void beforeTextChanged(MultiOperationInputLayout layout, CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(MultiOperationInputLayout layout, CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(MultiOperationInputLayout layout, Editable editable) {
                assertTrue(layout == input);
                typed.add(editable.toString());
            }
        });

        field.setText(" secret ");
        // Setting the text fires afterTextChanged once with the untrimmed text; getTrimText strips
        // the spaces.
        assertEquals(Arrays.asList(" secret "), typed);
        assertEquals("secret", input.getTrimText());

        // The toggle is taken by position, as the layout's second child.
        View toggle = ((ViewGroup) input).getChildAt(1);
        input.setOperationToggleChecked(true);
        // A checked toggle masks the field; a click unchecks it and shows the text.
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertTrue(!(field.getTransformationMethod() instanceof PasswordTransformationMethod));

        // With its own listener set, a click on the toggle runs that listener, which here clears
        // the text.
        input.setOperationToggleOnclickListener(v -> input.setText(""));
        toggle.performClick();
        assertEquals("", input.getText());
    }

    @Test
    public void dropDownListOpensOnTheChosenItem() {
        CustomDropDownList list = new CustomDropDownList(context);
        list.setLstItems(Arrays.asList("None", "WPA2"));

        // Clicking the row view opens the list.
        list.findViewById(R.id.drop_down_list_rl).performClick();
        assertTrue(list.isExpanded());
        // After opening, the current text is expected to be the first item.
        assertEquals("None", ((TextView) list.findViewById(R.id.drop_down_list_current_drop_down_tv)).getText().toString());
    }

    @Test
    public void talkRippleRingsHaveASizeWithoutARadiusAttribute() {
        View panel = LayoutInflater.from(context).inflate(R.layout.layout_voice_talk_panel, null);
        // Measuring and laying out at 400 by 400 gives the children real sizes before the ripple
        // starts.
        panel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 400, 400);
        RippleLayout talk = panel.findViewById(R.id.talk);
        talk.startRipple();

        // The first child is the ring; after startRipple it must be visible, with a width and
        // height above zero.
        View ring = talk.getChildAt(0);
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertTrue(ring.getWidth() > 0 && ring.getHeight() > 0);
    }

    /**
     * Native graphics mode makes the canvas really paint into the bitmap, so pixels can be read
     * back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dividerStripsAreDrawnBetweenTheRowsOfAList() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(context);
                // Each row is 40 px tall, so three rows with their strips, 132 px, fit in the 200
                // px list.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.addItemDecoration(new RecycleViewDivider(0, 4, Color.RED)); // 0: strips below the rows
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        // Row 0 covers 0 to 40 and its 4 px strip covers 40 to 44, so row 1 starts at 44.
        assertEquals(44, list.getChildAt(1).getTop()); // 4 px kept below the first row

        Bitmap drawn = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(drawn));
        // y 42 lies inside the first strip, which must be painted red.
        assertEquals(Color.RED, drawn.getPixel(50, 42));
    }
}
