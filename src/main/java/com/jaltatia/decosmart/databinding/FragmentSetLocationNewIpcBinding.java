/*
 * Abstract base binding for the set-location screen. It exposes the layout's views as public final
 * fields and holds two variables, a Presenter and a SetLocationViewModel. The setters are
 * abstract, so a subclass decides how a new value triggers a rebind. The getters return whatever
 * the last setter stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SetLocationViewModel;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;

public abstract class FragmentSetLocationNewIpcBinding extends ViewDataBinding {
    // fields
    public final View divideLine;
    public final ErrorBar errorBar;
    public final FrameLayout actionFrame;
    public final TextView actionText;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    // variables
    protected Presenter presenter;
    /**
     * FragmentSetLocationNewIpcBindingImpl reads two ObservableInt fields from this object to
     * style and label the action button.
     */
    protected SetLocationViewModel viewModel;
    public abstract void setViewModel(SetLocationViewModel viewModel);
    public SetLocationViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * The views arrive already cast from the bindings array. localFieldCount is the number of
     * observable slots a subclass may register; FragmentSetLocationNewIpcBindingImpl passes 2.
     */
    protected FragmentSetLocationNewIpcBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View divideLine
        , ErrorBar errorBar
        , LoadingView loadingView
        , FrameLayout actionFrame
        , RecyclerView recyclerView
        , TextView actionText
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.divideLine = divideLine;
        this.errorBar = errorBar;
        this.loadingView = loadingView;
        this.actionFrame = actionFrame;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
    }
}
