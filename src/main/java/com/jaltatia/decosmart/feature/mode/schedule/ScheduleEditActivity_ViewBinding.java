/*
 * Connects the schedule edit screen's views to fields of a ScheduleEditActivity and routes clicks
 * on four of them to its handler methods. The constructor finds each view by id in source and
 * assigns it to the target. Views that get a click listener are also kept here, so unbind can
 * detach the listeners later. Clicks go through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind may run only once, because it nulls target and a second call
 * throws.
 */
package com.jaltatia.decosmart.feature.mode.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.scheduleWeekView.ScheduleWeekView;

public class ScheduleEditActivity_ViewBinding implements Unbinder {
  private ScheduleEditActivity target;

  /**
   * These four fields hold the views given click listeners, so unbind can remove them. The confirm
   * button gets no target field, so confirmView is its only reference.
   */
  private View startTimeView;

  private View endTimeView;

  private View deleteView;

  private View confirmView;

  public ScheduleEditActivity_ViewBinding(final ScheduleEditActivity target, View source) {
    this.target = target;

    View view;
    target.weekdayView = Utils.findRequiredViewAsType(source, R.id.schedule_edit_weekday_view, "field 'weekdayView'", ScheduleWeekView.class);
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the handler, and it is used only in that exception's message.
    view = Utils.findRequiredView(source, R.id.schedule_edit_start_time, "field 'startTimeTv' and method 'onStartTimeClick'");
    target.startTimeTv = Utils.castView(view, R.id.schedule_edit_start_time, "field 'startTimeTv'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_edit_end_time, "field 'endTimeTv' and method 'onEndTimeClick'");
    target.endTimeTv = Utils.castView(view, R.id.schedule_edit_end_time, "field 'endTimeTv'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_edit_delete, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = Utils.castView(view, R.id.schedule_edit_delete, "field 'deleteBtn'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    // nextDayTv is bound only as a field and gets no click handler.
    target.nextDayTv = Utils.findRequiredViewAsType(source, R.id.item_schedule_next_day_tv, "field 'nextDayTv'", TextView.class);
    // The confirm button is looked up only to attach onConfirmBtnClick; no target field receives
    // it.
    view = Utils.findRequiredView(source, R.id.schedule_edit_confirm_btn, "method 'onConfirmBtnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleEditActivity target = this.target;
    // target doubles as the bound flag: non-null means bindings are live, null means unbind
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekdayView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.deleteBtn = null;
    target.nextDayTv = null;

    // Each listener captures target, so clearing them stops these views from keeping the activity
    // reachable after unbind.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
