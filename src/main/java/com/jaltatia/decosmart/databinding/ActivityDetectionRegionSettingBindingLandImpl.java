/*
 * Binds the Land detection region settings layout to a DetectionSettingsViewModel and a click
 * listener, observing sensitivityEnabled in slot 0 and alarmEnabled in slot 1. Bits: 0x1
 * sensitivityEnabled, 0x2 alarmEnabled, 0x4 listener, 0x8 view model, 0x10 full invalidation.
 * These differ from the other implementation of the same base class. Setters and callbacks OR bits
 * and request a rebind. executeBindings clears the bits under the lock, computes each visibility
 * and writes only the views whose masks were hit; fullScreenRegion is never read here.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel;

public class ActivityDetectionRegionSettingBindingLandImpl extends ActivityDetectionRegionSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 10 come from ids. Slots 0 to 7 are found by binding tag, and their eight views
     * have the tag cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_area_container, 8);
        sViewsWithIds.put(R.id.setting_cover_iv, 9);
        sViewsWithIds.put(R.id.action_region, 10);
    }
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ActivityDetectionRegionSettingBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDetectionRegionSettingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots. This variant fills the image fields, the dividers and
        // regionStatusBadge, but passes null for alarmContainer, the region FrameLayouts,
        // sensitivityLayout, settingAreaTitle, toolbarTitle and the toolbar views, so those fields
        // are null on this binding.
        super(bindingComponent, root, 2
            , (View) bindings[10]
            , null
            , (View) bindings[5]
            , null
            , (ImageView) bindings[4]
            , null
            , (ImageView) bindings[3]
            , null
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , null
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , null
            , (ImageView) bindings[9]
            , null
            , null
            , null
            );
        this.settingCoverView.setTag(null);
        this.regionMaskIv.setTag(null);
        this.regionAddIv.setTag(null);
        this.dividerView.setTag(null);
        this.dividerIv.setTag(null);
        this.regionStatusIv.setTag(null);
        this.regionStatusBadge.setTag(null);
        this.settingAreaContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in 0x1b, 0x19, 0x1a and 0x14, so this one value triggers every update.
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
        // Returns false for other ids; a wrong object type for a known id fails the cast.
        boolean variableSet = true;
        // 2 and 26 are the generated ids of the listener and viewModel variables
        if (2 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((DetectionSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(android.view.View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // 0x4 is only in mask 0x14, so a new listener re-sets the five click listeners and
            // nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DetectionSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 hits 0x19 and 0x1a, so both observables are re-read and re-registered on the new
            // view model. With null, both dividerView and settingCoverView become VISIBLE.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is sensitivityEnabled and slot 1 is alarmEnabled here, unlike the three-slot
        // order of the other implementation, where slot 1 is fullScreenRegion.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSensitivityEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAlarmEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, sets bit 0x1 and returns true so a rebind is requested; only
     * dividerView is recomputed.
     */
    private boolean onChangeViewModelSensitivityEnabled(ObservableBoolean ViewModelSensitivityEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which masks 0x1b and 0x1a contain, so only settingCoverView is recomputed.
     */
    private boolean onChangeViewModelAlarmEnabled(ObservableBoolean ViewModelAlarmEnabled, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock that setters use means a change during the pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Listener = listener;
        ObservableBoolean ViewModelSensitivityEnabled = null;
        boolean ViewModelSensitivityEnabledGet = false;
        ObservableBoolean ViewModelAlarmEnabled = null;
        boolean ViewModelAlarmEnabledGet = false;
        int ViewModelAlarmEnabledViewGONEViewVISIBLE = 0;
        int ViewModelSensitivityEnabledViewGONEViewVISIBLE = 0;
        com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel ViewModel = viewModel;

        // Example: alarmEnabled turns true, so the flags are 0x2. 0x19 misses the bit and 0x1a
        // hits it, so settingCoverView becomes GONE while dividerView and the listeners are left
        // alone.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.sensitivityEnabled
                        ViewModelSensitivityEnabled = ViewModel.sensitivityEnabled;
                    }
                    // With no view model this registers null, dropping the listener from the
                    // previous view model's observable.
                    updateRegistration(0, ViewModelSensitivityEnabled);

                    if (ViewModelSensitivityEnabled != null) {
                        ViewModelSensitivityEnabledGet = ViewModelSensitivityEnabled.get();
                    }

                    if((dirtyFlags & 0x19L) != 0) {
                        // sensitivityEnabled true hides dividerView, while false or no view model
                        // shows it.
                        if(ViewModelSensitivityEnabledGet) {
                                dirtyFlags |= 0x100L;
                                ViewModelSensitivityEnabledViewGONEViewVISIBLE = View.GONE;
                        } else {
                                dirtyFlags |= 0x80L;
                                ViewModelSensitivityEnabledViewGONEViewVISIBLE = View.VISIBLE;
                        }
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.alarmEnabled
                        ViewModelAlarmEnabled = ViewModel.alarmEnabled;
                    }
                    updateRegistration(1, ViewModelAlarmEnabled);

                    if (ViewModelAlarmEnabled != null) {
                        ViewModelAlarmEnabledGet = ViewModelAlarmEnabled.get();
                    }

                    if((dirtyFlags & 0x1aL) != 0) {
                        // alarmEnabled true hides settingCoverView, while false or no view model
                        // shows it.
                        if(ViewModelAlarmEnabledGet) {
                                dirtyFlags |= 0x40L;
                                ViewModelAlarmEnabledViewGONEViewVISIBLE = View.GONE;
                        } else {
                                dirtyFlags |= 0x20L;
                                ViewModelAlarmEnabledViewGONEViewVISIBLE = View.VISIBLE;
                        }
                    }
            }
        }
        // Same mask as the computing block, so settingCoverView is only written in a pass that
        // computed its value.
        if ((dirtyFlags & 0x1aL) != 0) {

                this.settingCoverView.setVisibility(ViewModelAlarmEnabledViewGONEViewVISIBLE);
        }
        // Mask 0x14 is listener or full invalidation; a null listener is passed through to all
        // five views.
        if ((dirtyFlags & 0x14L) != 0) {

            this.regionMaskIv.setOnClickListener(Listener);
            this.regionAddIv.setOnClickListener(Listener);
            this.dividerIv.setOnClickListener(Listener);
            this.regionStatusIv.setOnClickListener(Listener);
            this.regionStatusBadge.setOnClickListener(Listener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                this.dividerView.setVisibility(ViewModelSensitivityEnabledViewGONEViewVISIBLE);
        }
    }
}
