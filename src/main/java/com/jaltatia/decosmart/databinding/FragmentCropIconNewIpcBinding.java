/*
 * Abstract binding for the crop icon fragment layout: it exposes three views as public fields and
 * holds a Presenter and a CropIconViewModel, which its subclass stores, observes and uses for
 * clicks.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.CropIconViewModel;
import com.jaltatia.widget.cropImageView.UCropView;
import com.jaltatia.widget.loading.LoadingView;

public abstract class FragmentCropIconNewIpcBinding extends ViewDataBinding {
    // region members
    //------------------------------------------------------------------------------------------
    protected Presenter presenter;
    /**
     * Set only through the abstract setters: FragmentCropIconNewIpcBindingImpl reads
     * viewModel.loading for the loading view and calls presenter when cropButton is clicked.
     */
    protected CropIconViewModel viewModel;
    //------------------------------------------------------------------------------------------
    // endregion

    // region views
    //------------------------------------------------------------------------------------------
    public final ImageButton cropButton;
    public final LoadingView loadingView;
    public final UCropView cropImageView;
    //------------------------------------------------------------------------------------------
    // endregion

    protected FragmentCropIconNewIpcBinding(DataBindingComponent bindingComponent,
                                            View root, int localFieldCount,
                                            ImageButton cropButton,
                                            LoadingView loadingView,
                                            UCropView cropImageView) {
        // localFieldCount is the number of observables the subclass registers;
        // FragmentCropIconNewIpcBindingImpl passes 1.
        super(bindingComponent, root, localFieldCount);
        this.cropButton = cropButton;
        this.loadingView = loadingView;
        this.cropImageView = cropImageView;
    }

    // region getter, setter
    //------------------------------------------------------------------------------------------

    public abstract void setPresenter(Presenter presenter);

    /**
     * Returns the last value given to setPresenter, or null if none has been set.
     */
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Implementations must store the value and schedule a rebind so that the views reflect it.
     */
    public abstract void setViewModel(CropIconViewModel viewModel);

    public CropIconViewModel getViewModel() {
        return viewModel;
    }
    //------------------------------------------------------------------------------------------
    // endregion
}
