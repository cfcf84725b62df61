/*
 * Keeps the device-settings screen's views in step with a DeviceSettingViewModel and one shared
 * click listener. Each of 30 observables in the view model is registered under a local id. A
 * change to one of them sets one bit in mDirtyFlags, and setting the callback or the view model
 * sets its own bit; each of these paths ends in a rebind request. executeBindings then takes and
 * clears those bits under the lock, reads only the observables whose bits (or the view-model or
 * full-refresh bits) are set, and pushes text, drawables, checked states, visibility and click
 * listeners into the views. Four toggles write their checked state back into view-model booleans
 * through inverse listeners, which closes a two-way loop.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.setting.DeviceSettingViewModel;
import com.jaltatia.widget.loading.LoadingView;

/**
 * Adds to the base binding the views that only this class updates, the two dirty-flag words and
 * the four inverse listeners. The callback and viewmodel fields, and the named views, are read
 * here but set up by the base binding.
 */
public class ActivityDeviceSettingNewIpcBindingImpl extends ActivityDeviceSettingNewIpcBinding {

    /**
     * No included layouts, so mapBindings only walks this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    // inverse binding: toggleOne.checked -> viewModel.autoRestartEnabled
    private InverseBindingListener toggleOneListener = new InverseBindingListener() {
        // Called after toggleOne's checked state changes, once executeBindings has attached this
        // listener on a full refresh. It copies the state into viewModel.autoRestartEnabled; with
        // no view model or a null field, the new state stays only on the button.
        @Override
        public void onChange() {
            boolean checked = ActivityDeviceSettingNewIpcBindingImpl.this.toggleOne.isChecked();
            DeviceSettingViewModel ViewModel = ActivityDeviceSettingNewIpcBindingImpl.this.viewmodel;
            if (ViewModel != null) {
                ObservableBoolean autoRestartEnabled = ViewModel.autoRestartEnabled;
                if (autoRestartEnabled != null) {
                    // ObservableBoolean.set notifies only when the value differs. The notice lands
                    // in observeAutoRestartEnabled, marks bit 0x800000 and rebinds, and setChecked
                    // then finds the button already in that state, which ends the round trip.
                    autoRestartEnabled.set(checked);
                }
            }
        }
    };
    // inverse binding: toggleTwo.checked -> viewModel.ledEnabled
    private InverseBindingListener toggleTwoListener = new InverseBindingListener() {
        // Same pattern for toggleTwo: its state goes to viewModel.ledEnabled, which is read back
        // under local id 19 and bit 0x80000.
        @Override
        public void onChange() {
            boolean checked = ActivityDeviceSettingNewIpcBindingImpl.this.toggleTwo.isChecked();
            DeviceSettingViewModel ViewModel = ActivityDeviceSettingNewIpcBindingImpl.this.viewmodel;
            if (ViewModel != null) {
                ObservableBoolean ledEnabled = ViewModel.ledEnabled;
                if (ledEnabled != null) {
                    ledEnabled.set(checked);
                }
            }
        }
    };
    // inverse binding: toggleThree.checked -> viewModel.localRecording
    private InverseBindingListener toggleThreeListener = new InverseBindingListener() {
        // toggleThree writes viewModel.localRecordingEnabled, local id 10; besides setting the
        // toggle, that value also gates frameThree's visibility in executeBindings.
        @Override
        public void onChange() {
            boolean checked = ActivityDeviceSettingNewIpcBindingImpl.this.toggleThree.isChecked();
            DeviceSettingViewModel ViewModel = ActivityDeviceSettingNewIpcBindingImpl.this.viewmodel;
            if (ViewModel != null) {
                ObservableBoolean localRecording = ViewModel.localRecordingEnabled;
                if (localRecording != null) {
                    localRecording.set(checked);
                }
            }
        }
    };
    // inverse binding: toggleFour.checked -> viewModel.imageFlip
    private InverseBindingListener toggleFourListener = new InverseBindingListener() {
        // toggleFour writes viewModel.imageFlipEnabled, local id 6, bit 0x40, which sets
        // toggleFour back on the next rebind.
        @Override
        public void onChange() {
            boolean checked = ActivityDeviceSettingNewIpcBindingImpl.this.toggleFour.isChecked();
            DeviceSettingViewModel ViewModel = ActivityDeviceSettingNewIpcBindingImpl.this.viewmodel;
            if (ViewModel != null) {
                ObservableBoolean imageFlip = ViewModel.imageFlipEnabled;
                if (imageFlip != null) {
                    imageFlip.set(checked);
                }
            }
        }
    };

    /**
     * Pending work as one bit per source: bits 0 to 29 match the observable local ids of
     * onFieldChange, 0x40000000 is the callback, 0x80000000 the view model and 0x100000000 a full
     * refresh. It starts as all ones until the constructor's invalidateAll narrows it to the
     * full-refresh bit. Every read and write holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second flag word; invalidateAll and executeBindings reset it to zero, and hasPendingBindings
     * counts work as pending whenever it is nonzero.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * Root view from slot 0; it has no expressions and only gets its tag cleared.
     */
    private final FrameLayout mboundView0;
    /**
     * Shows the same locationText string as locationTextSecondary; executeBindings sets both
     * together.
     */
    private final TextView locationValue;
    private final TextView timezoneValue;
    /**
     * Visibility follows viewModel.videoRotationSupported: VISIBLE when true, GONE otherwise.
     */
    private final FrameLayout timeZoneRow;
    private final View firmwareDivider;
    private final FrameLayout ledRow;
    private final View lensDivider;
    private final TextView sdCardStatusValue;
    private final View sdCardDivider;
    private final View recordDivider;
    private final TextView settingSummaryText;
    /**
     * Shown in place of the device image: INVISIBLE once imageLoaded is true and VISIBLE before
     * that, the opposite of iconView.
     */
    private final FrameLayout imageLoadingFrame;
    private final View autoRestartDivider;
    private final LinearLayout sdCardDetailRow;
    private final ImageView firmwareArrow;
    /**
     * Takes the same visibility value as sdCardDetailRow, so the two always appear or hide
     * together.
     */
    private final FrameLayout sdCardFrame;
    private final TextView locationTextSecondary;
    private final LinearLayout sdCardLayout;

