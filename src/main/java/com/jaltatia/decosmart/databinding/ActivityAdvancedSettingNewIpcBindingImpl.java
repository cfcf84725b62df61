/*
 * Binds the advanced settings layout to three view models and a click callback, pushing their
 * state into the views. Each setter and each observable change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, reads only
 * the values the set bits touch, re-registers the observables it reads, and writes only to the
 * affected views. Bits 0 to 9 track the ten watched observables, 0x400 to 0x2000 the four
 * variables and 0x4000 a full invalidation. The loading view merges three loading flags, read in
 * order so later reads are skipped once one is true.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.decosmart.newipc.setting.AdvancedSettingViewModel;
import com.jaltatia.widget.loading.LoadingView;

public class ActivityAdvancedSettingNewIpcBindingImpl extends ActivityAdvancedSettingNewIpcBinding  {

    /**
     * sIncludes is null because the layout includes no other bound layouts. sViewsWithIds lists
     * views that have an id but no binding expression, giving each a slot from 11 to 16 in the
     * array mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.account_item, 13);
        sViewsWithIds.put(R.id.osd_item, 14);
        sViewsWithIds.put(R.id.lens_mask_item, 15);
        sViewsWithIds.put(R.id.frequency_item, 16);
    }
    /**
     * Map of pending work: bits 0 to 9 follow the local field ids in onFieldChange, 0x400 is
     * callback, 0x800 cloudTerraceVM, 0x1000 lensMaskVM, 0x2000 settingVM and 0x4000 everything.
     * It starts as -1, so it reads as dirty until the constructor's invalidateAll replaces it with
     * 0x4000. Every access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * mSettingContainer and mRootLayout carry binding expressions but have no public field, so
     * this class keeps its own references to them.
     */
    private final LinearLayout mSettingContainer;
    private final FrameLayout mRootLayout;

    public ActivityAdvancedSettingNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 17 slots, 0 to 16. Slots 11 to 16 come from the ids in sViewsWithIds
        // and the others from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAdvancedSettingNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable registrations, matching local field ids 0 to 9 used by
        // the registration calls and by onFieldChange. Each slot index cast here must line up with
        // the parent constructor's parameter order.
        super(bindingComponent, root, 10
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (LoadingView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[14]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[12]
            , (Toolbar) bindings[11]
            );
        // The binding tags that mapBindings used to find these views are cleared. The views
        // located through sViewsWithIds were found by id and need no clearing.
        this.cloudTerraceItem.setTag(null);
        this.cloudTerraceStatus.setTag(null);
        this.loadingView.setTag(null);
        this.settingSummary.setTag(null);
        this.osdStatus.setTag(null);
        this.lensMaskContainer.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSettingContainer = (LinearLayout) bindings[7];
        this.mSettingContainer.setTag(null);
        this.cloudTerraceContainer.setTag(null);
        this.accountContainer.setTag(null);
        this.frequencyContainer.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The bit is assigned rather than or-ed in. 0x4000 appears in every mask in executeBindings,
     * so on its own it forces every value to be read and every view to be written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the initial -1. Only executeBindings clears the
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter; each id is the same one that setter
     * passes to notifyPropertyChanged. An unknown id returns false and changes nothing. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setCallback((View.OnClickListener) variable);
        }
        else if (43 == variableId) {
            setCloudTerraceVM((CloudTerraceControlViewModel) variable);
        }
        else if (50 == variableId) {
            setLensMaskVM((LensMaskViewModel) variable);
        }
        else if (44 == variableId) {
            setSettingVM((AdvancedSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * property observers, request a rebind. Storing first means a rebind that runs at once already
     * sees the new value. Example: 0x400 matches only the 0x4400 mask, so the next pass touches
     * nothing but the five click listeners.
     */
    @Override
    public void setCallback(View.OnClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * 0x800 falls within the 0x4840, 0x4800 and 0x790c masks. Replacing cloudTerraceVM therefore
     * refreshes the status text, the alpha, the item's enabled state and the loading view.
     */
    @Override
    public void setCloudTerraceVM(CloudTerraceControlViewModel cloudTerraceVM) {
        this.cloudTerraceVM = cloudTerraceVM;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * 0x1000 falls within 0x5080 and 0x790c, so a new lensMaskVM refreshes the OSD status text and
     * the loading view.
     */
    @Override
    public void setLensMaskVM(LensMaskViewModel lensMaskVM) {
        this.lensMaskVM = lensMaskVM;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * 0x2000 is in every settingVM sub-mask (0x6001, 0x6002, 0x6010, 0x6020, 0x6200) and in
     * 0x790c. A new settingVM therefore re-reads and re-registers all six of its observables.
     */
    @Override
    public void setSettingVM(AdvancedSettingViewModel settingVM) {
        this.settingVM = settingVM;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration or updateLiveDataRegistration
     * in executeBindings, and each handler sets bit 1 shl that id. Returning true makes
     * ViewDataBinding request a rebind; an id outside 0 to 9 returns false. Each cast must match
     * the type registered in that slot: slots 2, 6, 7 and 8 hold LiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSettingVMCloudTerraceVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSettingVMAccountVisibleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onLensMaskVMLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onSettingVMLoadingChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onSettingVMSettingContainerVisibleChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onSettingVMLensMaskVisibleChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onCloudTerraceVMCorrectingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onLensMaskVMEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onCloudTerraceVMLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onSettingVMSettingSummaryChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, marks the slot dirty; any other fieldId is ignored
     * and returns false. The nine handlers below repeat this pattern with their own bits.
     */
    private boolean onSettingVMCloudTerraceVisibleChanged(ObservableBoolean settingVMCloudTerraceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingVMAccountVisibleChanged(ObservableBoolean settingVMAccountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLensMaskVMLoadingChanged(MutableLiveData<Boolean> lensMaskVMLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingVMLoadingChanged(ObservableBoolean settingVMLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingVMSettingContainerVisibleChanged(ObservableBoolean settingVMSettingContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingVMLensMaskVisibleChanged(ObservableBoolean settingVMLensMaskVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onCloudTerraceVMCorrectingChanged(MutableLiveData<Boolean> cloudTerraceVMCorrecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onLensMaskVMEnabledChanged(MutableLiveData<Boolean> lensMaskVMEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onCloudTerraceVMLoadingChanged(MutableLiveData<Boolean> cloudTerraceVMLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingVMSettingSummaryChanged(ObservableField<String> settingVMSettingSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
        // localize variables for thread safety
        View.OnClickListener callback = this.callback;
        CloudTerraceControlViewModel cloudTerraceVM = this.cloudTerraceVM;
        LensMaskViewModel lensMaskVM = this.lensMaskVM;
        AdvancedSettingViewModel settingVM = this.settingVM;
        // The defaults assigned in the else branches are never written to a view. Each write below
        // is guarded by the same mask under which its value was computed.
        float cloudTerraceStatusAlpha;
        String cloudTerraceStatusText;
        boolean cloudTerraceItemEnabled;

        // 0x4840 means an invalidation, a new cloudTerraceVM, or a change in correctingLiveData
        // (slot 6). Registering slot 6 here makes later changes come back through onFieldChange.
        if ((dirtyFlags & 0x4840L) != 0) {
            // read cloudTerraceVM.correctingLiveData
            MutableLiveData<Boolean> cloudTerraceVMCorrecting = ((cloudTerraceVM != null) ? cloudTerraceVM.correctingLiveData : null);
            updateLiveDataRegistration(6, cloudTerraceVMCorrecting);
            // safeUnbox turns a null value into false, so a missing VM or an unset value reads as
            // not correcting.
            boolean cloudTerraceVMCorrectingGet = ViewDataBinding.safeUnbox(cloudTerraceVMCorrecting != null ? cloudTerraceVMCorrecting.getValue() : null);
            if ((dirtyFlags & 0x4840L) != 0) {
                if (cloudTerraceVMCorrectingGet) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
            }

            // dimmed status text while correcting
            cloudTerraceStatusAlpha = cloudTerraceVMCorrectingGet ? 0.4f : 1.0f;
            // The strings are looked up through the cloudTerraceStatus view's own resources. True
            // selects cloud_terrace_correcting_hint and false selects cloud_terrace_correct.
            cloudTerraceStatusText = ((cloudTerraceVMCorrectingGet) ? (cloudTerraceStatus.getResources().getString(R.string.cloud_terrace_correcting_hint)) : (cloudTerraceStatus.getResources().getString(R.string.cloud_terrace_correct)));
            // The enabled state is recomputed only when the VM is replaced or everything is
            // invalidated, and it reads isCorrecting() rather than the LiveData. A change of
            // correctingLiveData alone (0x40) leaves the item's enabled state as it was. With a
            // null VM the value is !false, so the item is enabled.
            cloudTerraceItemEnabled = ((dirtyFlags & 0x4800L) != 0) ? !ViewDataBinding.safeUnbox(Boolean.valueOf(cloudTerraceVM != null ? cloudTerraceVM.isCorrecting() : false)) : false;
        }
        else {
            cloudTerraceStatusText = null;
            cloudTerraceStatusAlpha = 0.0f;
            cloudTerraceItemEnabled = false;
        }

        String osdStatusText;
        // 0x5080 means an invalidation, a new lensMaskVM, or a change in successState (slot 7).
        // True shows setting_on; false or null shows setting_off.
        if ((dirtyFlags & 0x5080L) != 0) {
            // read lensMaskVM.successState
            MutableLiveData<Boolean> lensMaskVMEnabled = ((lensMaskVM != null) ? lensMaskVM.successState : null);
            updateLiveDataRegistration(7, lensMaskVMEnabled);
            boolean lensMaskVMEnabledGet = ViewDataBinding.safeUnbox(lensMaskVMEnabled != null ? lensMaskVMEnabled.getValue() : null);
            if ((dirtyFlags & 0x5080L) != 0) {
                if (lensMaskVMEnabledGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            osdStatusText = ((lensMaskVMEnabledGet) ? (osdStatus.getResources().getString(R.string.setting_on)) : (osdStatus.getResources().getString(R.string.setting_off)));
        }
        else {
            osdStatusText = null;
        }

        boolean settingVMLoadingGet;
        int settingContainerVisibility;
        boolean settingVMLensMaskVisibleGet;
        String settingVMSettingSummaryGet;
        int accountContainerVisibility;
        int cloudTerraceContainerVisibility;
        // 0x7b3f is exactly the union of the six settingVM sub-masks below, so this block is
        // skipped when none of them can be dirty.
        if ((dirtyFlags & 0x7b3fL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                // read settingVM.cloudTerraceVisible
                ObservableBoolean settingVMCloudTerraceVisible = ((settingVM != null) ? settingVM.cloudTerraceVisible : null);
                updateRegistration(0, settingVMCloudTerraceVisible);
                boolean settingVMCloudTerraceVisibleGet = settingVMCloudTerraceVisible != null ? settingVMCloudTerraceVisible.get() : false;
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (settingVMCloudTerraceVisibleGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // A null settingVM or field reads as false and hides the container with GONE, so
                // it takes no space in the layout.
                cloudTerraceContainerVisibility = settingVMCloudTerraceVisibleGet ? View.VISIBLE : View.GONE;
            }
            else {
                cloudTerraceContainerVisibility = 0;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                // read settingVM.accountVisible
                ObservableBoolean settingVMAccountVisible = ((settingVM != null) ? settingVM.accountVisible : null);
                updateRegistration(1, settingVMAccountVisible);
                boolean settingVMAccountVisibleGet = settingVMAccountVisible != null ? settingVMAccountVisible.get() : false;
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (settingVMAccountVisibleGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                accountContainerVisibility = settingVMAccountVisibleGet ? View.VISIBLE : View.GONE;
            }
            else {
                accountContainerVisibility = 0;
            }
            // 0x790c covers every input of the loading view: an invalidation, any of the three VMs
            // replaced, or a change in slot 2, 3 or 8. settingVM.loading comes first in the chain,
            // so it is read whenever any of these is dirty.
            if ((dirtyFlags & 0x790cL) != 0) {
                // read settingVM.loading
                ObservableBoolean settingVMLoading = ((settingVM != null) ? settingVM.loading : null);
                updateRegistration(3, settingVMLoading);
                settingVMLoadingGet = settingVMLoading != null ? settingVMLoading.get() : false;
                if ((dirtyFlags & 0x790cL) != 0) {
                    // Bits 0x400000 and 0x200000 record the result, so cloudTerraceVM.loadingLiveData is
                    // read only when settingVM is not loading.
                    if (settingVMLoadingGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            else {
                settingVMLoadingGet = false;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                // read settingVM.settingContainerVisible
                ObservableBoolean settingVMSettingContainerVisible = ((settingVM != null) ? settingVM.settingContainerVisible : null);
                updateRegistration(4, settingVMSettingContainerVisible);
                boolean settingVMSettingContainerVisibleGet = settingVMSettingContainerVisible != null ? settingVMSettingContainerVisible.get() : false;
                if ((dirtyFlags & 0x6010L) != 0) {
                    if (settingVMSettingContainerVisibleGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                settingContainerVisibility = settingVMSettingContainerVisibleGet ? View.VISIBLE : View.GONE;
            }
            else {
                settingContainerVisibility = 0;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                // read settingVM.lensMaskVisible
                ObservableBoolean settingVMLensMaskVisible = ((settingVM != null) ? settingVM.lensMaskVisible : null);
                // This flag is later passed as a boolean to BindingAdapterUtils.setViewVisibility,
                // unlike the other containers, which get VISIBLE or GONE computed here.
                updateRegistration(5, settingVMLensMaskVisible);
                settingVMLensMaskVisibleGet = settingVMLensMaskVisible != null ? settingVMLensMaskVisible.get() : false;
            }
            else {
                settingVMLensMaskVisibleGet = false;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                // read settingVM.settingSummary
                ObservableField<String> settingVMSettingSummary = ((settingVM != null) ? settingVM.settingSummary : null);
                updateRegistration(9, settingVMSettingSummary);
                // A null settingVM or an unset summary leaves the value null, and it is passed to
                // setText as is.
                settingVMSettingSummaryGet = settingVMSettingSummary != null ? settingVMSettingSummary.get() : null;
            }
            else {
                settingVMSettingSummaryGet = null;
            }
        }
        else {
            settingVMSettingSummaryGet = null;
            settingContainerVisibility = 0;
            settingVMLensMaskVisibleGet = false;
            cloudTerraceContainerVisibility = 0;
            accountContainerVisibility = 0;
            settingVMLoadingGet = false;
        }

        // the loading view shows while any of the view models is loading
        boolean settingOrCloudTerraceLoading;
        // 0x200000 is set only when settingVM.loading was false. When it was true,
        // cloudTerraceVM.loadingLiveData is neither read nor re-registered on this pass.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read cloudTerraceVM.loadingLiveData
            MutableLiveData<Boolean> cloudTerraceVMLoading = ((cloudTerraceVM != null) ? cloudTerraceVM.loadingLiveData : null);
            // Registering slot 8 means a later change in this LiveData reaches onFieldChange and
            // sets 0x100.
            updateLiveDataRegistration(8, cloudTerraceVMLoading);
            settingOrCloudTerraceLoading = ViewDataBinding.safeUnbox(cloudTerraceVMLoading != null ? cloudTerraceVMLoading.getValue() : null);
        }
        else {
            settingOrCloudTerraceLoading = false;
        }
        // Example: settingVM.loading false and cloudTerraceVM loading true gives true here, sets
        // 0x10000, skips lensMaskVM.loadingState and shows the loading view.
        if ((dirtyFlags & 0x790cL) != 0) {
            if (settingVMLoadingGet) {
                settingOrCloudTerraceLoading = true;
            }
            if ((dirtyFlags & 0x790cL) != 0) {
                if (settingOrCloudTerraceLoading) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            settingOrCloudTerraceLoading = false;
        }
        boolean lensMaskVMLoadingGet;
        // 0x8000 means neither settingVM nor cloudTerraceVM is loading, so lensMaskVM.loadingState
        // decides alone. For example, false, false, true still shows the loading view.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read lensMaskVM.loadingState
            MutableLiveData<Boolean> lensMaskVMLoading = ((lensMaskVM != null) ? lensMaskVM.loadingState : null);
            updateLiveDataRegistration(2, lensMaskVMLoading);
            lensMaskVMLoadingGet = ViewDataBinding.safeUnbox(lensMaskVMLoading != null ? lensMaskVMLoading.getValue() : null);
        }
        else {
            lensMaskVMLoadingGet = false;
        }
        // Equivalent to settingVM.loading || cloudTerraceVM.loadingLiveData || lensMaskVM.loadingState, with
        // the later reads skipped once one is true.
        boolean anyLoading = ((dirtyFlags & 0x790cL) != 0) ? (settingOrCloudTerraceLoading ? true : lensMaskVMLoadingGet) : false;

        // All writes happen after all reads, and each is guarded by the mask of the values it
        // uses.
        if ((dirtyFlags & 0x4800L) != 0) {
            this.cloudTerraceItem.setEnabled(cloudTerraceItemEnabled);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            // The same listener instance goes to all five views, so any per-view handling has to
            // come from the View passed to onClick. A null callback is passed through unchanged.
            this.cloudTerraceItem.setOnClickListener(callback);
            this.lensMaskContainer.setOnClickListener(callback);
            this.cloudTerraceContainer.setOnClickListener(callback);
            this.accountContainer.setOnClickListener(callback);
            this.frequencyContainer.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x4840L) != 0) {
            // View.setAlpha exists from API level 11. On older builds the dimming is skipped, but
            // the text is still set.
            if (getBuildSdkInt() >= 11) {
                this.cloudTerraceStatus.setAlpha(cloudTerraceStatusAlpha);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cloudTerraceStatus, cloudTerraceStatusText);
        }
        if ((dirtyFlags & 0x790cL) != 0) {
            // setLoading receives the merged flag for all three view models, not any single one.
            BindingAdapterUtils.setLoading(this.loadingView, anyLoading);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.settingSummary, settingVMSettingSummaryGet);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.osdStatus, osdStatusText);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.lensMaskContainer, settingVMLensMaskVisibleGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // mSettingContainer has no public field, so its visibility is set through the private
            // reference.
            this.mSettingContainer.setVisibility(settingContainerVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.cloudTerraceContainer.setVisibility(cloudTerraceContainerVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.accountContainer.setVisibility(accountContainerVisibility);
        }
    }
}
