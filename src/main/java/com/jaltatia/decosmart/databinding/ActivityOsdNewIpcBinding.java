/*
 * Exposes the views of the Osd settings screen as final fields assigned once by a subclass
 * constructor. These are a loading view, an error bar, an edit text, the customize row and its
 * text, a check box, a time-stamp row, a title and a toolbar. An OsdViewModel and a click listener
 * are protected variables set through abstract setters. The implementing binding uses them to push
 * view-model state into the views and to route clicks, and each getter returns the last stored
 * value, null until set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.setting.OsdViewModel;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityOsdNewIpcBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final ErrorBar errorBar;
    public final EditText editText;
    public final LinearLayout customizeLayout;
    public final TextView customizeText;
    public final CheckBox checkBox;
    public final LinearLayout timeStampLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Supplies the edit text, the check box state and the loading flag in the implementing
     * binding; null until setViewmodel runs.
     */
    protected OsdViewModel viewmodel;

    /**
     * Attached to customizeText as its click listener during the implementing binding's rebind.
     */
    protected View.OnClickListener callback;

    protected ActivityOsdNewIpcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LoadingView loadingView
        , ErrorBar errorBar
        , EditText editText
        , LinearLayout customizeLayout
        , TextView customizeText
        , CheckBox checkBox
        , LinearLayout timeStampLayout
        , TextView titleText
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.errorBar = errorBar;
        this.editText = editText;
        this.customizeLayout = customizeLayout;
        this.customizeText = customizeText;
        this.checkBox = checkBox;
        this.timeStampLayout = timeStampLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    public abstract void setViewmodel(OsdViewModel viewmodel);
    public OsdViewModel getViewmodel() {
        return viewmodel;
    }

    public abstract void setCallback(View.OnClickListener callback);
    public View.OnClickListener getCallback() {
        return callback;
    }
}
