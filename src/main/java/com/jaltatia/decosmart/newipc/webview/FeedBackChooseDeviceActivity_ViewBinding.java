/*
 * Binds the activity's recycler view and continue button, and routes clicks on continue and skip
 * to goOnClick and skipOnClick. unbind reverses this so that the views stop referring to the
 * activity.
 */
package com.jaltatia.decosmart.newipc.webview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class FeedBackChooseDeviceActivity_ViewBinding implements Unbinder {
  private FeedBackChooseDeviceActivity target;

  private View goOnView;

  private View skipView;

  public FeedBackChooseDeviceActivity_ViewBinding(final FeedBackChooseDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_back_choose_device_rv, "field 'recyclerView'", RecyclerView.class);
    // The continue button is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.feed_back_choose_device_go_on_btn, "field 'goOnButton' and method 'goOnClick'");
    target.goOnButton = Utils.castView(view, R.id.feed_back_choose_device_go_on_btn, "field 'goOnButton'", ImageButton.class);
    goOnView = view;
    // Debouncing ignores a second click until the next frame, so one tap cannot open the web
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_choose_device_skip, "method 'skipOnClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackChooseDeviceActivity target = this.target;
    // A second unbind fails fast rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.goOnButton = null;

    // Detaching the listeners drops their hidden references to the activity.
    goOnView.setOnClickListener(null);
    goOnView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
