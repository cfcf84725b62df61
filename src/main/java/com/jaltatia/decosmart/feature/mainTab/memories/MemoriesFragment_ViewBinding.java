/*
 * Finds MemoriesFragment's views by id and assigns them to its fields. It also routes six views to
 * fragment methods: taps on the date label show the calendar, and touches on the calendar cover go
 * to hideCalendar. Taps on the like, delete, download and share buttons go to matching handlers.
 * The views that carry listeners are also kept in private fields, so unbind can first null the
 * fragment's fields and then detach each listener. The constructor runs once, before unbind, and
 * unbind may run only once.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.widget.calendar.scrollCalendar.ScrollCalendar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.CheckableImageButton;
import com.jaltatia.widget.swipeRecyclerView.SwipeRecyclerView;

public class MemoriesFragment_ViewBinding implements Unbinder {
  private MemoriesFragment target;

  /**
   * Each listener-bearing view is held here and not read back from the target, because unbind
   * nulls the target's fields before removing listeners.
   */
  private View firstDateView;

  private View calendarCoverView;

  private View likeBtnView;

  private View deleteBtnView;

  private View downloadBtnView;

  private View shareBtnView;

  /**
   * The cover's touch listener never calls performClick, which this lint suppression covers.
   */
  @SuppressLint("ClickableViewAccessibility")
  public MemoriesFragment_ViewBinding(final MemoriesFragment target, View source) {
    this.target = target;

    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_memory_swipe_recycler_view, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_memory_container, "field 'container'", RelativeLayout.class);
    View view;
    // The view is fetched untyped first because it serves both as the typed field and as the click
    // source. The quoted text names both for the error message.
    view = Utils.findRequiredView(source, R.id.fragment_memory_first_date, "field 'mMemoryDateTv' and method 'showCalendar'");
    target.mMemoryDateTv = Utils.castView(view, R.id.fragment_memory_first_date, "field 'mMemoryDateTv'", TextView.class);
    firstDateView = view;
    // Butterknife's debouncing listener drops a click that follows a previous one before the main
    // loop has run again, so rapid double taps do not call a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCalendar();
      }
    });
    target.scrollCalendar = Utils.findRequiredViewAsType(source, R.id.fragment_memory_scroll_calendar, "field 'scrollCalendar'", ScrollCalendar.class);
    // The cover is stored as a plain View with no cast, since only its touches matter.
    view = Utils.findRequiredView(source, R.id.fragment_memory_calendar_cover, "field 'calendarCover' and method 'hideCalendar'");
    target.calendarCover = view;
    calendarCoverView = view;
    // Unlike a click, this receives every touch event (down, move, up). hideCalendar's return
    // value decides whether each event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.hideCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.memories_like_btn, "field 'memoriesLikeBtn' and method 'clickLike'");
    target.memoriesLikeBtn = Utils.castView(view, R.id.memories_like_btn, "field 'memoriesLikeBtn'", CheckableImageButton.class);
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.memories_delete_btn, "field 'memoryDeleteBtn' and method 'deleteMemories'");
    target.memoryDeleteBtn = Utils.castView(view, R.id.memories_delete_btn, "field 'memoryDeleteBtn'", ImageView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteMemories();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadImageView, "field 'memoryDownloadBtn' and method 'downloadMemories'");
    target.memoryDownloadBtn = Utils.castView(view, R.id.downloadImageView, "field 'memoryDownloadBtn'", ImageView.class);
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadMemories();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'memorySharedBtn' and method 'shareMemories'");
    target.memorySharedBtn = Utils.castView(view, R.id.shareImageView, "field 'memorySharedBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMemories();
      }
    });
    // These four are stored as plain Views and carry no listeners, so unbind only nulls them.
    target.memoriesEditLayout = Utils.findRequiredView(source, R.id.memories_edit_layout, "field 'memoriesEditLayout'");
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_memory_no_record_layout, "field 'emptyView'");
    target.downloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", LoadingView.class);
    target.downloadAlbum = Utils.findRequiredView(source, R.id.export_tip_layout, "field 'downloadAlbum'");
  }

  @Override
  public void unbind() {
    MemoriesFragment target = this.target;
    // Guards against a second unbind; target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.container = null;
    target.mMemoryDateTv = null;
    target.scrollCalendar = null;
    target.calendarCover = null;
    target.memoriesLikeBtn = null;
    target.memoryDeleteBtn = null;
    target.memoryDownloadBtn = null;
    target.memorySharedBtn = null;
    target.memoriesEditLayout = null;
    target.emptyView = null;
    target.downloading = null;
    target.downloadAlbum = null;

    // Removing the listeners stops these views from calling back into the fragment once its fields
    // have been cleared.
    firstDateView.setOnClickListener(null);
    firstDateView = null;
    calendarCoverView.setOnTouchListener(null);
    calendarCoverView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
