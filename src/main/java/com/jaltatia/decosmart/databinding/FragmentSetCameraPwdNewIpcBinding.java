/*
 * Declares the view-binding holder for the camera-password screen. It carries only final
 * references to the action button, bottom frame, password field, input layout, divider and loading
 * view, and has no bound variables or setters.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public abstract class FragmentSetCameraPwdNewIpcBinding extends ViewDataBinding {

    public final Button actionButton;

    public final FrameLayout bottomFrame;

    public final EditText passwordEdit;

    public final MultiOperationInputLayout inputLayout;

    public final View dividerView;

    public final LoadingView loadingView;

    /**
     * Each view arrives already resolved and stays fixed; _localFieldCount goes straight to the
     * base class.
     */
    protected FragmentSetCameraPwdNewIpcBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, FrameLayout bottomFrame, EditText passwordEdit, MultiOperationInputLayout inputLayout, View dividerView, LoadingView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.bottomFrame = bottomFrame;
        this.passwordEdit = passwordEdit;
        this.inputLayout = inputLayout;
        this.dividerView = dividerView;
        this.loadingView = loadingView;
    }

}
