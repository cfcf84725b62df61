/*
 * Holds the views of a screen for naming a location, together with two bindable values, a name
 * location view model and a presenter. The views are a name editor inside an input layout, a
 * loading view, an error bar, and a clickable action area with its label. The constructor only
 * stores the eight view references. FragmentNameLocationNewIpcBindingImpl supplies the abstract
 * setters, which write mViewModel and mPresenter and bind them to these views.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.NameLocationViewModel;

public abstract class FragmentNameLocationNewIpcBinding extends android.databinding.ViewDataBinding {

    public final android.widget.ImageView imageView;
    public final android.view.View divider;
    public final android.widget.EditText nameEditor;
    public final com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout inputLayout;
    public final com.jaltatia.widget.loading.LoadingView loadingView;
    public final android.widget.FrameLayout actionContainer;
    public final com.jaltatia.widget.errorbar.ErrorBar errorBar;
    public final android.widget.TextView actionText;
    /**
     * Backing fields for the getters, null until the Impl setters store a value; those setters
     * also flag a rebind.
     */
    protected NameLocationViewModel mViewModel;
    protected Presenter mPresenter;

    protected FragmentNameLocationNewIpcBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.view.View divider
        , android.widget.EditText nameEditor
        , com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout inputLayout
        , com.jaltatia.widget.loading.LoadingView loadingView
        , android.widget.FrameLayout actionContainer
        , com.jaltatia.widget.errorbar.ErrorBar errorBar
        , android.widget.TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.divider = divider;
        this.nameEditor = nameEditor;
        this.inputLayout = inputLayout;
        this.loadingView = loadingView;
        this.actionContainer = actionContainer;
        this.errorBar = errorBar;
        this.actionText = actionText;
    }

    /**
     * Variable id 26 reaches this setter through setVariable in the Impl.
     */
    public abstract void setViewModel(NameLocationViewModel viewModel);

    public NameLocationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(Presenter Presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

}
