/*
 * Binds a detection settings screen to a DetectionSettingsViewModel: the visibility of a loading
 * view and of two sections, two check boxes, an alarm status text, and a sensitivity seek bar with
 * three labels whose colours mark the chosen step. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. Observable fields registered during executeBindings set their
 * own bits through onFieldChange when they change. executeBindings takes and clears those bits,
 * reads only the values whose bits are set, and updates only the views that depend on them. The
 * two check boxes also write back into the view model through inverse listeners, so a tap flows
 * into an observable and then back through a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentDetectionNewIpcBindingImpl extends FragmentDetectionNewIpcBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 14 to 16 of the bindings array to views that have ids but no binding expression,
     * so the constructor can still pass them to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_md_region_setting_entrance_layout, 14);
        sViewsWithIds.put(R.id.setting_area_container, 15);
        sViewsWithIds.put(R.id.no_preview_note, 16);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * Section whose visibility follows motionDetectEnabled: VISIBLE when true, GONE when false or
     * when there is no view model.
     */
    private final android.widget.LinearLayout mboundView2;
    /**
     * Section whose visibility follows canUseCloudNotification: VISIBLE when true, GONE when false
     * or when there is no view model.
     */
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows the current value of viewModel.alarmStatusText.
     */
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener motionCheckBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies motionCheckBox's checked state into viewModel.cloudNotificationEnabled. If the
        // view model or that field is null, the new state is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.cloudNotificationEnabled.get()
            boolean viewModelCloudNotificationEnabledGet = motionCheckBox.isChecked();
            boolean viewModelCloudNotificationEnabledSet = false;
            // viewModel
            com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel viewModel = FragmentDetectionNewIpcBindingImpl.this.viewModel;
            // viewModel.cloudNotificationEnabled != null
            boolean viewModelCloudNotificationEnabledJavaLangObjectNull = false;
            // viewModel.cloudNotificationEnabled
            android.databinding.ObservableBoolean viewModelCloudNotificationEnabled = null;

            viewModelCloudNotificationEnabledSet = viewModelCloudNotificationEnabledGet;
            // viewModel != null
            viewModelCloudNotificationEnabledJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCloudNotificationEnabledJavaLangObjectNull) {

                viewModelCloudNotificationEnabled = viewModel.cloudNotificationEnabled;

                viewModelCloudNotificationEnabledJavaLangObjectNull = (viewModelCloudNotificationEnabled) != (null);
                if (viewModelCloudNotificationEnabledJavaLangObjectNull) {

                    // When the value actually changes, the slot 4 registration made in
                    // executeBindings marks bit 0x10, so motionCheckBox is rebound to the value
                    // just stored.
                    viewModelCloudNotificationEnabled.set(viewModelCloudNotificationEnabledSet);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener personCheckBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for personCheckBox, but the state goes into viewModel.motionDetectEnabled,
        // which also drives the visibility of mboundView2.
        @Override
        public void onChange() {
            // Inverse of viewModel.motionDetectEnabled.get()
            boolean viewModelMotionDetectEnabledGet = personCheckBox.isChecked();
            boolean viewModelMotionDetectEnabledSet = false;
            // viewModel
            com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel viewModel = FragmentDetectionNewIpcBindingImpl.this.viewModel;
            // viewModel.motionDetectEnabled != null
            boolean viewModelMotionDetectEnabledJavaLangObjectNull = false;
            // viewModel.motionDetectEnabled
            android.databinding.ObservableBoolean viewModelMotionDetectEnabled = null;

            viewModelMotionDetectEnabledSet = viewModelMotionDetectEnabledGet;
            // viewModel != null
            viewModelMotionDetectEnabledJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMotionDetectEnabledJavaLangObjectNull) {

                viewModelMotionDetectEnabled = viewModel.motionDetectEnabled;

                viewModelMotionDetectEnabledJavaLangObjectNull = (viewModelMotionDetectEnabled) != (null);
                if (viewModelMotionDetectEnabledJavaLangObjectNull) {

                    // A change here reaches slot 2, so the next executeBindings both re-checks
                    // personCheckBox and shows or hides mboundView2.
                    viewModelMotionDetectEnabled.set(viewModelMotionDetectEnabledSet);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x20 are observable slots 0 to 5, 0x40 is listener, 0x80 is
     * stopTrackingListener, 0x100 is viewModel, and 0x200 is a full refresh. The field starts with
     * all bits set, and the constructor's invalidateAll replaces that with 0x200.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetectionNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array: indices 0 to 13 are views found by their binding
        // tags, and 14 to 16 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDetectionNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots executeBindings registers with updateRegistration (0
        // to 5). The casts must follow the base constructor's parameter order, so each array index
        // lands on the matching named view.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[5]
            , (com.jaltatia.widget.loading.LoadingView) bindings[13]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            );
        // mapBindings found these views through their tags; clearing the tags leaves them free for
        // other use.
        this.detectionFrame.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.motionCheckBox.setTag(null);
        this.personCheckBox.setTag(null);
        this.mdRegionEntrance.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.settingAreaIcon.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is set by nothing else, and every block in executeBindings tests it. The
                // check-box and seek-bar-max block is guarded by 0x200 alone, so it runs only on
                // this full refresh.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including an observable change not yet bound, means the views are
            // stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The ids match those the setters pass to notifyPropertyChanged. Any other id returns
        // false, so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        if (2 == variableId) {

            setListener((android.view.View.OnClickListener) variable);
        }
        else if (42 == variableId) {

            setStopTrackingListener((android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (26 == variableId) {

            setViewModel((com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel) variable);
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
            // 0x40 selects only the click-listener block, which sets this one listener on six
            // views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setStopTrackingListener(android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch StopTrackingListener) {
        this.stopTrackingListener = StopTrackingListener;
        synchronized(this) {
            // 0x80 selects only the block that installs the seek bar's change listener.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every read mask, so a new view model rereads all six observables and
            // re-registers slots 0 to 5 against its fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // alarmStatusText, 1 canUseCloudNotification, 2 motionDetectEnabled, 3 loading, 4
        // cloudNotificationEnabled, 5 sensitivity. Returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBoolA((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelBoolB((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelBoolC((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelBoolD((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelInt((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 is what an observable reports when its whole value changes; any other id is
        // ignored and needs no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolA(android.databinding.ObservableBoolean ViewModelBoolA, int fieldId) {
        // Slot 1 (canUseCloudNotification) sets bit 0x2, which rebinds mboundView3's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolB(android.databinding.ObservableBoolean ViewModelBoolB, int fieldId) {
        // Slot 2 (motionDetectEnabled) sets bit 0x4, which rebinds personCheckBox and mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolC(android.databinding.ObservableBoolean ViewModelBoolC, int fieldId) {
        // Slot 3 (loading) sets bit 0x8, which rebinds loadingView's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolD(android.databinding.ObservableBoolean ViewModelBoolD, int fieldId) {
        // Slot 4 (cloudNotificationEnabled) sets bit 0x10, which rebinds motionCheckBox.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInt(android.databinding.ObservableInt ViewModelInt, int fieldId) {
        // Slot 5 (sensitivity) sets bit 0x20, which rebinds the seek bar progress and all three
        // label colours.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while views are
        // being written then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int viewModelCanUseCloudNotificationViewVISIBLEViewGONE = 0;
        int viewModelMotionDetectEnabledViewGONEViewVISIBLE = 0;
        boolean viewModelCanUseCloudNotificationGet = false;
        int viewModelSensitivityProgressProgressInt2 = 0;
        boolean viewModelLoadingGet = false;
        android.view.View.OnClickListener listener = this.listener;
        boolean viewModelSensitivityProgressPRGRESSLOW = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelSensitivityProgressPRGRESSMEDIUM = false;
        int tvFirstAndroidColorBlackTvSecondAndroidColorFadedBlueTvSecondAndroidColorBlack = 0;
        int tvSecondAndroidColorTvThirdAndroidColorFadedBlueTvSecondAndroidColorBlackTvThirdAndroidColorBlack = 0;
        int tvFirstAndroidColorBlackTvSecondAndroidColorFadedBlueTvSecondAndroidColorBlack2 = 0;
        java.lang.String viewModelAlarmStatusTextGet = null;
        boolean viewModelSensitivityProgressPRGRESSHIGH = false;
        // The fields are copied to locals once, so a setter called during the pass does not change
        // what this pass uses.
        com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel viewModel = this.viewModel;
        android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener = this.stopTrackingListener;
        android.databinding.ObservableBoolean viewModelCanUseCloudNotification = null;
        android.databinding.ObservableBoolean viewModelLoading = null;
        int viewModelSensitivityProgressInt = 0;
        android.databinding.ObservableBoolean viewModelMotionDetectEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelAlarmStatusText = null;
        boolean viewModelMotionDetectEnabledGet = false;
        android.databinding.ObservableBoolean viewModelCloudNotificationEnabled = null;
        boolean viewModelCloudNotificationEnabledGet = false;
        android.databinding.ObservableInt viewModelSensitivityProgressProgressInt = null;

        // 0x33f covers the six slots plus viewModel and the full refresh. A change to only the
        // listener (0x40) or stopTrackingListener (0x80) skips every view model read.
        if ((dirtyFlags & 0x33fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmStatusText
                        viewModelAlarmStatusText = viewModel.alarmStatusText;
                    }
                    // This is called even when the field is null, so slot 0 lets go of any field
                    // from a previous view model.
                    updateRegistration(0, viewModelAlarmStatusText);


                    if (viewModelAlarmStatusText != null) {
                        // read viewModel.alarmStatusText.get()
                        viewModelAlarmStatusTextGet = viewModelAlarmStatusText.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canUseCloudNotification
                        viewModelCanUseCloudNotification = viewModel.canUseCloudNotification;
                    }
                    updateRegistration(1, viewModelCanUseCloudNotification);


                    // A null view model or field leaves this false, so mboundView3 becomes GONE.
                    if (viewModelCanUseCloudNotification != null) {
                        // read viewModel.canUseCloudNotification.get()
                        viewModelCanUseCloudNotificationGet = viewModelCanUseCloudNotification.get();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelCanUseCloudNotificationGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read viewModel.canUseCloudNotification.get() ? View.VISIBLE : View.GONE
                    viewModelCanUseCloudNotificationViewVISIBLEViewGONE = ((viewModelCanUseCloudNotificationGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.motionDetectEnabled
                        viewModelMotionDetectEnabled = viewModel.motionDetectEnabled;
                    }
                    updateRegistration(2, viewModelMotionDetectEnabled);


                    // A null view model or field leaves this false: personCheckBox is unchecked
                    // and mboundView2 is GONE.
                    if (viewModelMotionDetectEnabled != null) {
                        // read viewModel.motionDetectEnabled.get()
                        viewModelMotionDetectEnabledGet = viewModelMotionDetectEnabled.get();
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelMotionDetectEnabledGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.motionDetectEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelMotionDetectEnabledViewGONEViewVISIBLE = ((viewModelMotionDetectEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(3, viewModelLoading);


                    // A null view model or field leaves loading false, so loadingView is GONE.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cloudNotificationEnabled
                        viewModelCloudNotificationEnabled = viewModel.cloudNotificationEnabled;
                    }
                    updateRegistration(4, viewModelCloudNotificationEnabled);


                    // A null view model or field leaves motionCheckBox unchecked.
                    if (viewModelCloudNotificationEnabled != null) {
                        // read viewModel.cloudNotificationEnabled.get()
                        viewModelCloudNotificationEnabledGet = viewModelCloudNotificationEnabled.get();
                    }
            }
            // Only 0, 30 and 60 highlight a label: 0 colours secondLabel, 30 colours thirdLabel,
            // and 60 colours firstLabel faded blue, with the other two black. For example, 30
            // gives firstLabel black, secondLabel black and thirdLabel faded blue; 45 leaves all
            // three black.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sensitivity
                        viewModelSensitivityProgressProgressInt = viewModel.sensitivity;
                    }
                    updateRegistration(5, viewModelSensitivityProgressProgressInt);


                    // With no view model or field, sensitivity reads as 0, which counts as the low
                    // step and highlights secondLabel.
                    if (viewModelSensitivityProgressProgressInt != null) {
                        // read viewModel.sensitivity.get()
                        viewModelSensitivityProgressInt = viewModelSensitivityProgressProgressInt.get();
                    }
                    // read viewModel.sensitivity.get() == 0
                    viewModelSensitivityProgressPRGRESSLOW = (viewModelSensitivityProgressInt) == (0);
                    // read viewModel.sensitivity.get() == 30
                    viewModelSensitivityProgressPRGRESSMEDIUM = (viewModelSensitivityProgressInt) == (30);
                    // read viewModel.sensitivity.get() == 60
                    viewModelSensitivityProgressPRGRESSHIGH = (viewModelSensitivityProgressInt) == (60);
                    // read viewModel.sensitivity.get()
                    viewModelSensitivityProgressProgressInt2 = ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(viewModelSensitivityProgressInt));
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelSensitivityProgressPRGRESSHIGH) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelSensitivityProgressPRGRESSMEDIUM) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelSensitivityProgressPRGRESSLOW) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read viewModel.sensitivity.get() == 0 ? @color/faded_blue : @color/black
                    tvFirstAndroidColorBlackTvSecondAndroidColorFadedBlueTvSecondAndroidColorBlack = ((viewModelSensitivityProgressPRGRESSLOW) ? (getColorFromResource(secondLabel, R.color.faded_blue)) : (getColorFromResource(secondLabel, R.color.black)));
                    // read viewModel.sensitivity.get() == 30 ? @color/faded_blue : @color/black
                    tvSecondAndroidColorTvThirdAndroidColorFadedBlueTvSecondAndroidColorBlackTvThirdAndroidColorBlack = ((viewModelSensitivityProgressPRGRESSMEDIUM) ? (getColorFromResource(thirdLabel, R.color.faded_blue)) : (getColorFromResource(thirdLabel, R.color.black)));
                    // read viewModel.sensitivity.get() == 60 ? @color/faded_blue : @color/black
                    tvFirstAndroidColorBlackTvSecondAndroidColorFadedBlueTvSecondAndroidColorBlack2 = ((viewModelSensitivityProgressPRGRESSHIGH) ? (getColorFromResource(firstLabel, R.color.faded_blue)) : (getColorFromResource(firstLabel, R.color.black)));
            }
        }
        // 0x240 means a new listener or a full refresh. The one listener receives clicks from all
        // six views.
        if ((dirtyFlags & 0x240L) != 0) {

            this.detectionFrame.setOnClickListener(listener);
            this.mdRegionEntrance.setOnClickListener(listener);
            this.firstLabel.setOnClickListener(listener);
            this.secondLabel.setOnClickListener(listener);
            this.thirdLabel.setOnClickListener(listener);
            this.settingAreaIcon.setOnClickListener(listener);
        }
        // Runs on a loading change, a new view model or a full refresh.
        if ((dirtyFlags & 0x308L) != 0) {

            this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // personCheckBox and mboundView2 both come from motionDetectEnabled, so one change updates
        // both.
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView2.setVisibility(viewModelMotionDetectEnabledViewGONEViewVISIBLE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personCheckBox, viewModelMotionDetectEnabledGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView3.setVisibility(viewModelCanUseCloudNotificationViewVISIBLEViewGONE);
        }
        // Text is null when there is no view model or field.
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAlarmStatusTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.motionCheckBox, viewModelCloudNotificationEnabledGet);
        }
        // The inverse listeners are attached only on a full refresh. They need no reattaching when
        // the view model changes, because each reads this.viewModel when it fires.
        if ((dirtyFlags & 0x200L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.motionCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, motionCheckBoxandroidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.personCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, personCheckBoxandroidCheckedAttrChanged);
            // A max of 60 makes the three steps 0, 30 and 60 span the whole bar.
            this.sensitivitySeekBar.setMax(60);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Progress and label colours are written in the same block, so the highlighted label
            // always matches the bar's position.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sensitivitySeekBar, viewModelSensitivityProgressProgressInt2);
            this.firstLabel.setTextColor(tvFirstAndroidColorBlackTvSecondAndroidColorFadedBlueTvSecondAndroidColorBlack2);
            this.secondLabel.setTextColor(tvFirstAndroidColorBlackTvSecondAndroidColorFadedBlueTvSecondAndroidColorBlack);
            this.thirdLabel.setTextColor(tvSecondAndroidColorTvThirdAndroidColorFadedBlueTvSecondAndroidColorBlackTvThirdAndroidColorBlack);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Only the stop-tracking callback is installed; the start, progress and inverse
            // callbacks are null. Nothing in this binding writes the bar's progress back to
            // sensitivity; only stopTrackingListener hears the user's change.
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sensitivitySeekBar, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, stopTrackingListener, (android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
}
