/*
 * Declares the binding for the mark-position confirm dialog. It keeps final references to the
 * dialog's views and one variable, a MutableLiveData that holds the position name. A subclass
 * supplies setPositionName and must store the value in mPositionName so that getPositionName
 * returns it.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public abstract class DialogMarkPositionConfirmBinding extends ViewDataBinding {
  public final TextView cancelBtn;

  public final EditText passwordInput;

  public final ImageView clearBtn;

  public final MultiOperationInputLayout passwordLayout;

  public final ImageView positionImage;

  public final TextView saveBtn;

  /**
   * Holds the last value passed to setPositionName, and is null until then; the getter returns
   * null in that case.
   */
  protected MutableLiveData<String> mPositionName;

  public final TextView titleText;

  public final View view;

  protected DialogMarkPositionConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, EditText passwordInput, ImageView clearBtn,
      MultiOperationInputLayout passwordLayout, ImageView positionImage, TextView saveBtn,
      TextView titleText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.passwordInput = passwordInput;
    this.clearBtn = clearBtn;
    this.passwordLayout = passwordLayout;
    this.positionImage = positionImage;
    this.saveBtn = saveBtn;
    this.titleText = titleText;
    this.view = view;
  }

  /**
   * It is abstract so that the implementing class can both register for the LiveData's changes and
   * store it.
   */
  public abstract void setPositionName(MutableLiveData<String> positionName);

  public MutableLiveData<String> getPositionName() {
    return mPositionName;
  }
}
