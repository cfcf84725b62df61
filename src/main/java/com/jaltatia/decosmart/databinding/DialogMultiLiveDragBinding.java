/*
 * Declares the binding for the multi-live drag dialog. It keeps final references to the root
 * layout, the image, the bin icon and the position frame, plus one variable: a
 * MutableLiveData<Boolean> that tells whether the dragged view is the main one. A subclass
 * implements setIsMainView and stores the value in mIsMainView for the getter.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

public abstract class DialogMultiLiveDragBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected MutableLiveData<Boolean> mIsMainView;

  public final ImageView image;

  public final ImageView multiLiveBin;

  public final View positionTrendFrame;

  protected DialogMultiLiveDragBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView image, ImageView multiLiveBin,
      View positionTrendFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image = image;
    this.multiLiveBin = multiLiveBin;
    this.positionTrendFrame = positionTrendFrame;
  }

  public abstract void setIsMainView(MutableLiveData<Boolean> isMainView);

  public MutableLiveData<Boolean> getIsMainView() {
    return mIsMainView;
  }
}
