/*
 * Binds the firmware-check views to a FirmwareCheckViewModel and a click callback. Setters, and
 * changes in the model's versionText (slot 0) and loading (slot 1) fields, set bits in mDirtyFlags
 * and request a rebind. executeBindings clears the bits and re-reads only what the set bits need.
 * versionText fills the mboundView1 text, loading decides which of updateTipsLayout and
 * updateButton is shown, and the callback is attached to updateButton.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentFirmwareCheckBindingImpl extends FragmentFirmwareCheckBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id only take slots 4 to 6. Slots 0 to 3 hold the root, the version text,
        // updateTipsLayout and updateButton, which get bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.fw_update_tips, 6);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public FragmentFirmwareCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches slots 0 and 1, which executeBindings registers.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[4]
            );
        this.updateTipsLayout.setTag(null);
        this.updateButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit. It is inside every mask tested below (0x1b, 0x19, 0x1a
            // and 0x14), so the first pass binds the text, the visibility and the listener.
            mDirtyFlags = 0x10L;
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
        // Ids 64 and 17 match the ones the setters send through notifyPropertyChanged; any other
        // id returns false.
        if (64 == variableId) {
            setCallback((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setViewmodel((com.jaltatia.decosmart.newipc.setting.firmware.FirmwareCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(android.view.View.OnClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x14, so a new callback only re-attaches the button
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.setting.firmware.FirmwareCheckViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new model makes the next pass re-read
            // versionText and loading and re-register slots 0 and 1.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChecking((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(android.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        // Bit 0x1 is only in 0x19, so a new version string resets the text without re-reading
        // loading.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecking(android.databinding.ObservableBoolean ViewModelChecking, int fieldId) {
        // Bit 0x2 is only in 0x1a, so a change in loading re-runs the visibility branch alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener callback = this.callback;
        com.jaltatia.decosmart.newipc.setting.firmware.FirmwareCheckViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelVersion = null;
        android.databinding.ObservableBoolean viewModelChecking = null;
        int booleanViewModelCheckingViewGONEViewVISIBLE = 0;
        int booleanViewModelCheckingViewVISIBLEViewGONE = 0;
        boolean viewModelCheckingGet = false;
        java.lang.String viewModelVersionMboundView1AndroidStringEmptyViewModelVersion = null;

        // 0x1b is the union of the version mask 0x19 and the loading mask 0x1a, so this block is
        // skipped when only the callback changed.
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.versionText
                        viewModelVersion = viewModel.versionText;
                    }
                    updateRegistration(0, viewModelVersion);


                    if (viewModelVersion != null) {
                        // read viewModel.versionText.get()
                        viewModelVersionMboundView1AndroidStringEmptyViewModelVersion = viewModelVersion.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelChecking = viewModel.loading;
                        }
                        updateRegistration(1, viewModelChecking);


                        if (viewModelChecking != null) {
                            // read viewModel.loading.get()
                            viewModelCheckingGet = viewModelChecking.get();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelCheckingGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                        booleanViewModelCheckingViewVISIBLEViewGONE = ((viewModelCheckingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.loading.get() ? View.GONE : View.VISIBLE
                        booleanViewModelCheckingViewGONEViewVISIBLE = ((viewModelCheckingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Exactly one of the two views is visible. When loading is true, updateTipsLayout
            // shows and updateButton is hidden with GONE; when it is false, the reverse happens. A
            // null model counts as false, so the button shows.
            this.updateTipsLayout.setVisibility(booleanViewModelCheckingViewVISIBLEViewGONE);
            this.updateButton.setVisibility(booleanViewModelCheckingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null callback clears the button's click listener.
            this.updateButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null versionText field, or no model at all, leaves the string null, which clears
            // the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVersionMboundView1AndroidStringEmptyViewModelVersion);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
