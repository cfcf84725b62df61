/*
 * Declares the cloud password check screen binding: eight view references handed in by the
 * subclass constructor, a click callback slot and a password setting view model slot. The getters
 * return what the subclass setters last stored. The setters are abstract so the subclass can
 * record which input changed and request a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public abstract class FragmentCloudPasswordCheckBinding extends ViewDataBinding {
    public final ImageView closeIcon;
    public final TextView hintText;
    public final TextView submitText;
    public final EditText passwordInput;
    public final MultiOperationInputLayout passwordWrapper;
    public final TextView nextText;
    public final Toolbar toolbar;
    public final TextView subtitleText;
    /**
     * One listener is shared by several views, so it has to tell clicks apart by the view it
     * receives.
     */
    protected View.OnClickListener mCallback;
    protected PasswordSettingViewModel mViewmodel;
    /**
     * localFieldCount sizes the observable slots the subclass watches.
     */
    protected FragmentCloudPasswordCheckBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView closeIcon
        , TextView hintText
        , TextView submitText
        , EditText passwordInput
        , MultiOperationInputLayout passwordWrapper
        , TextView nextText
        , Toolbar toolbar
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.hintText = hintText;
        this.submitText = submitText;
        this.passwordInput = passwordInput;
        this.passwordWrapper = passwordWrapper;
        this.nextText = nextText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }
    public abstract void setCallback(View.OnClickListener callback);
    public View.OnClickListener getCallback() {
        return mCallback;
    }
    public abstract void setViewmodel(PasswordSettingViewModel viewmodel);
    public PasswordSettingViewModel getViewmodel() {
        return mViewmodel;
    }
}
