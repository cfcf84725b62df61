package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;

/**
 * Binds a LensMaskViewModel to the privacy-mode screen. Two observable Boolean states drive the
 * loading view and the mask switch. Observer slots 0-2 match the ids handled in onFieldChange.
 */
public class ActivityPrivacyModeBindingImpl extends ActivityPrivacyModeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that have no binding expression a fixed slot in the bindings array. Slots
     * 0-2 are the tagged views that mapBindings finds on its own.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.privacy_mode_item_bg, 4);
        sViewsWithIds.put(R.id.textView8, 5);
        sViewsWithIds.put(R.id.textView9, 6);
    }
    // views
    private final FrameLayout rootFrame;

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. Returning true
        // asks for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) variable, bindingComponentLayoutId);
            case 1 :
                return onFirstStateChanged((MutableLiveData<Boolean>) variable, bindingComponentLayoutId);
            case 2 :
                return onSecondStateChanged((MutableLiveData<Boolean>) variable, bindingComponentLayoutId);
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }



    public ActivityPrivacyModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, so slots run from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacyModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
        , (com.jaltatia.widget.loading.LoadingView) bindings[2]
        , (android.view.View) bindings[4]
        , (android.widget.Switch) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.support.v7.widget.Toolbar) bindings[3]
        );
        // Clears the binding tags that mapBindings used to locate the tagged views.
        this.loadingView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.maskSwitch.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit, so the first
        // executeBindings evaluates every expression.
        invalidateAll();
    }
    // dirty bits: 0x1 loading, 0x2 viewModel.lensMaskEnableData, 0x4 viewModel.secondEnableData,
    // 0x10 viewModel, 0x20 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;


    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 20, 23 and 26 are accepted. Any other id returns false so the caller knows the
        // variable was not handled here.
        switch(variableId) {
            case 20 :
                setLoading((LiveData<Boolean>) variable);
                return true;
            case 23 :
                setMacAddress((String) variable);
                return true;
            case 26 :
                setViewModel((com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setLoading(LiveData<Boolean> loading) {
        this.loading = loading;
    }

    @Override
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void setViewModel(LensMaskViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets only the viewModel bit. Both state expressions also test it through masks 0x32
            // and 0x34, so replacing the model rereads both states.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    private boolean onLoadingChanged(LiveData<Boolean> viewModelLoading, int fieldId) {
        // Only field id 0, a whole-value change, sets the dirty bit. Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstStateChanged(MutableLiveData<Boolean> viewModelLensMaskEnableData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondStateChanged(MutableLiveData<Boolean> viewModelSecondEnableData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during binding then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean viewModelSecondEnableDataGet = false;
        MutableLiveData<Boolean> viewModelSecondEnableData = null;
        java.lang.Boolean viewModelFirstStateChangedGet = null;
        java.lang.Boolean viewModelSecondStateChangedGet = null;
        com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel viewModel = this.viewModel;
        MutableLiveData<Boolean> viewModelLensMaskEnableData = null;

        // 0x36 is viewModel (0x10), invalidate all (0x20) and the two state bits (0x2, 0x4).
        if ((dirtyFlags & 0x36L) != 0) {
            // read viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if((dirtyFlags & 0x32L) != 0) {
                if (viewModelNotNull) {
                        viewModelLensMaskEnableData = viewModel.lensMaskEnableData;
                }
                // Registering before reading moves the observer from the old LiveData to the new
                // one. With a null model the slot is unregistered.
                updateLiveDataRegistration(1, viewModelLensMaskEnableData);
                if (viewModelLensMaskEnableData != null) {
                    // read the current value of viewModel.lensMaskEnableData
                    viewModelFirstStateChangedGet = viewModelLensMaskEnableData.getValue();
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if (viewModelNotNull) {
                        viewModelSecondEnableData = viewModel.secondEnableData;
                }
                // The slot index must stay 2 to match case 2 in onFieldChange.
                updateLiveDataRegistration(2, viewModelSecondEnableData);
                if (viewModelSecondEnableData != null) {
                    // read the current value of viewModel.secondEnableData
                    viewModelSecondStateChangedGet = viewModelSecondEnableData.getValue();
                }


                // read safeUnbox(viewModelSecondStateChangedGet)
                viewModelSecondEnableDataGet = ViewDataBinding.safeUnbox(viewModelSecondStateChangedGet);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The raw Boolean is passed through, so it is null when there is no model or no value
            // yet.
            BindingAdapterUtils.setLoading(this.loadingView, viewModelFirstStateChangedGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // safeUnbox turns a null value into false, so the switch shows unchecked when no state
            // is available.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maskSwitch, viewModelSecondEnableDataGet);
        }
    }
}
