/*
 * Declares the setting screen's 23 views and two variables, a click callback and a
 * DeviceSettingViewModel. A subclass looks up the views and passes them to the constructor, which
 * only stores the references. The variable setters are left abstract; the getters return whatever
 * was last stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.setting.DeviceSettingViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityDeviceSettingNewIpcBinding extends ViewDataBinding {

    // views
    public final FrameLayout frameContainer;
    /**
     * The view fields are public and final, set once in the constructor and read directly by code
     * that holds the binding.
     */
    public final ImageView arrowImage;
    public final CheckBox toggleOne;
    public final ImageView iconView;
    public final TextView settingLabel;
    public final RelativeLayout rowLayout;
    public final TextView valueText;
    public final TextView descriptionText;
    public final LoadingView loadingView;
    public final CheckBox toggleTwo;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final TextView labelTwo;
    public final FrameLayout frameTwo;
    public final CheckBox toggleThree;
    public final FrameLayout frameThree;
    public final TextView labelThree;
    public final CheckBox toggleFour;
    public final FrameLayout frameFour;
    public final FrameLayout frameFive;
    public final TextView labelFour;
    public final Toolbar toolbar;
    public final TextView footerText;
    // variables
    protected View.OnClickListener callback;
    /**
     * Both variables hold the values last given to the setters and are null until then.
     */
    protected DeviceSettingViewModel viewmodel;

    /**
     * Each parameter is assigned to the field of the same name. Many share a type, so a subclass
     * that passes two TextViews or CheckBoxes in swapped places still compiles but binds the wrong
     * views. localFieldCount is how many observables the binding can track.
     */
    protected ActivityDeviceSettingNewIpcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frameContainer
        , ImageView arrowImage
        , CheckBox toggleOne
        , ImageView iconView
        , TextView settingLabel
        , RelativeLayout rowLayout
        , TextView valueText
        , TextView descriptionText
        , LoadingView loadingView
        , CheckBox toggleTwo
        , RelativeLayout rowOne
        , RelativeLayout rowTwo
        , TextView labelTwo
        , FrameLayout frameTwo
        , CheckBox toggleThree
        , FrameLayout frameThree
        , TextView labelThree
        , CheckBox toggleFour
        , FrameLayout frameFour
        , FrameLayout frameFive
        , TextView labelFour
        , Toolbar toolbar
        , TextView footerText
        ) {
        super( bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.arrowImage = arrowImage;
        this.toggleOne = toggleOne;
        this.iconView = iconView;
        this.settingLabel = settingLabel;
        this.rowLayout = rowLayout;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
        this.loadingView = loadingView;
        this.toggleTwo = toggleTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelTwo = labelTwo;
        this.frameTwo = frameTwo;
        this.toggleThree = toggleThree;
        this.frameThree = frameThree;
        this.labelThree = labelThree;
        this.toggleFour = toggleFour;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.labelFour = labelFour;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }
    public abstract void setCallback(View.OnClickListener Callback);

    public View.OnClickListener getCallback() {
        return callback;
    }

    public abstract void setViewmodel(DeviceSettingViewModel Viewmodel);

    /**
     * Returns the stored model as is, which may be null.
     */
    public DeviceSettingViewModel getViewmodel() {
        return viewmodel;
    }
}
