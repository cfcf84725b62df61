/*
 * Connects ScheduleCurrentActivity to its layout. It fills the recycler view and loading view
 * fields from the source view, failing if an id is absent, and sends debounced clicks on the add
 * button to onAddBtnClick. The button is kept in a field so that unbind can detach its listener;
 * unbind then nulls every reference and throws if called a second time.
 */
package com.jaltatia.decosmart.feature.mode.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.swipeRecyclerView.SwipeRecyclerView;

public class ScheduleCurrentActivity_ViewBinding implements Unbinder {
  private ScheduleCurrentActivity target;

  private View scheduleAddBtn;

  public ScheduleCurrentActivity_ViewBinding(final ScheduleCurrentActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_recycler_view, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.schedule_loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.schedule_add_btn, "method 'onAddBtnClick'");
    scheduleAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleCurrentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.loadingView = null;

    // Detaching the listener stops later clicks from reaching the unbound activity.
    scheduleAddBtn.setOnClickListener(null);
    scheduleAddBtn = null;
  }
}
