/*
 * Routes clicks on the dialog's take-photo and select-photo buttons to takePhoto and selectPhoto
 * through debounced listeners; no fields are bound. unbind detaches both listeners.
 */
package com.jaltatia.decosmart.newipc.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class FeedBackSelectDialog_ViewBinding implements Unbinder {
  private FeedBackSelectDialog target;

  private View takePhotoView;

  private View selectPhotoView;

  public FeedBackSelectDialog_ViewBinding(final FeedBackSelectDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the button, naming the handler method in the message.
    view = Utils.findRequiredView(source, R.id.feed_back_take_photo_btn, "method 'takePhoto'");
    takePhotoView = view;
    // Debouncing drops repeat taps before the next frame, so the listener is not notified twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_select_photo_btn, "method 'selectPhoto'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners lets the dialog be released while the views remain.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
  }
}
