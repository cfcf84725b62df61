/*
 * Binds the detection region settings layout to a DetectionSettingsViewModel and a click listener,
 * watching three ObservableBoolean fields of the view model in slots 0 to 2. Setters and
 * observable callbacks OR a bit into mDirtyFlags and request a rebind. executeBindings takes the
 * bits and clears them under the lock, then updates only the views whose masks they hit. Bits: 0x1
 * sensitivityEnabled, 0x2 fullScreenRegion, 0x4 alarmEnabled, 0x8 listener, 0x10 view model, 0x20
 * full invalidation. This numbering differs from the Land binding, so masks cannot be copied
 * between the two.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel;

public class ActivityDetectionRegionSettingBindingImpl extends ActivityDetectionRegionSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views found by id take slots 7 to 12 of the 13-slot array. Slots 0 to 6 are found by
     * binding tag, and those seven views have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.setting_area_title_tv, 9);
        sViewsWithIds.put(R.id.setting_area_container, 10);
        sViewsWithIds.put(R.id.setting_cover_iv, 11);
        sViewsWithIds.put(R.id.action_region, 12);
    }
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ActivityDetectionRegionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDetectionRegionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one per case in onFieldChange. This layout fills alarmContainer,
        // the three region FrameLayouts, sensitivityLayout, toolbarTitle and the toolbar views. It
        // passes null for settingCoverView, dividerView, dividerIv, regionStatusBadge and the
        // region ImageViews, so those fields are null on this binding.
        super(bindingComponent, root, 3
            , (View) bindings[12]
            , (View) bindings[5]
            , null
            , (android.widget.FrameLayout) bindings[4]
            , null
            , (android.widget.FrameLayout) bindings[3]
            , null
            , (View) bindings[2]
            , null
            , null
            , (android.widget.FrameLayout) bindings[1]
            , null
            , null
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (ImageView) bindings[11]
            , (TextView) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.support.design.widget.AppBarLayout) bindings[7]
            );
        this.alarmContainer.setTag(null);
        this.regionMaskLayout.setTag(null);
        this.regionAddLayout.setTag(null);
        this.sensitivityLayout.setTag(null);
        this.regionStatusLayout.setTag(null);
        this.settingAreaContainer.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so visibility and listeners are set even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in each of 0x37, 0x31, 0x32, 0x34 and 0x28, so this one assignment makes
                // every update run.
                mDirtyFlags = 0x20L;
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
        // Returns false for any other id. A wrong object type for id 2 or 26 fails the cast.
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
            // Bit 0x8 appears only in mask 0x28, so a new listener re-sets the three click
            // listeners and no visibility is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DetectionSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in 0x31, 0x32 and 0x34 but not 0x28. A new view model therefore re-reads
            // and re-registers all three observables while the click listeners stay as they were.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0
        // sensitivityEnabled, 1 fullScreenRegion, 2 alarmEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSensitivityEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFullScreenRegion((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAlarmEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-object change an ObservableBoolean reports,
     * and ORs its own bit (0x1, 0x2 or 0x4). It returns true so the base class requests a rebind;
     * any other fieldId returns false.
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
    private boolean onChangeViewModelFullScreenRegion(ObservableBoolean ViewModelFullScreenRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlarmEnabled(ObservableBoolean ViewModelAlarmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change that lands mid-pass sets a new
            // bit and leads to a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Listener = listener;
        int ViewModelFullScreenRegionViewVISIBLEViewGONE = 0;
        int ViewModelAlarmEnabledViewGONEViewVISIBLE = 0;
        int ViewModelSensitivityEnabledViewGONEViewVISIBLE = 0;
        DetectionSettingsViewModel viewModel = this.viewModel;
        ObservableBoolean ViewModelSensitivityEnabled = null;
        ObservableBoolean ViewModelFullScreenRegion = null;
        ObservableBoolean ViewModelAlarmEnabled = null;
        boolean ViewModelSensitivityEnabledGet = false;
        boolean ViewModelFullScreenRegionGet = false;
        boolean ViewModelAlarmEnabledGet = false;

        // Example: only fullScreenRegion changed, so the flags are 0x2. 0x2 & 0x37 is nonzero;
        // 0x31 and 0x34 miss the bit and 0x32 hits it, so only toolbarTitle's visibility is
        // rewritten.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.sensitivityEnabled
                        ViewModelSensitivityEnabled = viewModel.sensitivityEnabled;
                    }
                    // Registers on each pass through this block so slot 0 follows the current view
                    // model. With no view model it registers null, and the value stays false.
                    updateRegistration(0, ViewModelSensitivityEnabled);

                    if (ViewModelSensitivityEnabled != null) {
                        ViewModelSensitivityEnabledGet = ViewModelSensitivityEnabled.get();
                    }

                    if((dirtyFlags & 0x31L) != 0) {
                        // Inverted: sensitivityEnabled true hides sensitivityLayout, while false
                        // or no view model shows it.
                        if(ViewModelSensitivityEnabledGet) {
                                dirtyFlags |= 0x800L;
                                ViewModelSensitivityEnabledViewGONEViewVISIBLE = View.GONE;
                        } else {
                                dirtyFlags |= 0x400L;
                                ViewModelSensitivityEnabledViewGONEViewVISIBLE = View.VISIBLE;
                        }
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.fullScreenRegion
                        ViewModelFullScreenRegion = viewModel.fullScreenRegion;
                    }
                    updateRegistration(1, ViewModelFullScreenRegion);

                    if (ViewModelFullScreenRegion != null) {
                        ViewModelFullScreenRegionGet = ViewModelFullScreenRegion.get();
                    }

                    if((dirtyFlags & 0x32L) != 0) {
                        // Not inverted, unlike the other two: fullScreenRegion true shows
                        // toolbarTitle, while false or a missing view model hides it.
                        if(ViewModelFullScreenRegionGet) {
                                dirtyFlags |= 0x200L;
                                ViewModelFullScreenRegionViewVISIBLEViewGONE = View.VISIBLE;
                        } else {
                                dirtyFlags |= 0x100L;
                                ViewModelFullScreenRegionViewVISIBLEViewGONE = View.GONE;
                        }
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.alarmEnabled
                        ViewModelAlarmEnabled = viewModel.alarmEnabled;
                    }
                    updateRegistration(2, ViewModelAlarmEnabled);

                    if (ViewModelAlarmEnabled != null) {
                        ViewModelAlarmEnabledGet = ViewModelAlarmEnabled.get();
                    }

                    if((dirtyFlags & 0x34L) != 0) {
                        // alarmEnabled true hides alarmContainer, while false or no view model
                        // shows it.
                        if(ViewModelAlarmEnabledGet) {
                                dirtyFlags |= 0x80L;
                                ViewModelAlarmEnabledViewGONEViewVISIBLE = View.GONE;
                        } else {
                                dirtyFlags |= 0x40L;
                                ViewModelAlarmEnabledViewGONEViewVISIBLE = View.VISIBLE;
                        }
                    }
            }
        }
        // Each view update repeats the mask of the block that computed its value, so a view is
        // never written with an uncomputed default.
        if ((dirtyFlags & 0x34L) != 0) {

                this.alarmContainer.setVisibility(ViewModelAlarmEnabledViewGONEViewVISIBLE);
        }
        // Mask 0x28 is listener or full invalidation; the same listener, possibly null, goes to
        // all three layouts.
        if ((dirtyFlags & 0x28L) != 0) {

            this.regionMaskLayout.setOnClickListener(Listener);
            this.regionAddLayout.setOnClickListener(Listener);
            this.regionStatusLayout.setOnClickListener(Listener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                this.sensitivityLayout.setVisibility(ViewModelSensitivityEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                this.toolbarTitle.setVisibility(ViewModelFullScreenRegionViewVISIBLEViewGONE);
        }
    }
}
