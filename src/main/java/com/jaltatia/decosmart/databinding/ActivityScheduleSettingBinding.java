/*
 * Declares the schedule-setting screen's binding contract: the layout's views, fixed by the
 * constructor, and three bindable variables. The variables are a RecordPlanViewModel, a click
 * listener and a RadioGroup check listener. ActivityScheduleSettingBindingImpl implements the
 * setters so that storing a value also marks a dirty bit and requests a rebind. The getters just
 * return the stored fields.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.detection.RecordCustomSettingView;
import com.jaltatia.decosmart.newipc.detection.RecordPlanViewModel;

public abstract class ActivityScheduleSettingBinding extends ViewDataBinding {
  /**
   * These fields are protected so the implementing class can assign them in its setters. Each
   * getter returns the last value set, or null before any set.
   */
  protected RecordPlanViewModel mViewModel;
  protected View.OnClickListener mListener;
  protected RadioGroup.OnCheckedChangeListener mCheckChangedListener;
  public final AppCompatRadioButton motionRadio;
  public final AppCompatRadioButton timeRadio;
  public final TextView cancelText;
  public final TextView saveText;
  public final TextView moveTypeText;
  public final TextView noneTypeText;
  public final TextView timingTypeText;
  public final RecordCustomSettingView customSettingView;
  public final LinearLayout timeLayout;
  public final LinearLayout motionLayout;
  public final LinearLayout customTypeLayout;
  public final AppCompatImageView editIcon;
  public final Toolbar toolbar;
  public final AppBarLayout appBar;
  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the implementation
   * will register. The views come from that class's bindings array and stay fixed for the
   * binding's lifetime.
   */
  protected ActivityScheduleSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatRadioButton motionRadio, AppCompatRadioButton timeRadio,
      TextView cancelText, TextView saveText, TextView moveTypeText, TextView noneTypeText,
      TextView timingTypeText, RecordCustomSettingView customSettingView,
      LinearLayout timeLayout, LinearLayout motionLayout, LinearLayout customTypeLayout,
      AppCompatImageView editIcon, Toolbar toolbar, AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motionRadio = motionRadio;
    this.timeRadio = timeRadio;
    this.cancelText = cancelText;
    this.saveText = saveText;
    this.moveTypeText = moveTypeText;
    this.noneTypeText = noneTypeText;
    this.timingTypeText = timingTypeText;
    this.customSettingView = customSettingView;
    this.timeLayout = timeLayout;
    this.motionLayout = motionLayout;
    this.customTypeLayout = customTypeLayout;
    this.editIcon = editIcon;
    this.toolbar = toolbar;
    this.appBar = appBar;
  }
  /**
   * This setter is abstract so the implementation can record a dirty bit and schedule a rebind
   * along with storing the value. The same holds for the two listener setters below.
   */
  public abstract void setViewModel(RecordPlanViewModel viewModel);
  public RecordPlanViewModel getViewModel() {
    return mViewModel;
  }
  public abstract void setListener(View.OnClickListener listener);
  public View.OnClickListener getListener() {
    return mListener;
  }
  public abstract void setCheckChangedListener(RadioGroup.OnCheckedChangeListener checkChangedListener);
  public RadioGroup.OnCheckedChangeListener getCheckChangedListener() {
    return mCheckChangedListener;
  }
}
