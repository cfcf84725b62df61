/*
 * Keeps an alarm-type screen in step with a view model and a radio-group listener. The constructor
 * maps the inflated views into a slot array, hands the typed views to the base class and forces a
 * full first pass. Each setter, and the observer for viewModel.loading, only ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * same lock and redraws just the outputs they touch. Bit 0x1 means loading changed, 0x2 the
 * listener, 0x4 the view model and 0x8 a full invalidate.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

/**
 * Apart from the root FrameLayout, every view this class writes to is a field inherited from the
 * base class.
 */
public class ActivityAlarmTypeBindingImpl extends ActivityAlarmTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression get fixed slots 3 to 6 in the array
        // mapBindings fills; slots 0 to 2 hold the root, the radio group and the loading view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.sound, 4);
        sViewsWithIds.put(R.id.light, 5);
        sViewsWithIds.put(R.id.sound_light, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;


    public ActivityAlarmTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one more than the highest index 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable registration slot, index 0, which executeBindings uses for
        // viewModel.loading; the cast order must match the base constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[5]
            , (com.jaltatia.widget.loading.LoadingView) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[3]
            );
        // Clearing the tags on the bound views removes the markers used to find them while
        // mapping.
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioGroup.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings writes every output.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 is in every mask executeBindings tests.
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
        // Unknown ids leave the binding untouched and return false.
        if (2 == variableId) {
            setListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.widget.RadioGroup.OnCheckedChangeListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 reaches only the radio group listener branch, not the loading view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 refreshes the loading registration and visibility, since a new view model
            // can bring a different loading observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the registration made for viewModel.loading in executeBindings.
                return onLoadingChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(android.databinding.ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change an ObservableBoolean reports when its value is
            // set; returning true tells the base class to schedule a rebind.
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that lands during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        android.widget.RadioGroup.OnCheckedChangeListener listener = this.listener;
        // viewModel.loading
        android.databinding.ObservableBoolean viewModelLoading = null;
        // viewModel
        com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel viewModel = this.viewModel;
        // viewModel.loading.get()
        boolean viewModelLoadingGet = false;
        // viewModel.loading.get() ? View.VISIBLE : View.GONE
        int viewModelLoadingGetViewVISIBLEViewGONE = 0;

        // For example, if only setListener ran, the flags are 0x2, 0x2 & 0xd is 0, and the loading
        // view is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Points slot 0 at the current loading observable, so after a view model swap the
                // old one stops triggering rebinds.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                // These extra bits only mark which branch was chosen in the local copy;
                // mDirtyFlags is not touched.
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // A null view model or null loading leaves the flag false, so the loading view is
                // GONE; true gives VISIBLE.
                viewModelLoadingGetViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((0xdL & dirtyFlags) != 0) {

                this.loadingView.setVisibility(viewModelLoadingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The null inverse listener means the checked state is not written back to any field;
            // only the supplied listener reacts to changes.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, listener, (android.databinding.InverseBindingListener)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
