/*
 * Shows the crop icon loading view while the view model's loading ObservableBoolean is true, and
 * routes cropButton clicks to the presenter. Setting either variable or a change in loading ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings then takes the bits, registers the
 * loading observable again and updates the visibility. The bits are 0x1 for loading, 0x2 for
 * presenter, 0x4 for view model and 0x8 for a full refresh.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.BR;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.CropIconViewModel;

public class FragmentCropIconNewIpcBindingImpl extends FragmentCropIconNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * cropImageView is found by resource id and fills slot 3; nothing is bound to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_crop_icon_ucv, 3);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public FragmentCropIconNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array: root, cropButton, loadingView and cropImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCropIconNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field: viewModel.loading at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (com.jaltatia.widget.loading.LoadingView) bindings[2]
            , (com.jaltatia.widget.cropImageView.UCropView) bindings[3]
            );
        this.cropButton.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback5 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks of executeBindings, so a full refresh attaches the listener
                // again and re-reads loading.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 is the presenter variable id and 26 the viewModel id; other ids return false.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (26 == variableId) {
            setViewModel((CropIconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x2 is in no mask of executeBindings: the presenter is read only at click time, so
            // replacing it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CropIconViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xd mask, so a new view model re-registers and re-reads loading.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        // Only a whole-object change marks bit 0x1; returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        int viewModelLoadingGetViewGoneViewVisible = 0;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.CropIconViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;

        // 0xd is loading (0x1) plus view model (0x4) plus full refresh (0x8); a null view model or
        // null loading leaves viewModelLoadingGet false.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Registering again swaps observation to the current loading object, or clears it
                // when that object is null.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.loading.get() ? View.VISIBLE : View.GONE
            viewModelLoadingGetViewGoneViewVisible = (viewModelLoadingGet) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on 0x8, that is on the first pass or after
            // invalidateAll.
            this.cropButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.loadingView.setVisibility(viewModelLoadingGetViewGoneViewVisible);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;



        // The presenter is read at click time, so clicks before setPresenter or after it is set to
        // null are ignored; sourceId isn't checked because only cropButton has a listener.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
