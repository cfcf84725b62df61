/*
 * Finds MemoriesImageActivity's toolbar, like button, photo view and loading view by id and
 * assigns them to its fields. It also routes taps on the like, share, download and delete views to
 * the activity's handlers. Share, download and delete get no field in the activity; they are kept
 * only here, as click sources. unbind nulls the activity's fields and then detaches all four
 * listeners, and may run only once.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.CheckableImageButton;

import uk.co.senab.photoview.PhotoView;

public class MemoriesImageActivity_ViewBinding implements Unbinder {
  private MemoriesImageActivity target;

  /**
   * Private references so unbind can detach listeners, including those on views the activity never
   * stores.
   */
  private View likeBtnView;

  private View shareBtnView;

  private View downloadBtnView;

  private View deleteBtnView;

  public MemoriesImageActivity_ViewBinding(final MemoriesImageActivity target, View source) {
    this.target = target;

    View view;
    target.bottomToolBarFrameLayout = Utils.findRequiredViewAsType(source, R.id.bottomToolBarFrameLayout, "field 'bottomToolBarFrameLayout'", ConstraintLayout.class);
    // The like view is both a typed field and a click source, so it is found untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.like_btn, "field 'likeBtn' and method 'doChangeLikeState'");
    target.likeBtn = Utils.castView(view, R.id.like_btn, "field 'likeBtn'", CheckableImageButton.class);
    likeBtnView = view;
    // Debounced, so repeated fast taps do not call doChangeLikeState more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doChangeLikeState();
      }
    });
    target.snapshotImageView = Utils.findRequiredViewAsType(source, R.id.snapshotImageView, "field 'snapshotImageView'", PhotoView.class);
    target.downloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", LoadingView.class);
    // The quoted text names only the method, since this view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.shareImageView, "method 'doClickShare'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadImageView, "method 'doDownload'");
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteImageView, "method 'doClickDelete'");
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    MemoriesImageActivity target = this.target;
    // Throws on a repeat call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomToolBarFrameLayout = null;
    target.likeBtn = null;
    target.snapshotImageView = null;
    target.downloading = null;

    // The listeners are removed after the fields are nulled. This uses the kept views, since the
    // activity never held share, download or delete.
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
