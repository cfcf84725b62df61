/*
 * Connects the alarm-setting screen's views to an AlarmSettingViewModel through a 64-bit dirty
 * mask. Each of the three variable setters, and each change callback from the ten observed
 * view-model fields, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the mask under the instance lock, reads only the observables whose bits are
 * set, re-registers them in slots 0–9, and pushes text, checked state, visibility and listeners to
 * the views. The alarm switch is two-way: an inverse listener writes its checked state back into
 * viewModel.alarmEnabled. The constructor must map and untag every view before invalidateAll
 * schedules the first full pass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel;

public class ActivityAlarmSettingBindingImpl extends ActivityAlarmSettingBinding  {

    /**
     * Null because this layout pulls in no included layouts; it is passed straight to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to binding-array slots for views found by id: toolbar_layout, toolbar
        // and the three schedule rows go to slots 21–25. Slots 0–20 are filled by mapBindings
        // without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.all_day_item, 23);
        sViewsWithIds.put(R.id.all_day_content, 24);
        sViewsWithIds.put(R.id.custom_item, 25);
    }
    /**
     * These views are bound by this class but not exposed by the base binding; the constructor
     * reads each one from a fixed slot of the mapped array.
     */
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final View divider1;
    private final View divider2;
    private final View divider3;
    private final View divider4;
    private final View divider5;
    private final TextView valueText;
    private final View divider6;
    private final TextView nameText;
    private final View divider7;
    // Writes the switch state back into viewModel.alarmEnabled
    private InverseBindingListener alarmSwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ActivityAlarmSettingBindingImpl.this.alarmSwitch.isChecked();
            AlarmSettingViewModel viewModel = ActivityAlarmSettingBindingImpl.this.viewModel;
            // The switch state is read when the callback fires. A null view model or a null
            // alarmEnabled field drops the change instead of throwing.
            if (viewModel != null) {
                ObservableBoolean viewModelAlarmEnabled = viewModel.alarmEnabled;
                if (viewModelAlarmEnabled != null) {
                    viewModelAlarmEnabled.set(checked);
                }
            }
        }
    };

    public ActivityAlarmSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 26-entry array (slots 0–25), and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots (0–9) that executeBindings registers. The views
        // after it must follow the base class constructor's parameter order.
        super(bindingComponent, root, 10
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.jaltatia.widget.loading.LoadingView) bindings[20]
            , (android.widget.RadioGroup) bindings[12]
            , (android.support.v7.widget.Toolbar) bindings[22]
            , (android.support.design.widget.AppBarLayout) bindings[21]
            );
        // Clears the tag on each view taken from the mapped array once its reference is held, so
        // the tag is not left on the view.
        this.alarmSwitch.setTag(null);
        this.alarmContainer.setTag(null);
        this.alarmItem.setTag(null);
        this.scheduleItem.setTag(null);
        this.timeStart.setTag(null);
        this.timeEnd.setTag(null);
        this.sensitivityText.setTag(null);
        this.levelText.setTag(null);
        this.loadingView.setTag(null);
        // The root LinearLayout sits in slot 0 and, like the other private views, is stored here
        // rather than passed to the base constructor.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.divider1 = (android.view.View) bindings[11];
        this.divider1.setTag(null);
        this.divider2 = (android.view.View) bindings[13];
        this.divider2.setTag(null);
        this.divider3 = (android.view.View) bindings[19];
        this.divider3.setTag(null);
        this.divider4 = (android.view.View) bindings[2];
        this.divider4.setTag(null);
        this.divider5 = (android.view.View) bindings[3];
        this.divider5.setTag(null);
        this.valueText = (android.widget.TextView) bindings[5];
        this.valueText.setTag(null);
        this.divider6 = (android.view.View) bindings[6];
        this.divider6.setTag(null);
        this.nameText = (android.widget.TextView) bindings[8];
        this.nameText.setTag(null);
        this.divider7 = (android.view.View) bindings[9];
        this.divider7.setTag(null);
        this.radioGroup.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll comes last so that
        // the first executeBindings finds every view field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any bits already set. 0x2000 alone is
                // enough because every mask tested in executeBindings includes it, so one pass
                // redraws everything.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings has not yet consumed a change, including one set
        // by an observable callback since the last pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 2, 26 and 34 are the generated identifiers for listener, viewModel and
        // checkedChangeListener. Any other id returns false so the caller can tell the layout has
        // no such variable. A wrong object type for a known id fails at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel) variable);
        }
        else if (34 == variableId) {
            setCheckedChangeListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(android.view.View.OnClickListener Listener) {
        // The listener is stored before bit 0x400 is set, so the rebind reads the new value. Only
        // the click listeners on alarmContainer, alarmItem and scheduleItem depend on this bit
        // (mask 0x2400).
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel ViewModel) {
        // Bit 0x800 is part of every view-model mask (0x28xx). A new view model therefore
        // refreshes every field it reads and re-registers those slots to the new model's
        // observables, or to null when the model is null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setCheckedChangeListener(android.widget.RadioGroup.OnCheckedChangeListener CheckedChangeListener) {
        // Bit 0x1000 drives only the RadioGroup checked-change listener (mask 0x3000).
        this.checkedChangeListener = CheckedChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // soundTypeText, 1 alarmEnabled, 2 repeatText, 3 startTime, 4 crossTwoDays, 5 endTime, 6
        // alertOptionText, 7 soundEnabled, 8 loading, 9 customScheduleEnabled. An unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSubtitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onValueChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onHintChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onSwitchChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onOptionChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks slot n by setting bit 1<<n; here slot 0 (soundTypeText) sets 0x1. It
     * reacts only to fieldId 0, the whole-value change that ObservableField and ObservableBoolean
     * report from set(). Returning true tells the base class to schedule a rebind.
     */
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is alarmEnabled. Its bit 0x2 appears in both 0x2882 and 0x2802, so it refreshes the
     * switch, the alarm-dependent views and the sound row.
     */
    private boolean onEnabledChanged(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueChanged(android.databinding.ObservableField<java.lang.String> ViewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(android.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is soundEnabled. Its bit 0x80 sits only in mask 0x2882, so a sound change re-reads
     * alarmEnabled too, because the sound row's visibility needs both values.
     */
    private boolean onCheckedChanged(android.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is viewModel.loading, so bit 0x100 gates the loading view's visibility through mask
     * 0x2900.
     */
    private boolean onSwitchChanged(android.databinding.ObservableBoolean ViewModelAlarmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is customScheduleEnabled; bit 0x200 feeds mask 0x2a00 and the scheduleItem
     * visibility.
     */
    private boolean onOptionChanged(android.databinding.ObservableBoolean ViewModelCustomScheduleEnabled, int fieldId) {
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
            // The mask is taken and cleared under the lock, so a change arriving during the rest
            // of this method sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model every read is skipped: strings stay null and booleans false. The
        // texts are then cleared, the switch is unchecked and every computed visibility is GONE.
        java.lang.String viewModelSoundTypeText = null;
        java.lang.String viewModelRepeatText = null;
        java.lang.String viewModelStartTime = null;
        java.lang.String viewModelEndTime = null;
        java.lang.String viewModelAlertOptionText = null;
        boolean viewModelSoundEnabled = false;
        boolean viewModelAlarmEnabled = false;
        boolean viewModelCrossTwoDays = false;
        boolean viewModelLoading = false;
        boolean viewModelCustomScheduleEnabled = false;
        int viewModelCustomScheduleEnabledViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelCrossTwoDaysViewVISIBLEViewGONE = 0;
        int viewModelSoundEnabledViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener listener = this.listener;
        com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel viewModel = this.viewModel;
        int alarmEnabledViewVISIBLEViewGONE = 0;
        android.widget.RadioGroup.OnCheckedChangeListener checkedChangeListener = this.checkedChangeListener;

        // 0x2bff is slots 0–9 plus viewModel (0x800) plus full invalidation (0x2000). A pass
        // caused only by listener bits (0x400, 0x1000) skips all view-model reads.
        if ((dirtyFlags & 0x2bffL) != 0) {

                // Each field is read when its own slot bit, 0x800 or 0x2000 is set; for slot 0
                // that is 0x2801 = 0x2000 | 0x800 | 0x1.
                if ((dirtyFlags & 0x2801L) != 0) {
                    // read ViewModel.soundTypeText
                    ObservableField<String> viewModelSoundTypeTextField = viewModel != null ? viewModel.soundTypeText : null;
                    // updateRegistration keeps this binding listening to the current field object.
                    // Passing null drops the slot's listener when there is no view model.
                    updateRegistration(0, viewModelSoundTypeTextField);
                    if (viewModelSoundTypeTextField != null) {
                        viewModelSoundTypeText = viewModelSoundTypeTextField.get();
                    }
                }
            // This mask includes slot 7 (0x80) as well as slot 1 (0x2), because the sound
            // visibility computed later needs the current alarmEnabled value.
            if((dirtyFlags & 0x2882L) != 0) {

                    // read ViewModel.alarmEnabled
                    ObservableBoolean viewModelAlarmEnabledField = viewModel != null ? viewModel.alarmEnabled : null;
                    updateRegistration(1, viewModelAlarmEnabledField);
                    if (viewModelAlarmEnabledField != null) {
                        viewModelAlarmEnabled = viewModelAlarmEnabledField.get();
                    }
                    if((dirtyFlags & 0x2882L) != 0) {
                        if(viewModelAlarmEnabled) {
                                // This bit exists only in the local copy. It is what later
                                // triggers the soundEnabled read, so that field is read and
                                // registered only while the alarm is enabled.
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // 0x2802 leaves out the sound bit, so a soundEnabled change does not touch the
                    // switch or the alarm-dependent views.
                    if((dirtyFlags & 0x2802L) != 0) {
                        if(viewModelAlarmEnabled) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0x2802L) != 0) {
                        // read ViewModel.alarmEnabled ? View.VISIBLE : View.GONE
                        alarmEnabledViewVISIBLEViewGONE = ((viewModelAlarmEnabled) ? (View.VISIBLE) : (View.GONE));
                    }
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                    // read ViewModel.repeatText
                    ObservableField<String> viewModelRepeatTextField = viewModel != null ? viewModel.repeatText : null;
                    updateRegistration(2, viewModelRepeatTextField);
                    if (viewModelRepeatTextField != null) {
                        viewModelRepeatText = viewModelRepeatTextField.get();
                    }
            }
            if ((dirtyFlags & 0x2808L) != 0) {

                    // read ViewModel.startTime
                    ObservableField<String> viewModelStartTimeField = viewModel != null ? viewModel.startTime : null;
                    updateRegistration(3, viewModelStartTimeField);
                    if (viewModelStartTimeField != null) {
                        viewModelStartTime = viewModelStartTimeField.get();
                    }
            }
            // crossTwoDays controls only the timeEnd visibility, applied further down under the
            // same mask 0x2810.
            if((dirtyFlags & 0x2810L) != 0) {

                    // read ViewModel.crossTwoDays
                    ObservableBoolean viewModelCrossTwoDaysField = viewModel != null ? viewModel.crossTwoDays : null;
                    updateRegistration(4, viewModelCrossTwoDaysField);
                    if (viewModelCrossTwoDaysField != null) {
                        viewModelCrossTwoDays = viewModelCrossTwoDaysField.get();
                    }
                    if((dirtyFlags & 0x2810L) != 0) {
                        if(viewModelCrossTwoDays) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read ViewModel.crossTwoDays ? View.VISIBLE : View.GONE
                    viewModelCrossTwoDaysViewVISIBLEViewGONE = ((viewModelCrossTwoDays) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2820L) != 0) {

                    // read ViewModel.endTime
                    ObservableField<String> viewModelEndTimeField = viewModel != null ? viewModel.endTime : null;
                    updateRegistration(5, viewModelEndTimeField);
                    if (viewModelEndTimeField != null) {
                        viewModelEndTime = viewModelEndTimeField.get();
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                    // read ViewModel.alertOptionText
                    ObservableField<String> viewModelAlertOptionTextField = viewModel != null ? viewModel.alertOptionText : null;
                    updateRegistration(6, viewModelAlertOptionTextField);
                    if (viewModelAlertOptionTextField != null) {
                        viewModelAlertOptionText = viewModelAlertOptionTextField.get();
                    }
            }
            // loading is registered in slot 8; slot 7 (soundEnabled) is handled separately after
            // this outer block.
            if ((dirtyFlags & 0x2900L) != 0) {

                    // read ViewModel.loading
                    ObservableBoolean viewModelLoadingField = viewModel != null ? viewModel.loading : null;
                    updateRegistration(8, viewModelLoadingField);
                    if (viewModelLoadingField != null) {
                        viewModelLoading = viewModelLoadingField.get();
                    }
                    if((dirtyFlags & 0x2900L) != 0) {
                        if(viewModelLoading) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // read ViewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
            }
            if((dirtyFlags & 0x2a00L) != 0) {

                    // read ViewModel.customScheduleEnabled
                    ObservableBoolean viewModelCustomScheduleEnabledField = viewModel != null ? viewModel.customScheduleEnabled : null;
                    updateRegistration(9, viewModelCustomScheduleEnabledField);
                    if (viewModelCustomScheduleEnabledField != null) {
                        viewModelCustomScheduleEnabled = viewModelCustomScheduleEnabledField.get();
                    }
                    if((dirtyFlags & 0x2a00L) != 0) {
                        if(viewModelCustomScheduleEnabled) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read ViewModel.customScheduleEnabled ? View.VISIBLE : View.GONE
                    viewModelCustomScheduleEnabledViewVISIBLEViewGONE = ((viewModelCustomScheduleEnabled) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Example: alarmEnabled true with incoming bit 0x2 matches 0x2882, sets marker 0x20000,
        // and soundEnabled is read here. With alarmEnabled false this block is skipped and
        // soundEnabled keeps its default false.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read ViewModel.soundEnabled
                ObservableBoolean viewModelSoundEnabledField = viewModel != null ? viewModel.soundEnabled : null;
                updateRegistration(7, viewModelSoundEnabledField);
                if (viewModelSoundEnabledField != null) {
                    viewModelSoundEnabled = viewModelSoundEnabledField.get();
                }
        }
        if ((dirtyFlags & 0x2882L) != 0) {
                // the sound item is only shown while the alarm is enabled as well
                if (!viewModelAlarmEnabled) {
                    viewModelSoundEnabled = false;
                }
                if((dirtyFlags & 0x2882L) != 0) {
                    if(viewModelSoundEnabled) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // VISIBLE only when alarmEnabled and soundEnabled are both true; otherwise
                // alarmContainer and divider7 become GONE.
                viewModelSoundEnabledViewVISIBLEViewGONE = ((viewModelSoundEnabled) ? (View.VISIBLE) : (View.GONE));
        }

            // The switch and nine views follow alarmEnabled: checked with the views VISIBLE, or
            // unchecked with the views GONE.
            if((dirtyFlags & 0x2802L) != 0) {

                    // The adapter leaves the switch alone when it already has this state, so
                    // writing back the value the inverse listener just stored does not fire it
                    // again.
                    android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmSwitch, viewModelAlarmEnabled);
                    this.alarmItem.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.titleText.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.divider1.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.divider2.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.divider3.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.divider4.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.divider5.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.divider6.setVisibility(alarmEnabledViewVISIBLEViewGONE);
                    this.radioGroup.setVisibility(alarmEnabledViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x2000L) != 0) {

                // Applied only on full invalidation (0x2000). The inverse listener object is
                // created once with this binding and is never replaced.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alarmSwitch, null, alarmSwitchCheckedAttrChanged);
            }
            if ((dirtyFlags & 0x2400L) != 0) {

                // The same listener object is set on all three rows, so a click on any of them
                // reaches one handler.
                this.alarmContainer.setOnClickListener(listener);
                this.alarmItem.setOnClickListener(listener);
                this.scheduleItem.setOnClickListener(listener);
            }
            if((dirtyFlags & 0x2882L) != 0) {

                this.alarmContainer.setVisibility(viewModelSoundEnabledViewVISIBLEViewGONE);
                this.divider7.setVisibility(viewModelSoundEnabledViewVISIBLEViewGONE);
            }
            if((dirtyFlags & 0x2a00L) != 0) {

                this.scheduleItem.setVisibility(viewModelCustomScheduleEnabledViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x2820L) != 0) {

                // timeStart receives viewModel.endTime (slot 5, bit 0x20).
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeStart, viewModelEndTime);
            }
            if((dirtyFlags & 0x2810L) != 0) {

                this.timeEnd.setVisibility(viewModelCrossTwoDaysViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                // sensitivityText receives repeatText (slot 2), and levelText below receives
                // startTime (slot 3).
                android.databinding.adapters.TextViewBindingAdapter.setText(this.sensitivityText, viewModelRepeatText);
            }
            if ((dirtyFlags & 0x2808L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, viewModelStartTime);
            }
            if ((dirtyFlags & 0x2900L) != 0) {

                this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                // valueText shows alertOptionText (slot 6), and nameText below shows soundTypeText
                // (slot 0).
                android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelAlertOptionText);
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSoundTypeText);
            }
            if ((dirtyFlags & 0x3000L) != 0) {

                // Mask 0x3000 is full invalidation or a new checkedChangeListener. The null second
                // argument installs no attribute-change listener on the group.
                android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, checkedChangeListener, null);
            }
    }
    /**
     * Bit layout: 0x1–0x200 are observable slots 0–9, 0x400 listener, 0x800 viewModel, 0x1000
     * checkedChangeListener, 0x2000 full invalidation. Higher bits appear only in the local copy
     * inside executeBindings. The field starts with every bit set, and the constructor's
     * invalidateAll narrows it to 0x2000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
