/*
 * Declares the name editor screen's views and its two variables, a click callback and a
 * DeviceNameEditorViewModel. Setting those variables is left to a subclass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.setting.DeviceNameEditorViewModel;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public abstract class ActivityDeviceNameEditorBinding extends ViewDataBinding {

    // views
    public final LoadingView loadingView;
    public final EditText nameEditText;
    public final MultiOperationInputLayout nameEditorWrapper;
    public final TextView saveButton;
    public final TextView titleView;
    public final Toolbar toolbar;
    // variables
    protected View.OnClickListener callback;
    /**
     * Both variables are written only through the subclass setters and stay null until set; the
     * getters return them as last stored.
     */
    protected DeviceNameEditorViewModel viewModel;

    /**
     * Receives views already looked up by the subclass. localFieldCount tells ViewDataBinding how
     * many observable slots to track.
     */
    protected ActivityDeviceNameEditorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LoadingView loadingView
        , EditText nameEditText
        , MultiOperationInputLayout nameEditorWrapper
        , TextView saveButton
        , TextView titleView
        , Toolbar toolbar
        ) {
        super( bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.nameEditText = nameEditText;
        this.nameEditorWrapper = nameEditorWrapper;
        this.saveButton = saveButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
    /**
     * The implementation stores the listener and schedules a rebind rather than touching the save
     * button directly.
     */
    public abstract void setCallback(View.OnClickListener Callback);

    public View.OnClickListener getCallback() {
        return callback;
    }

    public abstract void setViewModel(DeviceNameEditorViewModel ViewModel);

    public DeviceNameEditorViewModel getViewModel() {
        return viewModel;
    }
}
