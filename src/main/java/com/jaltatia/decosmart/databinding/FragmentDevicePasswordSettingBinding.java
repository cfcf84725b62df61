/*
 * Declares the binding for the password-setting screen. It holds public final references to the
 * screen's views, which the constructor fills once, and two protected variables: a
 * PasswordSettingViewModel and a click callback. Setting either variable is abstract, so a
 * subclass decides how a new value is stored and pushed into the views. The getters here only
 * return the protected fields. Code that owns the screen reads the views straight from these
 * fields and passes the model and listener in through the setters.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel;

abstract public class FragmentDevicePasswordSettingBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView hintText;
    public final com.jaltatia.widget.loading.LoadingView loadingView;
    public final android.widget.EditText passwordInput;
    public final com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout passwordWrapper;
    public final android.widget.TextView saveButton;
    public final android.widget.TextView titleText;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.EditText usernameInput;
    public final com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout usernameWrapper;

    // variable
    protected PasswordSettingViewModel viewModel;
    /**
     * Both variables stay null until a subclass setter assigns them, so getViewmodel and
     * getCallback return null before that.
     */
    protected android.view.View.OnClickListener callback;

    protected FragmentDevicePasswordSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                                   , android.widget.ImageView closeButton
                                                   , android.widget.TextView hintText
                                                   , com.jaltatia.widget.loading.LoadingView loadingView
                                                   , android.widget.EditText passwordInput
                                                   , com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout passwordWrapper
                                                   , android.widget.TextView saveButton
                                                   , android.widget.TextView titleText
                                                   , android.support.v7.widget.Toolbar toolbar
                                                   , android.widget.EditText usernameInput
                                                   , com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout usernameWrapper
                                                  ) {
        // The superclass gets localFieldCount, the number of observable slots a subclass may
        // register for change notification. The final view fields below are assigned here once and
        // are never replaced.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.hintText = hintText;
        this.loadingView = loadingView;
        this.passwordInput = passwordInput;
        this.passwordWrapper = passwordWrapper;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.usernameInput = usernameInput;
        this.usernameWrapper = usernameWrapper;
    }

    /**
     * getViewmodel returns the viewModel field, so it reflects this setter only if the
     * implementation stores the value there.
     */
    public abstract void setViewmodel(PasswordSettingViewModel viewModel);

    public PasswordSettingViewModel getViewmodel() {
        return viewModel;
    }

    public abstract void setCallback(android.view.View.OnClickListener callback);

    public android.view.View.OnClickListener getCallback() {
        return callback;
    }
}
