/*
 * Abstract binding for a device password check screen: it exposes the layout's views by name and
 * holds the two variables the layout binds, a PasswordSettingViewModel and a View.OnClickListener.
 * Subclasses implement the setters, which store into mViewmodel and mCallback and schedule a
 * rebind. The getters return those fields directly, so each is null until its setter runs.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;

public abstract class FragmentDevicePasswordCheckBinding extends ViewDataBinding {

    public final android.widget.ImageView close;
    public final android.widget.TextView forgotPassword;
    public final android.widget.TextView fpcConfirmTxt;
    public final com.jaltatia.widget.loading.LoadingView loadingView;
    public final android.widget.TextView notetext;
    public final android.widget.EditText password;
    public final com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout passwordWrapper;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView txtTitle;

    protected FragmentDevicePasswordCheckBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView close
        , android.widget.TextView forgotPassword
        , android.widget.TextView fpcConfirmTxt
        , com.jaltatia.widget.loading.LoadingView loadingView
        , android.widget.TextView notetext
        , android.widget.EditText password
        , com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout passwordWrapper
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.forgotPassword = forgotPassword;
        this.fpcConfirmTxt = fpcConfirmTxt;
        this.loadingView = loadingView;
        this.notetext = notetext;
        this.password = password;
        this.passwordWrapper = passwordWrapper;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
    }

    public abstract void setViewmodel(com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel viewmodel);
    /**
     * In the subclass, this one listener is set on close, fpcConfirmTxt and notetext, so it
     * receives clicks from all three.
     */
    public abstract void setCallback(android.view.View.OnClickListener callback);
    public com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel getViewmodel() {
        return mViewmodel;
    }
    public android.view.View.OnClickListener getCallback() {
        return mCallback;
    }

    /**
     * Written by the subclass setter and read at the start of each executeBindings pass.
     */
    protected com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel mViewmodel;
    protected android.view.View.OnClickListener mCallback;

}
