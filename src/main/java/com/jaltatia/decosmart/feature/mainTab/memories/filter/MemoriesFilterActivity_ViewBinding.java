/*
 * Connects MemoriesFilterActivity's annotated fields to views in the given root and wires the
 * apply view's click to applyFilter. Lookups use ButterKnife's required-view helpers, which throw
 * if an id is absent or has the wrong type. unbind reverses the work once: it nulls the fields and
 * detaches the click listener.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.filter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.swipeRecyclerView.ExpandableRecyclerView;

public class MemoriesFilterActivity_ViewBinding implements Unbinder {
  private MemoriesFilterActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View applyFilterView;

  public MemoriesFilterActivity_ViewBinding(final MemoriesFilterActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.memories_filter_recycler_view, "field 'recyclerView'", ExpandableRecyclerView.class);
    target.videoCheckBox = Utils.findRequiredViewAsType(source, R.id.memory_filter_record_video_check_box, "field 'videoCheckBox'", CheckBox.class);
    target.pictureCheckBox = Utils.findRequiredViewAsType(source, R.id.memory_filter_record_picture_check_box, "field 'pictureCheckBox'", CheckBox.class);
    target.likeCheckBox = Utils.findRequiredViewAsType(source, R.id.memory_filter_like_check_box, "field 'likeCheckBox'", CheckBox.class);
    target.locationCaption = Utils.findRequiredView(source, R.id.location_caption, "field 'locationCaption'");
    view = Utils.findRequiredView(source, R.id.memories_filter_apply_tv, "method 'applyFilter'");
    applyFilterView = view;
    // The debouncing listener filters rapid repeated taps, so applyFilter, which finishes the
    // activity, is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    MemoriesFilterActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoCheckBox = null;
    target.pictureCheckBox = null;
    target.likeCheckBox = null;
    target.locationCaption = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
  }
}
