/*
 * Keeps the home/away detection views in sync with DetectionSettingsHomeAwayViewModel in both
 * directions. All pending work lives in one long bitmask, mDirtyFlags, guarded by
 * synchronized(this). The setters and the observable-change callbacks OR bits into it and request
 * a rebind. executeBindings then takes and clears the mask and applies only the view properties
 * whose bits are set. On each relevant pass it re-registers the view model's four observables
 * under local ids 0–3, so their changes come back through onFieldChange. Checkbox toggles flow
 * back into the model through two InverseBindingListener instances, which are attached only on a
 * full-rebind pass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.DetectionSettingsHomeAwayViewModel;

public class FragmentDetectionHomeAwayBindingImpl extends FragmentDetectionHomeAwayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots (12–14) in the
     * 15-element bindings array, so mapBindings can still find them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.setting_md_region_setting_entrance_layout, 12);
        sViewsWithIds.put(R.id.setting_area_container, 13);
        sViewsWithIds.put(R.id.no_preview_note, 14);
    }
    // views
    private final ScrollView rootScrollView;
    /**
     * firstLayout's visibility follows viewModel.enabled, and secondLayout's follows
     * viewModel.cloudNotificationSupported; both are set in executeBindings.
     */
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener homeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notificationEnabled.get()
            boolean homeCheckedGet = homeCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.notificationEnabled != null
            boolean viewModelHomeCheckedJavaLangObjectNull = false;
            // viewModel.notificationEnabled
            android.databinding.ObservableBoolean viewModelHomeChecked = null;
            // viewModel
            DetectionSettingsHomeAwayViewModel viewModel = FragmentDetectionHomeAwayBindingImpl.this.viewModel;



            // The view model is read from the outer binding at event time, not captured when the
            // listener is built, so a later setViewModel call takes effect without re-attaching
            // the listener.
            viewModelJavaLangObjectNull = (viewModel) != (null) ? true : false;
            if (viewModelJavaLangObjectNull) {




                viewModelHomeChecked = viewModel.notificationEnabled;

                viewModelHomeCheckedJavaLangObjectNull = (viewModelHomeChecked) != (null) ? true : false;
                if (viewModelHomeCheckedJavaLangObjectNull) {




                    viewModelHomeChecked.set(((homeCheckedGet)));
                }
            }
        }
    };
    /**
     * Same as homeCheckListener, writing into viewModel.enabled.
     */
    private InverseBindingListener awayCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.enabled.get()
            boolean awayCheckedGet = awayCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.enabled != null
            boolean viewModelAwayCheckedJavaLangObjectNull = false;
            // viewModel.enabled
            android.databinding.ObservableBoolean viewModelAwayChecked = null;
            // viewModel
            DetectionSettingsHomeAwayViewModel viewModel = FragmentDetectionHomeAwayBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null) ? true : false;
            if (viewModelJavaLangObjectNull) {




                viewModelAwayChecked = viewModel.enabled;

                viewModelAwayCheckedJavaLangObjectNull = (viewModelAwayChecked) != (null) ? true : false;
                if (viewModelAwayCheckedJavaLangObjectNull) {




                    viewModelAwayChecked.set(((awayCheckedGet)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentDetectionHomeAwayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills 15 slots: slot 0 is the root
        // ScrollView, slots 1–11 come from tagged views, and slots 12–14 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDetectionHomeAwayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots used by updateRegistration (0 to 3). The
        // slot order does not follow the field order: awayCheckBox is slot 1 and homeCheckBox is
        // slot 4.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views, so
        // they do not stay on the views for other code to see.
        this.detectionFrame.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.firstLayout = (android.widget.LinearLayout) bindings[2];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[3];
        this.secondLayout.setTag(null);
        this.homeCheckBox.setTag(null);
        this.awayCheckBox.setTag(null);
        this.mdRegionEntrance.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.homeLabel.setTag(null);
        this.awayLabel.setTag(null);
        this.sensitivityLabel.setTag(null);
        this.settingAreaIcon.setTag(null);
        // Attaches this binding to the root view so the library can look it up later from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing whatever bits were pending. 0x80 is in
                // every mask that executeBindings tests (0xcf, 0x90, 0xc2, 0xc1, 0xc4, 0x80, 0xc8,
                // 0xa0), so a full rebind runs every section.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that has not been pushed to the views yet, including the
            // 0x80 bit that invalidateAll sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches on the variable ids 2, 42 and 26. An unknown id returns false so the caller
        // can tell that this layout has no such variable. A value of the wrong type for a known id
        // fails with a ClassCastException.
        boolean variableSet = true;
        // 2: listener, 42: stopTrackingListener, 26: viewModel
        if (2 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setStopTrackingListener((SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (26 == variableId) {
            setViewModel((DetectionSettingsHomeAwayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DetectionSettingsHomeAwayViewModel viewModel) {
        // Bit 0x40 is part of all four view-model masks (0xc1, 0xc2, 0xc4, 0xc8), so a new model
        // makes every observable get re-read and re-registered on the next pass.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // 0x10 only matches the 0x90 test, so a new listener re-attaches the click handlers
            // and touches nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setStopTrackingListener(SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener) {
        this.stopTrackingListener = stopTrackingListener;
        synchronized(this) {
            // 0x20 only matches the 0xa0 test, which re-installs the seek-bar callbacks.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is cloudNotificationSupported,
        // 1 is enabled, 2 is notificationEnabled and 3 is sensitivity. Returning true lets the
        // base class schedule a rebind; false means nothing needs to change.
        switch (localFieldId) {
            case 0 :
                return onChangeShowingFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHomeCheckedFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAwayCheckedFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSensitivityFlag((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowingFlag(android.databinding.ObservableBoolean ShowingFlag, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean.set reports. Other ids are
        // ignored, so no bit is set for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeCheckedFlag(android.databinding.ObservableBoolean HomeCheckedFlag, int fieldId) {
        // Slot 1 holds viewModel.enabled, so a change marks bit 0x2, which drives firstLayout and
        // awayCheckBox.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAwayCheckedFlag(android.databinding.ObservableBoolean AwayCheckedFlag, int fieldId) {
        // Slot 2 holds viewModel.notificationEnabled, so a change marks bit 0x4, which drives
        // homeCheckBox.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSensitivityFlag(android.databinding.ObservableInt SensitivityFlag, int fieldId) {
        // Slot 3 holds viewModel.sensitivity, so a change marks bit 0x8, which drives the seek
        // bar's progress and the three label colours.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener = this.stopTrackingListener;
        DetectionSettingsHomeAwayViewModel viewModel = this.viewModel;
        int viewModelShowingGetViewVISIBLEViewGONE = 0;
        boolean viewModelShowingGet = false;
        ObservableBoolean viewModelShowing = null;
        int viewModelAwayCheckedGetViewVISIBLEViewGONE = 0;
        boolean viewModelAwayCheckedGet = false;
        ObservableBoolean viewModelAwayChecked = null;
        boolean viewModelHomeCheckedGet = false;
        ObservableBoolean viewModelHomeChecked = null;
        int viewModelSensitivityGet = 0;
        ObservableInt viewModelSensitivity = null;
        boolean viewModelSensitivityGetInt0 = false;
        boolean viewModelSensitivityGetInt30 = false;
        boolean viewModelSensitivityGetInt60 = false;
        int awayLabelTextColor = 0;
        int sensitivityLabelTextColor = 0;
        int homeLabelTextColor = 0;

        // 0xcf covers the four observable bits, a new view model (0x40) and a full rebind (0x80);
        // only then is anything read from the model.
        if ((dirtyFlags & 0xcfL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {


                    // read viewModel.cloudNotificationSupported
                    if (viewModel != null) {
                        viewModelShowing = viewModel.cloudNotificationSupported;
                    }

                    // Registration runs even when the value is null, which drops the watch on an
                    // observable from a previous view model.
                    updateRegistration(0, viewModelShowing);


                    if (viewModelShowing != null) {
                        // read viewModel.cloudNotificationSupported.get()
                        viewModelShowingGet = viewModelShowing.get();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelShowingGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.cloudNotificationSupported.get() ? View.VISIBLE : View.GONE
                    viewModelShowingGetViewVISIBLEViewGONE = ((viewModelShowingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // viewModel.enabled drives two views. Example: enabled false gives firstLayout GONE
            // and unchecks awayCheckBox; a null model or field reads as false as well.
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read viewModel.enabled
                    if (viewModel != null) {
                        viewModelAwayChecked = viewModel.enabled;
                    }

                    updateRegistration(1, viewModelAwayChecked);


                    if (viewModelAwayChecked != null) {
                        // read viewModel.enabled.get()
                        viewModelAwayCheckedGet = viewModelAwayChecked.get();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelAwayCheckedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.enabled.get() ? View.VISIBLE : View.GONE
                    viewModelAwayCheckedGetViewVISIBLEViewGONE = ((viewModelAwayCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0xc4L) != 0) {


                    // read viewModel.notificationEnabled
                    if (viewModel != null) {
                        viewModelHomeChecked = viewModel.notificationEnabled;
                    }

                    // If notificationEnabled is null, the checkbox is set to unchecked, but
                    // homeCheckListener cannot write back until the field exists.
                    updateRegistration(2, viewModelHomeChecked);


                    if (viewModelHomeChecked != null) {
                        // read viewModel.notificationEnabled.get()
                        viewModelHomeCheckedGet = viewModelHomeChecked.get();
                    }
            }

            // Sensitivity picks which label turns faded_blue while the others stay black: 0
            // selects awayLabel, 30 selects sensitivityLabel and 60 selects homeLabel. Example:
            // sensitivity 30 colours only sensitivityLabel; 45 matches none, so all three labels
            // stay black.
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read viewModel.sensitivity
                    if (viewModel != null) {
                        viewModelSensitivity = viewModel.sensitivity;
                    }

                    updateRegistration(3, viewModelSensitivity);


                    if (viewModelSensitivity != null) {
                        // read viewModel.sensitivity.get()
                        viewModelSensitivityGet = viewModelSensitivity.get();
                    }


                    // read viewModel.sensitivity.get() == 0
                    viewModelSensitivityGetInt0 = ((viewModelSensitivityGet) == (0));
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelSensitivityGetInt0) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.sensitivity.get() == 0 ? @color/faded_blue : @color/black
                    awayLabelTextColor = ((viewModelSensitivityGetInt0) ? (getColorFromResource(awayLabel, R.color.faded_blue)) : (getColorFromResource(awayLabel, R.color.black)));


                    // read viewModel.sensitivity.get() == 30
                    viewModelSensitivityGetInt30 = ((viewModelSensitivityGet) == (30));
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelSensitivityGetInt30) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.sensitivity.get() == 30 ? @color/faded_blue : @color/black
                    sensitivityLabelTextColor = ((viewModelSensitivityGetInt30) ? (getColorFromResource(sensitivityLabel, R.color.faded_blue)) : (getColorFromResource(sensitivityLabel, R.color.black)));


                    // read viewModel.sensitivity.get() == 60
                    viewModelSensitivityGetInt60 = ((viewModelSensitivityGet) == (60));
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelSensitivityGetInt60) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.sensitivity.get() == 60 ? @color/faded_blue : @color/black
                    homeLabelTextColor = ((viewModelSensitivityGetInt60) ? (getColorFromResource(homeLabel, R.color.faded_blue)) : (getColorFromResource(homeLabel, R.color.black)));
            }
        }
        // The same listener goes on six views. A null listener clears their click handling.
        if ((dirtyFlags & 0x90L) != 0) {

            this.detectionFrame.setOnClickListener(listener);
            this.mdRegionEntrance.setOnClickListener(listener);
            this.homeLabel.setOnClickListener(listener);
            this.awayLabel.setOnClickListener(listener);
            this.sensitivityLabel.setOnClickListener(listener);
            this.settingAreaIcon.setOnClickListener(listener);
        }
        // Visibility and checked state come from one value, so the away checkbox and firstLayout
        // always change together.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.firstLayout.setVisibility(viewModelAwayCheckedGetViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(this.awayCheckBox, viewModelAwayCheckedGet);
        }
        // With no view model, cloudNotificationSupported reads as false and secondLayout is GONE.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.secondLayout.setVisibility(viewModelShowingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.homeCheckBox, viewModelHomeCheckedGet);
        }
        // Only a full rebind attaches the inverse listeners and sets the seek-bar maximum to 60,
        // the top of the three sensitivity steps. Other passes leave them in place.
        if ((dirtyFlags & 0x80L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.homeCheckBox
                    , (android.widget.CompoundButton.OnCheckedChangeListener)null
                    , homeCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.awayCheckBox
                    , (android.widget.CompoundButton.OnCheckedChangeListener)null
                    , awayCheckListener);
            this.sensitivitySeekBar.setMax(60);
        }
        // The progress and the three label colours all come from one sensitivity value, so they
        // cannot disagree after a pass.
        if ((dirtyFlags & 0xc8L) != 0) {

            SeekBarBindingAdapter.setProgress(this.sensitivitySeekBar, ViewDataBinding.safeUnbox(viewModelSensitivityGet));
            this.homeLabel.setTextColor(homeLabelTextColor);
            this.awayLabel.setTextColor(awayLabelTextColor);
            this.sensitivityLabel.setTextColor(sensitivityLabelTextColor);
        }
        // No progress or inverse listener is installed, so dragging the seek bar does not write
        // sensitivity back into the model; only stopTrackingListener is told when the drag ends.
        if ((dirtyFlags & 0xa0L) != 0) {

            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sensitivitySeekBar
                    , (SeekBarBindingAdapter.OnStartTrackingTouch)null
                    , stopTrackingListener
                    , (SeekBarBindingAdapter.OnProgressChanged)null
                    , (InverseBindingListener)null);
        }
    }
    // dirty flags: 0x1 viewModel.cloudNotificationSupported, 0x2 viewModel.enabled, 0x4 viewModel.notificationEnabled,
    // 0x8 viewModel.sensitivity, 0x10 listener, 0x20 stopTrackingListener, 0x40 viewModel, 0x80 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
