/*
 * Shows or hides the loading view of the light-frequency screen from an ObservableBoolean on the
 * view model. setViewmodel marks a dirty bit and requests a rebind. executeBindings then reads the
 * view model's loading field, registers it as observed field 0, and maps its value to VISIBLE or
 * GONE. When that boolean changes later, onFieldChange marks bit 0x1 so the next rebind repeats
 * the read. The dirty bits are shared state guarded by synchronizing on the binding, and the
 * callback is stored without scheduling any view update.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ActivityLightAdjustBindingImpl extends ActivityLightAdjustBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The loading view takes slot 1, which has no id entry here. With the root at slot 0 the
     * highest slot is 6, hence the array size of 7 below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.auto, 4);
        sViewsWithIds.put(R.id.hz_50, 5);
        sViewsWithIds.put(R.id.hz_60, 6);
    }
    private final android.widget.FrameLayout rootLayout;

    /**
     * Bits: 0x1 means the loading field changed, 0x4 a new view model, 0x8 a full invalidate; 0x10
     * and 0x20 record which branch of the visibility choice was taken. Starts at -1 so bindings
     * count as pending before the first pass.
     */
    private long dirtyFlags = -1;
    public ActivityLightAdjustBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLightAdjustBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot is tracked, index 0, used for the view model's loading
        // boolean.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[4]
            , (com.jaltatia.widget.loading.LoadingView) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit and falls within mask 0xd, so the visibility
                // binding reruns.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 64 goes to setCallback and id 17 to setViewmodel; any other id returns false to
        // report it was not handled.
        switch(variableId) {
            case 64 :
                setCallback((android.view.View.OnClickListener) variable);
                break;
            case 17 :
                setViewmodel((com.jaltatia.decosmart.newipc.setting.LightFrequencyViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setCallback(android.view.View.OnClickListener Callback) {
        // Only stores the listener: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.callback = Callback;
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.setting.LightFrequencyViewModel viewmodel) {
        // Flagging 0x4 makes the next executeBindings re-read the new view model's loading field
        // and move the observer registration to it.
        this.viewmodel = viewmodel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the ObservableBoolean registered in executeBindings; no other ids are
                // tracked.
                return onAutoModeChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onAutoModeChanged(android.databinding.ObservableBoolean AutoMode, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole observable changed. Marking 0x1 and returning true lets
            // the framework schedule a rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewmodelAutoModeViewVISIBLEViewGONE = 0;
        boolean autoModeGet = false;
        android.databinding.ObservableBoolean viewmodelAutoMode = null;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during the
            // rebind sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.setting.LightFrequencyViewModel viewmodel = this.viewmodel;

        // 0xd = 0x1 | 0x4 | 0x8, covering a changed loading value, a new view model or a full
        // invalidate. Example: after only setViewmodel the flags are 0x4, and 0x4 & 0xd is
        // non-zero, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.autoMode
                    viewmodelAutoMode = viewmodel.loading;
                }
                // Registers the current observable as field 0, or null when there is no view
                // model. This replaces any earlier registration, so a swapped-out view model stops
                // triggering rebinds.
                updateRegistration(0, viewmodelAutoMode);


                // With a null view model or field, autoModeGet stays false and the loading view is
                // set to GONE.
                if (viewmodelAutoMode != null) {
                    // read viewmodel.autoMode.get()
                    autoModeGet = viewmodelAutoMode.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(autoModeGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewmodel.autoMode.get() ? View.VISIBLE : View.GONE
                viewmodelAutoModeViewVISIBLEViewGONE = ((autoModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.loadingView.setVisibility(viewmodelAutoModeViewVISIBLEViewGONE);
        }
    }
}