    static {
        sIncludes = null;
        // Slots 38 to 40 are the last three of the 41 that mapBindings fills; the constructor
        // passes them to the base class as the arrow image, the title text and the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltatia.decosmart.R.id.toolbar, 38);
        sViewsWithIds.put(com.jaltatia.decosmart.R.id.title, 39);
        sViewsWithIds.put(com.jaltatia.decosmart.R.id.arrow, 40);
    }

    /**
     * Takes the view array that mapBindings filled, indexed by slot, and wires each slot to a
     * field.
     */
    private ActivityDeviceSettingNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 30 is the number of observable local ids this binding can register, 0 to 29, as handled
        // by onFieldChange. Each cast relies on the slot holding a view of that class, so the slot
        // numbers must stay in step with the layout.
        super(bindingComponent, root, 30
                , (FrameLayout) bindings[30]
                , (ImageView) bindings[40]
                , (CheckBox) bindings[31]
                , (ImageView) bindings[2]
                , (TextView) bindings[21]
                , (RelativeLayout) bindings[20]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (LoadingView) bindings[37]
                , (CheckBox) bindings[18]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[36]
                , (FrameLayout) bindings[24]
                , (CheckBox) bindings[25]
                , (FrameLayout) bindings[28]
                , (TextView) bindings[33]
                , (CheckBox) bindings[15]
                , (FrameLayout) bindings[22]
                , (FrameLayout) bindings[12]
                , (TextView) bindings[39]
                , (Toolbar) bindings[38]
                , (TextView) bindings[34]
        );
        // Clears the binding tag each view carried so mapBindings could find it, which leaves the
        // tag free for other use; every view taken from the array gets the same treatment.
        this.frameContainer.setTag(null);
        this.toggleOne.setTag(null);
        this.iconView.setTag(null);
        this.settingLabel.setTag(null);
        this.rowLayout.setTag(null);
        this.valueText.setTag(null);
        this.descriptionText.setTag(null);
        this.loadingView.setTag(null);
        this.toggleTwo.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.locationValue = (TextView) bindings[11];
        this.locationValue.setTag(null);
        this.timezoneValue = (TextView) bindings[13];
        this.timezoneValue.setTag(null);
        this.timeZoneRow = (FrameLayout) bindings[14];
        this.timeZoneRow.setTag(null);
        this.firmwareDivider = (View) bindings[16];
        this.firmwareDivider.setTag(null);
        this.ledRow = (FrameLayout) bindings[17];
        this.ledRow.setTag(null);
        this.lensDivider = (View) bindings[19];
        this.lensDivider.setTag(null);
        this.sdCardStatusValue = (TextView) bindings[23];
        this.sdCardStatusValue.setTag(null);
        this.sdCardDivider = (View) bindings[26];
        this.sdCardDivider.setTag(null);
        this.recordDivider = (View) bindings[27];
        this.recordDivider.setTag(null);
        this.settingSummaryText = (TextView) bindings[29];
        this.settingSummaryText.setTag(null);
        this.imageLoadingFrame = (FrameLayout) bindings[3];
        this.imageLoadingFrame.setTag(null);
        this.autoRestartDivider = (View) bindings[32];
        this.autoRestartDivider.setTag(null);
        this.sdCardDetailRow = (LinearLayout) bindings[35];
        this.sdCardDetailRow.setTag(null);
        this.firmwareArrow = (ImageView) bindings[6];
        this.firmwareArrow.setTag(null);
        this.sdCardFrame = (FrameLayout) bindings[7];
        this.sdCardFrame.setTag(null);
        this.locationTextSecondary = (TextView) bindings[8];
        this.locationTextSecondary.setTag(null);
        this.sdCardLayout = (LinearLayout) bindings[9];
        this.sdCardLayout.setTag(null);
        this.labelTwo.setTag(null);
        this.frameTwo.setTag(null);
        this.toggleThree.setTag(null);
        this.frameThree.setTag(null);
        this.labelThree.setTag(null);
        this.toggleFour.setTag(null);
        this.frameFour.setTag(null);
        this.frameFive.setTag(null);
        this.footerText.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full pass through executeBindings, which also attaches the toggle
        // listeners.
        invalidateAll();
    }

    /**
     * Public entry point: mapBindings walks root and fills 41 slots, 0 to 37 for bound views and
     * 38 to 40 from sViewsWithIds.
     */
    public ActivityDeviceSettingNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * Forces every expression to be recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set: every update block in executeBindings tests
                // for it, and the toggle listeners are attached only when it is present.
                this.mDirtyFlags = 0x100000000L;
                this.mDirtyFlags_1 = 0x0L;
        }
        // Asks the base class to schedule executeBindings; the flags set above tell that pass what
        // to do.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed, reading both words under the same lock the setters
     * and onFieldChange take.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets a layout variable by its binding id: 64 is the click callback and 17 the view model.
     * Returns false for any other id so the caller knows this layout has no such variable; a value
     * of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (64 == variableId) {
                setCallback((android.view.View.OnClickListener) variable);
            }
            else if (17 == variableId) {
                setViewmodel((DeviceSettingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCallback(android.view.View.OnClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        // Tells observers of this binding's own property 64 that the callback changed.
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(DeviceSettingViewModel Viewmodel) {
        this.viewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        // Notifies observers of property 17 on this binding.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the id that
     * updateRegistration used in executeBindings, and the switch routes it to the method that
     * marks that id's bit. The casts rely on each id always being registered with the same kind of
     * observable. Returns true when a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return observeLedClickable((ObservableBoolean) object, fieldId);
            case 1 :
                return observeImageLoaded((ObservableBoolean) object, fieldId);
            case 2 :
                return observeSdCardStorage((ObservableBoolean) object, fieldId);
            case 3 :
                return observeTimeZoneSupported((ObservableBoolean) object, fieldId);
            case 4 :
                return observeSdCardSupported((ObservableBoolean) object, fieldId);
            case 5 :
                return observeFirmwareUpdate((ObservableBoolean) object, fieldId);
            case 6 :
                return observeImageFlip((ObservableBoolean) object, fieldId);
            case 7 :
                return observeAutoRestartClickable((ObservableBoolean) object, fieldId);
            case 8 :
                return observeDetectionSupported((ObservableBoolean) object, fieldId);
            case 9 :
                return observeRecordSupported((ObservableBoolean) object, fieldId);
            case 10 :
                return observeLocalRecording((ObservableBoolean) object, fieldId);
            case 11 :
                return observeRecordClickable((ObservableBoolean) object, fieldId);
            case 12 :
                return observeDeviceModelText((ObservableField<String>) object, fieldId);
            case 13 :
                return observeLensMask((ObservableBoolean) object, fieldId);
            case 14 :
                return observeCameraInfo((ObservableBoolean) object, fieldId);
            case 15 :
                return observeLocationText((ObservableField<String>) object, fieldId);
            case 16 :
                return observeSdCardStatus((ObservableField<String>) object, fieldId);
            case 17 :
                return observeLedSupported((ObservableBoolean) object, fieldId);
            case 18 :
                return observeSystemSupported((ObservableBoolean) object, fieldId);
            case 19 :
                return observeLedEnabled((ObservableBoolean) object, fieldId);
            case 20 :
                return observeSdCardNormal((ObservableBoolean) object, fieldId);
            case 21 :
                return observeVideoRotation((ObservableBoolean) object, fieldId);
            case 22 :
                return observeDeviceImage((ObservableField<Drawable>) object, fieldId);
            case 23 :
                return observeAutoRestartEnabled((ObservableBoolean) object, fieldId);
            case 24 :
                return observeTimezone((ObservableField<String>) object, fieldId);
            case 25 :
                return observeImageReverse((ObservableBoolean) object, fieldId);
            case 26 :
                return observeLoading((ObservableBoolean) object, fieldId);
            case 27 :
                return observeDeviceName((ObservableField<String>) object, fieldId);
            case 28 :
                return observeDetectionAlarm((ObservableField<String>) object, fieldId);
            case 29 :
                return observeSettingSummary((ObservableField<String>) object, fieldId);
        }
        // Ids outside 0 to 29 were never registered, so nothing needs rebinding.
        return false;
    }
    /**
     * Id 0, ledClickable. fieldId 0 is how ObservableBoolean and ObservableField report a
     * whole-value change. This marks bit 0x1, which reruns the lensDivider computation; any other
     * fieldId returns false and requests nothing.
     */
    private boolean observeLedClickable(ObservableBoolean LedClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, imageLoaded: bit 0x2 swaps the visibility of iconView and imageLoadingFrame.
     */
    private boolean observeImageLoaded(ObservableBoolean ImageLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, sdCardStorageAvailable: bit 0x4 resets frameFour's click listener and whether it is
     * clickable.
     */
    private boolean observeSdCardStorage(ObservableBoolean SdCardStorage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, timeZoneSupported: bit 0x8 shows or hides frameFive.
     */
    private boolean observeTimeZoneSupported(ObservableBoolean TimeZoneSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, sdCardSupported: bit 0x10 shows or hides frameFour.
     */
    private boolean observeSdCardSupported(ObservableBoolean SdCardSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, firmwareUpdateAvailable: bit 0x20 shows or hides firmwareArrow.
     */
    private boolean observeFirmwareUpdate(ObservableBoolean FirmwareUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, imageFlipEnabled: bit 0x40 sets toggleFour's checked state.
     */
    private boolean observeImageFlip(ObservableBoolean ImageFlip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, autoRestartClickable: bit 0x80 hides autoRestartDivider when true and shows it when
     * false.
     */
    private boolean observeAutoRestartClickable(ObservableBoolean AutoRestartClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, detectionSupported: bit 0x100 hides rowLayout when false.
     */
    private boolean observeDetectionSupported(ObservableBoolean DetectionSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, recordSupported: bit 0x200 sets frameTwo's visibility and, through mask 0x180000600,
     * reruns the frameThree calculation.
     */
    private boolean observeRecordSupported(ObservableBoolean RecordSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, localRecordingEnabled: bit 0x400 sets toggleThree and feeds frameThree's visibility.
     */
    private boolean observeLocalRecording(ObservableBoolean LocalRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, recordClickable: bit 0x800 hides recordDivider when true.
     */
    private boolean observeRecordClickable(ObservableBoolean RecordClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, deviceModelText: bit 0x1000 refreshes valueText.
     */
    private boolean observeDeviceModelText(ObservableField<String> DeviceModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, lensMaskEnabled, is registered only in passes where ledClickable is true. Bit 0x2000
     * lies in mask 0x180002001, so a change reruns the whole lensDivider calculation.
     */
    private boolean observeLensMask(ObservableBoolean LensMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, cameraInfoLoaded: bit 0x4000 flips sdCardDetailRow and sdCardFrame against
     * sdCardLayout.
     */
    private boolean observeCameraInfo(ObservableBoolean CameraInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, locationText: bit 0x8000 refreshes both location text views.
     */
    private boolean observeLocationText(ObservableField<String> LocationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, sdCardStatusText: bit 0x10000 refreshes sdCardStatusValue.
     */
    private boolean observeSdCardStatus(ObservableField<String> SdCardStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, ledSupported: bit 0x20000 shows or hides ledRow.
     */
    private boolean observeLedSupported(ObservableBoolean LedSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18, systemSupported: bit 0x40000 shows or hides labelThree.
     */
    private boolean observeSystemSupported(ObservableBoolean SystemSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19, ledEnabled: bit 0x80000 sets toggleTwo.
     */
    private boolean observeLedEnabled(ObservableBoolean LedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20, sdCardNormal: bit 0x100000 hides sdCardDivider when true.
     */
    private boolean observeSdCardNormal(ObservableBoolean SdCardNormal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21, videoRotationSupported: bit 0x200000 shows or hides timeZoneRow.
     */
    private boolean observeVideoRotation(ObservableBoolean VideoRotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22, deviceImage: bit 0x400000 sets iconView's drawable.
     */
    private boolean observeDeviceImage(ObservableField<Drawable> DeviceImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23, autoRestartEnabled: bit 0x800000 sets toggleOne.
     */
    private boolean observeAutoRestartEnabled(ObservableBoolean AutoRestartEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24, timezone: bit 0x1000000 refreshes timezoneValue.
     */
    private boolean observeTimezone(ObservableField<String> Timezone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25, imageReverseClickable: bit 0x2000000 hides firmwareDivider when true.
     */
    private boolean observeImageReverse(ObservableBoolean ImageReverse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26, loading: bit 0x4000000 shows loadingView while true.
     */
    private boolean observeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27, deviceName: bit 0x8000000 refreshes descriptionText.
     */
    private boolean observeDeviceName(ObservableField<String> DeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28, detectionAlarmStatus: bit 0x10000000 refreshes settingLabel.
     */
    private boolean observeDetectionAlarm(ObservableField<String> DetectionAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29, settingSummary: bit 0x20000000 refreshes settingSummaryText; this is the highest
     * observable bit, just below the callback's 0x40000000.
     */
    private boolean observeSettingSummary(ObservableField<String> SettingSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending work in three stages. First, for each dirty source it reads the view
     * model's observable, re-registers it under its local id and computes a value; then it
     * combines values that depend on two sources; last, it writes to the views only the results
     * whose masks matched. A mask such as 0x180000002 means that observable's bit, the view-model
     * bit or the full-refresh bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            long dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Reads the variables once so the whole pass uses one callback and one model.
        android.view.View.OnClickListener Callback = callback;
        DeviceSettingViewModel ViewModel = viewmodel;
        // Start values for this pass. When the model or an observable is null, the blocks below
        // keep the false or null reading, so toggles are unchecked, text is cleared and each
        // visibility takes its false branch.
        boolean ledClickableGet = false;
        int imageBooleanViewVISIBLEViewINVISIBLE = 0;
        int imageLoadingFrameViewVISIBLEViewGONE = 0;
        boolean sdStorageGet = false;
        int frameFiveViewVISIBLEViewGONE = 0;
        int frameFourViewVISIBLEViewGONE = 0;
        int firmwareArrowViewVISIBLEViewGONE = 0;
        boolean imageFlipGet = false;
        int autoRestartDividerViewVISIBLEViewGONE = 0;
        int rowLayoutViewVISIBLEViewGONE = 0;
        ObservableBoolean recordSupported = null;
        boolean recordSupportedGet = false;
        int frameTwoViewVISIBLEViewGONE = 0;
        boolean localRecordingGet = false;
        int recordDividerViewVISIBLEViewGONE = 0;
        String valueTextGetDeviceModelTextGet = null;
        int sdCardDetailRowViewVISIBLEViewGONE = 0;
        int sdCardLayoutViewVISIBLEViewGONE = 0;
        String locationValueGetLocationTextGet = null;
        String sdCardStatusValueGetSdCardStatusGet = null;
        int ledRowViewVISIBLEViewGONE = 0;
        int labelThreeViewVISIBLEViewGONE = 0;
        boolean ledEnabledGet = false;
        int sdCardDividerViewVISIBLEViewGONE = 0;
        int timeZoneRowViewVISIBLEViewGONE = 0;
        Drawable iconViewGetDeviceImageGet = null;
        boolean autoRestartEnabledGet = false;
        String timezoneValueGetTimezoneGet = null;
        int firmwareDividerViewVISIBLEViewGONE = 0;
        int loadingViewViewVISIBLEViewGONE = 0;
        String descriptionTextGetDeviceNameGet = null;
        String settingLabelGetDetectionAlarmGet = null;
        String settingSummaryTextGetSettingSummaryGet = null;
        boolean lensMaskOff = false;
        int lensDividerViewVISIBLEViewGONE = 0;
        int frameThreeViewVISIBLEViewGONE = 0;

        // 0x1ffffffff covers bits 0 to 32, every source this pass reacts to.
        if ((dirtyFlags & 0x1ffffffffL) != 0) {
            // ledClickable is read when it, lensMaskEnabled or the model changed, because
            // lensDivider depends on both.
            if ((dirtyFlags & 0x180002001L) != 0) {
                ObservableBoolean ledClickable = null;
                if (ViewModel != null) {
                    // read viewModel.ledClickable
                    ledClickable = ViewModel.ledClickable;
                }
                // updateRegistration moves the listener from any previously registered observable
                // to this one, or drops it for null, so later changes arrive at onFieldChange as
                // id 0.
                updateRegistration(0, ledClickable);

                if (ledClickable != null) {
                    ledClickableGet = ledClickable.get();
                }
                if ((dirtyFlags & 0x180002001L) != 0) {
                    // Bits above 32 record which branch was taken, in the local copy only;
                    // 0x4000000000000 later decides whether lensMaskEnabled is read.
                    if(ledClickableGet) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180000002L) != 0) {
                ObservableBoolean imageLoaded = null;
                boolean imageLoadedGet = false;
                if (ViewModel != null) {
                    // read viewModel.imageLoaded
                    imageLoaded = ViewModel.imageLoaded;
                }
                updateRegistration(1, imageLoaded);

                if (imageLoaded != null) {
                    imageLoadedGet = imageLoaded.get();
                }
                if ((dirtyFlags & 0x180000002L) != 0) {
                    if(imageLoadedGet) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }

                // Example: imageLoaded true gives iconView VISIBLE and imageLoadingFrame
                // INVISIBLE; false gives the reverse. INVISIBLE keeps each view's space in the
                // layout.
                imageBooleanViewVISIBLEViewINVISIBLE = ((imageLoadedGet) ? (View.VISIBLE) : (View.INVISIBLE));
                imageLoadingFrameViewVISIBLEViewGONE = ((imageLoadedGet) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            // Mask 0x1c0000004 also includes the callback bit, because this value is used together
            // with the callback when frameFour's click is set.
            if ((dirtyFlags & 0x1c0000004L) != 0) {
                ObservableBoolean sdCardStorage = null;
                if (ViewModel != null) {
                    // read viewModel.sdCardStorage
                    sdCardStorage = ViewModel.sdCardStorageAvailable;
                }
                updateRegistration(2, sdCardStorage);

                if (sdCardStorage != null) {
                    sdStorageGet = sdCardStorage.get();
                }
            }
            if ((dirtyFlags & 0x180000008L) != 0) {
                ObservableBoolean timeZoneSupported = null;
                boolean timeZoneSupportedGet = false;
                if (ViewModel != null) {
                    // read viewModel.timeZoneSupported
                    timeZoneSupported = ViewModel.timeZoneSupported;
                }
                updateRegistration(3, timeZoneSupported);

                if (timeZoneSupported != null) {
                    timeZoneSupportedGet = timeZoneSupported.get();
                }
                if ((dirtyFlags & 0x180000008L) != 0) {
                    if(timeZoneSupportedGet) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }

                frameFiveViewVISIBLEViewGONE = ((timeZoneSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x180000010L) != 0) {
                ObservableBoolean sdCardSupported = null;
                boolean sdCardSupportedGet = false;
                if (ViewModel != null) {
                    // read viewModel.sdCardSupported
                    sdCardSupported = ViewModel.sdCardSupported;
                }
                updateRegistration(4, sdCardSupported);

                if (sdCardSupported != null) {
                    sdCardSupportedGet = sdCardSupported.get();
                }
                if ((dirtyFlags & 0x180000010L) != 0) {
                    if(sdCardSupportedGet) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }

                frameFourViewVISIBLEViewGONE = ((sdCardSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x180000020L) != 0) {
                ObservableBoolean firmwareUpdate = null;
                boolean firmwareUpdateGet = false;
                if (ViewModel != null) {
                    // read viewModel.firmwareUpdate
                    firmwareUpdate = ViewModel.firmwareUpdateAvailable;
                }
                updateRegistration(5, firmwareUpdate);

                if (firmwareUpdate != null) {
                    firmwareUpdateGet = firmwareUpdate.get();
                }

                // firmwareArrow is shown only while firmwareUpdateAvailable is true.
                firmwareArrowViewVISIBLEViewGONE = ((firmwareUpdateGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x180000040L) != 0) {
                ObservableBoolean imageFlip = null;
                if (ViewModel != null) {
                    // read viewModel.imageFlip
                    imageFlip = ViewModel.imageFlipEnabled;
                }
                updateRegistration(6, imageFlip);

                if (imageFlip != null) {
                    imageFlipGet = imageFlip.get();
                }
            }
            if ((dirtyFlags & 0x180000080L) != 0) {
                ObservableBoolean autoRestartClickable = null;
                boolean autoRestartClickableGet = false;
                if (ViewModel != null) {
                    // read viewModel.autoRestartClickable
                    autoRestartClickable = ViewModel.autoRestartClickable;
                }
                updateRegistration(7, autoRestartClickable);

                if (autoRestartClickable != null) {
                    autoRestartClickableGet = autoRestartClickable.get();
                }
                if ((dirtyFlags & 0x180000080L) != 0) {
                    if(autoRestartClickableGet) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }

                // Inverted: the divider is GONE when autoRestartClickable is true and VISIBLE when
                // false.
                autoRestartDividerViewVISIBLEViewGONE = ((autoRestartClickableGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x180000100L) != 0) {
                ObservableBoolean detectionSupported = null;
                boolean detectionSupportedGet = false;
                if (ViewModel != null) {
                    // read viewModel.detectionSupported
                    detectionSupported = ViewModel.detectionSupported;
                }
                updateRegistration(8, detectionSupported);

                if (detectionSupported != null) {
                    detectionSupportedGet = detectionSupported.get();
                }

                // Negated once, so the branch flag and rowLayout's visibility both test the same
                // not-supported value.
                boolean detectionNotSupported = !detectionSupportedGet;
                if ((dirtyFlags & 0x180000100L) != 0) {
                    if(detectionNotSupported) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }

                rowLayoutViewVISIBLEViewGONE = ((detectionNotSupported) ? (View.GONE) : (View.VISIBLE));
            }
            // recordSupported is kept in outer locals because frameThree needs it later; the
            // re-read block further down may refill them.
            if ((dirtyFlags & 0x180000200L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.recordSupported
                    recordSupported = ViewModel.recordSupported;
                }
                updateRegistration(9, recordSupported);

                if (recordSupported != null) {
                    recordSupportedGet = recordSupported.get();
                }
                if ((dirtyFlags & 0x180000200L) != 0) {
                    // Only the false case records a branch bit here.
                    if((!recordSupportedGet)) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }

                frameTwoViewVISIBLEViewGONE = ((recordSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x180000600 includes recordSupported's bit as well, since frameThree depends on
            // both values.
            if ((dirtyFlags & 0x180000600L) != 0) {
                ObservableBoolean localRecording = null;
                if (ViewModel != null) {
                    // read viewModel.localRecording
                    localRecording = ViewModel.localRecordingEnabled;
                }
                updateRegistration(10, localRecording);

                if (localRecording != null) {
                    localRecordingGet = localRecording.get();
                }
                if ((dirtyFlags & 0x180000600L) != 0) {
                    // 0x4000000000000000 marks localRecording as on, which makes the next stage
                    // read recordSupported even when its own bit was clear.
                    if(localRecordingGet) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180000800L) != 0) {
                ObservableBoolean recordClickable = null;
                boolean recordClickableGet = false;
                if (ViewModel != null) {
                    // read viewModel.recordClickable
                    recordClickable = ViewModel.recordClickable;
                }
                updateRegistration(11, recordClickable);

                if (recordClickable != null) {
                    recordClickableGet = recordClickable.get();
                }
                if ((dirtyFlags & 0x180000800L) != 0) {
                    if(recordClickableGet) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }

                // recordDivider is GONE when recordClickable is true.
                recordDividerViewVISIBLEViewGONE = ((recordClickableGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x180001000L) != 0) {
                ObservableField<String> deviceModelText = null;
                if (ViewModel != null) {
                    // read viewModel.deviceModelText
                    deviceModelText = ViewModel.deviceModelText;
                }
                updateRegistration(12, deviceModelText);

                if (deviceModelText != null) {
                    valueTextGetDeviceModelTextGet = deviceModelText.get();
                }
            }
            if ((dirtyFlags & 0x180004000L) != 0) {
                ObservableBoolean cameraInfo = null;
                boolean cameraInfoGet = false;
                if (ViewModel != null) {
                    // read viewModel.cameraInfo
                    cameraInfo = ViewModel.cameraInfoLoaded;
                }
                updateRegistration(14, cameraInfo);

                if (cameraInfo != null) {
                    cameraInfoGet = cameraInfo.get();
                }

                // cameraInfoLoaded true makes sdCardDetailRow (and sdCardFrame, which shares the
                // value) GONE and sdCardLayout VISIBLE; false swaps them, so exactly one side
                // shows.
                sdCardDetailRowViewVISIBLEViewGONE = ((cameraInfoGet) ? (View.GONE) : (View.VISIBLE));
                sdCardLayoutViewVISIBLEViewGONE = ((cameraInfoGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x180008000L) != 0) {
                ObservableField<String> locationText = null;
                if (ViewModel != null) {
                    // read viewModel.locationText
                    locationText = ViewModel.locationText;
                }
                updateRegistration(15, locationText);

                if (locationText != null) {
                    // The one string feeds two views, locationValue and locationTextSecondary.
                    locationValueGetLocationTextGet = locationText.get();
                }
            }
            if ((dirtyFlags & 0x180010000L) != 0) {
                ObservableField<String> sdCardStatus = null;
                if (ViewModel != null) {
                    // read viewModel.sdCardStatus
                    sdCardStatus = ViewModel.sdCardStatusText;
                }
                updateRegistration(16, sdCardStatus);

                if (sdCardStatus != null) {
                    sdCardStatusValueGetSdCardStatusGet = sdCardStatus.get();
                }
            }
            if ((dirtyFlags & 0x180020000L) != 0) {
                ObservableBoolean ledSupported = null;
                boolean ledSupportedGet = false;
                if (ViewModel != null) {
                    // read viewModel.ledSupported
                    ledSupported = ViewModel.ledSupported;
                }
                updateRegistration(17, ledSupported);

                if (ledSupported != null) {
                    ledSupportedGet = ledSupported.get();
                }
                if ((dirtyFlags & 0x180020000L) != 0) {
                    if(ledSupportedGet) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

                ledRowViewVISIBLEViewGONE = ((ledSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x180040000L) != 0) {
                ObservableBoolean systemSupported = null;
                boolean systemSupportedGet = false;
                if (ViewModel != null) {
                    // read viewModel.systemSupported
                    systemSupported = ViewModel.systemSupported;
                }
                updateRegistration(18, systemSupported);

                if (systemSupported != null) {
                    systemSupportedGet = systemSupported.get();
                }

                labelThreeViewVISIBLEViewGONE = ((systemSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x180080000L) != 0) {
                ObservableBoolean ledEnabled = null;
                if (ViewModel != null) {
                    // read viewModel.ledEnabled
                    ledEnabled = ViewModel.ledEnabled;
                }
                updateRegistration(19, ledEnabled);

                if (ledEnabled != null) {
                    ledEnabledGet = ledEnabled.get();
                }
            }
            if ((dirtyFlags & 0x180100000L) != 0) {
                ObservableBoolean sdCardNormal = null;
                boolean sdCardNormalGet = false;
                if (ViewModel != null) {
                    // read viewModel.sdCardNormal
                    sdCardNormal = ViewModel.sdCardNormal;
                }
                updateRegistration(20, sdCardNormal);

                if (sdCardNormal != null) {
                    sdCardNormalGet = sdCardNormal.get();
                }
                if ((dirtyFlags & 0x180100000L) != 0) {
                    if(sdCardNormalGet) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }

                // sdCardDivider is GONE when sdCardNormal is true.
                sdCardDividerViewVISIBLEViewGONE = ((sdCardNormalGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x180200000L) != 0) {
                ObservableBoolean videoRotation = null;
                boolean videoRotationGet = false;
                if (ViewModel != null) {
                    // read viewModel.videoRotation
                    videoRotation = ViewModel.videoRotationSupported;
                }
                updateRegistration(21, videoRotation);

                if (videoRotation != null) {
                    videoRotationGet = videoRotation.get();
                }
                if ((dirtyFlags & 0x180200000L) != 0) {
                    if(videoRotationGet) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }

                // timeZoneRow follows videoRotationSupported, not timeZoneSupported, which drives
                // frameFive instead.
                timeZoneRowViewVISIBLEViewGONE = ((videoRotationGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x180400000L) != 0) {
                ObservableField<Drawable> deviceImage = null;
                if (ViewModel != null) {
                    // read viewModel.deviceImage
                    deviceImage = ViewModel.deviceImage;
                }
                updateRegistration(22, deviceImage);

                if (deviceImage != null) {
                    iconViewGetDeviceImageGet = deviceImage.get();
                }
            }
            if ((dirtyFlags & 0x180800000L) != 0) {
                ObservableBoolean autoRestartEnabled = null;
                if (ViewModel != null) {
                    // read viewModel.autoRestartEnabled
                    autoRestartEnabled = ViewModel.autoRestartEnabled;
                }
                updateRegistration(23, autoRestartEnabled);

                if (autoRestartEnabled != null) {
                    autoRestartEnabledGet = autoRestartEnabled.get();
                }
            }
            if ((dirtyFlags & 0x181000000L) != 0) {
                ObservableField<String> timezone = null;
                if (ViewModel != null) {
                    // read viewModel.timezone
                    timezone = ViewModel.timezone;
                }
                updateRegistration(24, timezone);

                if (timezone != null) {
                    timezoneValueGetTimezoneGet = timezone.get();
                }
            }
            if ((dirtyFlags & 0x182000000L) != 0) {
                ObservableBoolean imageReverse = null;
                boolean imageReverseGet = false;
                if (ViewModel != null) {
                    // read viewModel.imageReverse
                    imageReverse = ViewModel.imageReverseClickable;
                }
                updateRegistration(25, imageReverse);

                if (imageReverse != null) {
                    imageReverseGet = imageReverse.get();
                }
                if ((dirtyFlags & 0x182000000L) != 0) {
                    if(imageReverseGet) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }

                // firmwareDivider is GONE when imageReverseClickable is true.
                firmwareDividerViewVISIBLEViewGONE = ((imageReverseGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x184000000L) != 0) {
                ObservableBoolean loading = null;
                boolean loadingGet = false;
                if (ViewModel != null) {
                    // read viewModel.loading
                    loading = ViewModel.loading;
                }
                updateRegistration(26, loading);

                if (loading != null) {
                    loadingGet = loading.get();
                }
                if ((dirtyFlags & 0x184000000L) != 0) {
                    if(loadingGet) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
                }

                // loadingView is VISIBLE only while loading is true.
                loadingViewViewVISIBLEViewGONE = ((loadingGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x188000000L) != 0) {
                ObservableField<String> deviceName = null;
                if (ViewModel != null) {
                    // read viewModel.deviceName
                    deviceName = ViewModel.deviceName;
                }
                updateRegistration(27, deviceName);

                if (deviceName != null) {
                    descriptionTextGetDeviceNameGet = deviceName.get();
                }
            }
            if ((dirtyFlags & 0x190000000L) != 0) {
                ObservableField<String> detectionAlarm = null;
                if (ViewModel != null) {
                    // read viewModel.detectionAlarm
                    detectionAlarm = ViewModel.detectionAlarmStatus;
                }
                updateRegistration(28, detectionAlarm);

                if (detectionAlarm != null) {
                    settingLabelGetDetectionAlarmGet = detectionAlarm.get();
                }
            }
            if ((dirtyFlags & 0x1a0000000L) != 0) {
                ObservableField<String> settingSummary = null;
                if (ViewModel != null) {
                    // read viewModel.settingSummary
                    settingSummary = ViewModel.settingSummary;
                }
                updateRegistration(29, settingSummary);

                if (settingSummary != null) {
                    settingSummaryTextGetSettingSummaryGet = settingSummary.get();
                }
            }
        }
        // localRecording is on: recordSupported decides the visibility of frameThree
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
                // Needed when only localRecording's bit was set. In that case the recordSupported
                // block above did not run and recordSupportedGet would still be false, which would
                // hide frameThree even with recording supported.
                if (ViewModel != null) {
                    // read viewModel.recordSupported
                    recordSupported = ViewModel.recordSupported;
                }
                // Keeps id 9 on the model's recordSupported; when that observable is already
                // registered, nothing changes.
                updateRegistration(9, recordSupported);

                if (recordSupported != null) {
                    recordSupportedGet = recordSupported.get();
                }
                if ((dirtyFlags & 0x180000200L) != 0) {
                    if((!recordSupportedGet)) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
            }

        // ledClickable is on: lensMask decides the visibility of lensDivider
        if ((dirtyFlags & 0x4000000000000L) != 0) {
                // Read only when ledClickable is true, since otherwise lensDivider does not depend
                // on it; in other passes id 13 is not registered again.
                ObservableBoolean lensMask = null;
                boolean lensMaskGet = false;
                if (ViewModel != null) {
                    // read viewModel.lensMask
                    lensMask = ViewModel.lensMaskEnabled;
                }
                updateRegistration(13, lensMask);

                if (lensMask != null) {
                    lensMaskGet = lensMask.get();
                }
                // Negated here so the combined value below is true when lensMaskEnabled is false.
                lensMaskOff = !lensMaskGet;
            }

        // Runs whenever ledClickable's mask matched, even if lensMaskEnabled was not read this
        // pass, in which case lensMaskOff is still false.
        if ((dirtyFlags & 0x180002001L) != 0) {
                // Example: ledClickable true and lensMaskEnabled false give true, so lensDivider
                // is GONE. lensMaskEnabled true gives false and VISIBLE. ledClickable false gives
                // false and VISIBLE whatever the mask says.
                lensMaskOff = ((ledClickableGet) ? (lensMaskOff) : (false));
                if ((dirtyFlags & 0x180002001L) != 0) {
                    if(lensMaskOff) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                lensDividerViewVISIBLEViewGONE = ((lensMaskOff) ? (View.GONE) : (View.VISIBLE));
            }
        // Runs whenever localRecording or recordSupported changed, combining the two into
        // frameThree's visibility.
        if ((dirtyFlags & 0x180000600L) != 0) {
                // localRecordingGet ? recordSupportedGet : false
                recordSupportedGet = ((localRecordingGet) ? (recordSupportedGet) : (false));
                if ((dirtyFlags & 0x180000600L) != 0) {
                    if(recordSupportedGet) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                // Example: localRecording true with recordSupported true shows frameThree;
                // recordSupported false, or localRecording false, hides it with GONE.
                frameThreeViewVISIBLEViewGONE = ((recordSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
        // Mask 0x140000000 is the callback bit or a full refresh; the model bit is absent because
        // these listeners do not depend on the model. One listener instance serves all nine views
        // and receives the clicked view in onClick.
        if ((dirtyFlags & 0x140000000L) != 0) {
            this.frameContainer.setOnClickListener(Callback);
            this.rowLayout.setOnClickListener(Callback);
            this.rowOne.setOnClickListener(Callback);
            this.rowTwo.setOnClickListener(Callback);
            this.labelTwo.setOnClickListener(Callback);
            this.frameThree.setOnClickListener(Callback);
            this.labelThree.setOnClickListener(Callback);
            this.frameFive.setOnClickListener(Callback);
            this.footerText.setOnClickListener(Callback);
        }
        if ((dirtyFlags & 0x180800000L) != 0) {
            // toggleOne reflects autoRestartEnabled; the adapter changes the button only when its
            // state differs, so an equal value causes no further change.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleOne, autoRestartEnabledGet);
        }
        // Attached only on a full refresh, not on every pass. Each call installs the inverse
        // listener with no plain checked-change listener, so a user tap runs the matching toggle
        // listener above.
        if ((dirtyFlags & 0x100000000L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleOne, (CompoundButton.OnCheckedChangeListener)null, toggleOneListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleTwo, (CompoundButton.OnCheckedChangeListener)null, toggleTwoListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleThree, (CompoundButton.OnCheckedChangeListener)null, toggleThreeListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleFour, (CompoundButton.OnCheckedChangeListener)null, toggleFourListener);
        }
        if ((dirtyFlags & 0x180400000L) != 0) {
            // A null drawable, from a missing model or image, clears iconView.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewGetDeviceImageGet);
        }
        if ((dirtyFlags & 0x180000002L) != 0) {
            this.iconView.setVisibility(imageBooleanViewVISIBLEViewINVISIBLE);
            this.imageLoadingFrame.setVisibility(imageLoadingFrameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.settingLabel, settingLabelGetDetectionAlarmGet);
        }
        if ((dirtyFlags & 0x180000100L) != 0) {
            this.rowLayout.setVisibility(rowLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180001000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextGetDeviceModelTextGet);
        }
        if ((dirtyFlags & 0x188000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionTextGetDeviceNameGet);
        }
        if ((dirtyFlags & 0x184000000L) != 0) {
            this.loadingView.setVisibility(loadingViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180080000L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleTwo, ledEnabledGet);
        }
        if ((dirtyFlags & 0x180008000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationValue, locationValueGetLocationTextGet);
            // Both views show the same location string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationTextSecondary, locationValueGetLocationTextGet);
        }
        if ((dirtyFlags & 0x181000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timezoneValue, timezoneValueGetTimezoneGet);
        }
        if ((dirtyFlags & 0x180200000L) != 0) {
            this.timeZoneRow.setVisibility(timeZoneRowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182000000L) != 0) {
            this.firmwareDivider.setVisibility(firmwareDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180020000L) != 0) {
            this.ledRow.setVisibility(ledRowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180002001L) != 0) {
            // Uses the combined value from stage two, so it runs whenever ledClickable,
            // lensMaskEnabled, the model or a full refresh changed.
            this.lensDivider.setVisibility(lensDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180010000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sdCardStatusValue, sdCardStatusValueGetSdCardStatusGet);
        }
        if ((dirtyFlags & 0x180100000L) != 0) {
            this.sdCardDivider.setVisibility(sdCardDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180000800L) != 0) {
            this.recordDivider.setVisibility(recordDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.settingSummaryText, settingSummaryTextGetSettingSummaryGet);
        }
        if ((dirtyFlags & 0x180000080L) != 0) {
            this.autoRestartDivider.setVisibility(autoRestartDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180004000L) != 0) {
            this.sdCardDetailRow.setVisibility(sdCardDetailRowViewVISIBLEViewGONE);
            // sdCardFrame is given sdCardDetailRow's value, not sdCardLayout's.
            this.sdCardFrame.setVisibility(sdCardDetailRowViewVISIBLEViewGONE);
            this.sdCardLayout.setVisibility(sdCardLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180000020L) != 0) {
            this.firmwareArrow.setVisibility(firmwareArrowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180000200L) != 0) {
            this.frameTwo.setVisibility(frameTwoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180000400L) != 0) {
            // toggleThree reflects localRecordingEnabled; mask 0x180000400 leaves out
            // recordSupported, which affects only frameThree.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleThree, localRecordingGet);
        }
        if ((dirtyFlags & 0x180000600L) != 0) {
            this.frameThree.setVisibility(frameThreeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180040000L) != 0) {
            this.labelThree.setVisibility(labelThreeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180000040L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleFour, imageFlipGet);
        }
        if ((dirtyFlags & 0x180000010L) != 0) {
            this.frameFour.setVisibility(frameFourViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0000004L) != 0) {
            // Sets the callback on frameFour and then sets it clickable only when
            // sdCardStorageAvailable is true; a null model gives false, so frameFour takes no
            // clicks.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.frameFour, Callback, sdStorageGet);
        }
        if ((dirtyFlags & 0x180000008L) != 0) {
            // Last write of the pass: frameFive follows timeZoneSupported.
            this.frameFive.setVisibility(frameFiveViewVISIBLEViewGONE);
        }
    }
}
