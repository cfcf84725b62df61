/*
 * Holds the views of a screen for naming a camera, together with two bindable values, an
 * onboarding view model and a presenter. The views are a name editor within its wrapper, an error
 * bar, a divider and a clickable action area. The constructor only stores the five view
 * references. FragmentNameYourCameraNewIpcBindingImpl supplies the abstract setters that fill
 * mOnboardingViewModel and mPresenter for the getters.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public abstract class FragmentNameYourCameraNewIpcBinding extends android.databinding.ViewDataBinding {

    public final com.jaltatia.widget.errorbar.ErrorBar errorBar;
    public final android.view.View divider;
    public final android.widget.FrameLayout actionContainer;
    public final android.widget.EditText nameEditor;
    public final com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout nameEditorWrapper;
    /**
     * Null until the matching setter runs; the Impl setters store the value and flag a rebind.
     */
    protected OnboardingViewModel mOnboardingViewModel;
    protected Presenter mPresenter;

    protected FragmentNameYourCameraNewIpcBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.jaltatia.widget.errorbar.ErrorBar errorBar
        , android.view.View divider
        , android.widget.FrameLayout actionContainer
        , android.widget.EditText nameEditor
        , com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout nameEditorWrapper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorBar = errorBar;
        this.divider = divider;
        this.actionContainer = actionContainer;
        this.nameEditor = nameEditor;
        this.nameEditorWrapper = nameEditorWrapper;
    }

    /**
     * Variable id 53 reaches this setter through setVariable in the Impl.
     */
    public abstract void setOnboardingViewModel(OnboardingViewModel onboardingViewModel);

    public OnboardingViewModel getOnboardingViewModel() {
        return mOnboardingViewModel;
    }

    public abstract void setPresenter(Presenter Presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

}
