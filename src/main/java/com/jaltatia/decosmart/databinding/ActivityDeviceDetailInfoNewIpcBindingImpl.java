/*
 * Keeps the device detail screen's views in step with a DeviceDetailInfoViewModel and a click
 * callback. Thirteen observable fields of the view model each own a slot and a dirty bit. When one
 * of them changes, onFieldChange sets its bit and a rebind is requested. Setting a new view model
 * or callback flags a bit of its own in the same way. executeBindings then takes and clears the
 * bits under the lock, re-reads only the fields whose bits are set, re-registers listeners on
 * them, and only after all reads writes text, drawables, visibility and click listeners into the
 * views.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.setting.DeviceDetailInfoViewModel;

/**
 * The views passed to super are kept by the superclass as fields such as mainLayout and backIcon.
 * The views below are held only here, each taken from its index in the bindings array.
 */
public class ActivityDeviceDetailInfoNewIpcBindingImpl extends ActivityDeviceDetailInfoNewIpcBinding  {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings indexes for views that are located by id but never bound. Indexes
     * 16 to 18 follow the 0 to 15 used by the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.main_info, 17);
        sViewsWithIds.put(R.id.firmware_update_arrow, 18);
    }
    // views
    private final TextView hostText;
    /**
     * Shows viewmodel.ssid, observed in slot 8.
     */
    private final TextView statusText;
    /**
     * VISIBLE only while hasFirmwareUpdate is true, GONE otherwise.
     */
    private final ImageView arrowImage;
    /**
     * Shows viewmodel.name, the same value written to titleText.
     */
    private final TextView nameText;
    /**
     * INVISIBLE while hasPreImage is true and VISIBLE otherwise, the opposite of backIcon.
     */
    private final FrameLayout firmwareContainer;
    /**
     * Shows viewmodel.hardwareVersion, observed in slot 12.
     */
    private final TextView versionText;
    /**
     * VISIBLE while online is true; GONE when it is false or there is no view model.
     */
    private final LinearLayout infoLayout;
    /**
     * Shows viewmodel.model, observed in slot 2.
     */
    private final TextView modelText;
    /**
     * Shows the wifiIcon drawable from slot 0.
     */
    private final ImageView iconImage;
    /**
     * Shows viewmodel.macAddress, observed in slot 10.
     */
    private final TextView macText;

    /**
     * Pending-change bits, guarded by synchronized(this). Bits 0x1 to 0x1000 are slots 0 to 12,
     * 0x2000 is the callback, 0x4000 the view model and 0x8000 a full rebind. It starts at -1,
     * every bit set, so hasPendingBindings reports true even before invalidateAll narrows it to
     * 0x8000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Builds the bindings array of 19 views from root, then hands it to the private constructor.
     */
    public ActivityDeviceDetailInfoNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 13 as the number of observable slots (0 to 12) and gives the superclass its views in
     * the order its constructor expects.
     */
    private ActivityDeviceDetailInfoNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[18]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[17]
            , (Toolbar) bindings[16]
            );
        // Clears the tag each view carried so mapBindings could find it in the layout.
        this.mainLayout.setTag(null);
        this.backIcon.setTag(null);
        this.titleText.setTag(null);
        this.contentFrame.setTag(null);
        this.headerLayout.setTag(null);
        this.valueText.setTag(null);
        this.hostText = (TextView) bindings[10];
        this.hostText.setTag(null);
        this.statusText = (TextView) bindings[11];
        this.statusText.setTag(null);
        this.arrowImage = (ImageView) bindings[13];
        this.arrowImage.setTag(null);
        this.nameText = (TextView) bindings[15];
        this.nameText.setTag(null);
        this.firmwareContainer = (FrameLayout) bindings[2];
        this.firmwareContainer.setTag(null);
        this.versionText = (TextView) bindings[5];
        this.versionText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[6];
        this.infoLayout.setTag(null);
        this.modelText = (TextView) bindings[7];
        this.modelText.setTag(null);
        this.iconImage = (ImageView) bindings[8];
        this.iconImage.setTag(null);
        this.macText = (TextView) bindings[9];
        this.macText.setTag(null);
        // Links root to this binding, so the binding can be looked up from the root view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings reads every field and sets every
        // view, click listeners included.
        invalidateAll();
    }

    /**
     * Replaces the bits rather than ORing them. 0x8000 alone is enough, because every mask tested
     * in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reads the bits under the same lock the writers use. It turns false once executeBindings has
     * taken and zeroed them.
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
     * Routes a variable by its id: 64 goes to setCallback and 17 to setViewmodel, each through a
     * cast that throws on a wrong type. Any other id leaves the binding untouched and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setCallback((View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setViewmodel((DeviceDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, flags bit 0x2000 and requests a rebind. The listener reaches the views
     * only in executeBindings, and a null one removes their click listeners there.
     */
    @Override
    public void setCallback(View.OnClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is in the mask of every slot. A new view model therefore makes executeBindings
     * re-read and re-register all thirteen fields, replacing the listeners on the old model's
     * fields.
     */
    @Override
    public void setViewmodel(DeviceDetailInfoViewModel Viewmodel) {
        this.viewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId reports a change. Each case sets bit
     * 1 << localFieldId; slot 8, for example, sets 0x100. Returning true lets the base class
     * request a rebind, while an unknown slot returns false and the event is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onHostChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onFlagEightChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onFlagTenChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onStatusChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onFlagFortyChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onVersionChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onImageChanged((ObservableField<Drawable>) object, fieldId);
            case 10 :
                return onModelChanged((ObservableField<String>) object, fieldId);
            case 11 :
                return onMacChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which a set on the observable reports, marks the slot dirty. Slot 0 is
     * wifiIcon, drawn in iconImage.
     */
    private boolean onIconChanged(ObservableField<Drawable> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is hasPreImage; its bit 0x2 drives the visibility of backIcon and firmwareContainer.
     */
    private boolean onVisibilityChanged(ObservableBoolean Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is viewmodel.model, shown in modelText.
     */
    private boolean onHostChanged(ObservableField<String> Host, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is online, which controls infoLayout.
     */
    private boolean onFlagEightChanged(ObservableBoolean FlagEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is supportsFirmware, which controls headerLayout.
     */
    private boolean onFlagTenChanged(ObservableBoolean FlagTen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is viewmodel.name, shown in both titleText and nameText.
     */
    private boolean onStatusChanged(ObservableField<String> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is hasFirmwareUpdate, which controls arrowImage.
     */
    private boolean onFlagFortyChanged(ObservableBoolean FlagForty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is softwareVersion, shown in valueText.
     */
    private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is ssid, shown in statusText.
     */
    private boolean onVersionChanged(ObservableField<String> Version, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is preImage, the drawable of backIcon.
     */
    private boolean onImageChanged(ObservableField<Drawable> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is macAddress, shown in macText.
     */
    private boolean onModelChanged(ObservableField<String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is ipAddress, shown in hostText.
     */
    private boolean onMacChanged(ObservableField<String> Mac, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is hardwareVersion, shown in versionText.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock. A change arriving mid-pass then sets a fresh
     * bit and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener callback = this.callback;
        DeviceDetailInfoViewModel viewmodel = this.viewmodel;
        Drawable viewmodelIconGet = null;
        int deviceImageVisibility = 0;
        int firmwareContainerVisibility = 0;
        String viewmodelModelGet = null;
        int infoLayoutVisibility = 0;
        int firmwareLayoutVisibility = 0;
        String viewmodelTitleGet = null;
        int arrowImageVisibility = 0;
        String viewmodelFirmwareVersionGet = null;
        String viewmodelStatusGet = null;
        Drawable viewmodelDeviceDrawableGet = null;
        String viewmodelMacGet = null;
        String viewmodelHostGet = null;
        String viewmodelVersionGet = null;

        // 0xdfff is every bit except the callback's 0x2000. A pass triggered only by setCallback
        // (dirtyFlags 0x2000) therefore skips all view model reads and goes straight to the
        // listener writes.
        if ((dirtyFlags & 0xdfffL) != 0) {
            // Each block runs on its own slot bit or on 0xc000, meaning a new view model or a full
            // rebind. updateRegistration attaches the change listener to the current observable
            // for that slot, or drops it when the observable is null, so later sets report back
            // through onFieldChange.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableField<Drawable> viewmodelIcon = null;
                // With no view model every value keeps its default: null for text and drawables,
                // and false for the booleans.
                if (viewmodel != null) {
                    viewmodelIcon = viewmodel.wifiIcon;
                }
                updateRegistration(0, viewmodelIcon);
                if (viewmodelIcon != null) {
                    viewmodelIconGet = viewmodelIcon.get();
                }
            }
            // With hasPreImage true, backIcon becomes VISIBLE and firmwareContainer INVISIBLE;
            // false swaps them. INVISIBLE keeps the hidden view's space in the layout.
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableBoolean viewmodelShowDeviceImage = null;
                boolean viewmodelShowDeviceImageGet = false;
                if (viewmodel != null) {
                    viewmodelShowDeviceImage = viewmodel.hasPreImage;
                }
                updateRegistration(1, viewmodelShowDeviceImage);
                if (viewmodelShowDeviceImage != null) {
                    viewmodelShowDeviceImageGet = viewmodelShowDeviceImage.get();
                }
                if((dirtyFlags & 0xc002L) != 0) {
                    if(viewmodelShowDeviceImageGet) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // the device image and the container take turns being visible
                deviceImageVisibility = ((viewmodelShowDeviceImageGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                firmwareContainerVisibility = ((viewmodelShowDeviceImageGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                ObservableField<String> viewmodelModel = null;
                if (viewmodel != null) {
                    viewmodelModel = viewmodel.model;
                }
                updateRegistration(2, viewmodelModel);
                if (viewmodelModel != null) {
                    viewmodelModelGet = viewmodelModel.get();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableBoolean viewmodelShowInfo = null;
                boolean viewmodelShowInfoGet = false;
                if (viewmodel != null) {
                    viewmodelShowInfo = viewmodel.online;
                }
                updateRegistration(3, viewmodelShowInfo);
                if (viewmodelShowInfo != null) {
                    viewmodelShowInfoGet = viewmodelShowInfo.get();
                }
                if((dirtyFlags & 0xc008L) != 0) {
                    if(viewmodelShowInfoGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // false, including a missing field or view model, gives GONE so infoLayout takes
                // no space.
                infoLayoutVisibility = ((viewmodelShowInfoGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableBoolean viewmodelShowFirmware = null;
                boolean viewmodelShowFirmwareGet = false;
                if (viewmodel != null) {
                    viewmodelShowFirmware = viewmodel.supportsFirmware;
                }
                updateRegistration(4, viewmodelShowFirmware);
                if (viewmodelShowFirmware != null) {
                    viewmodelShowFirmwareGet = viewmodelShowFirmware.get();
                }
                if((dirtyFlags & 0xc010L) != 0) {
                    if(viewmodelShowFirmwareGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                firmwareLayoutVisibility = ((viewmodelShowFirmwareGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The name read here feeds two views, titleText and nameText.
            if ((dirtyFlags & 0xc020L) != 0) {
                ObservableField<String> viewmodelTitle = null;
                if (viewmodel != null) {
                    viewmodelTitle = viewmodel.name;
                }
                updateRegistration(5, viewmodelTitle);
                if (viewmodelTitle != null) {
                    viewmodelTitleGet = viewmodelTitle.get();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableBoolean viewmodelShowArrow = null;
                boolean viewmodelShowArrowGet = false;
                if (viewmodel != null) {
                    viewmodelShowArrow = viewmodel.hasFirmwareUpdate;
                }
                updateRegistration(6, viewmodelShowArrow);
                if (viewmodelShowArrow != null) {
                    viewmodelShowArrowGet = viewmodelShowArrow.get();
                }
                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewmodelShowArrowGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // The arrow is GONE unless hasFirmwareUpdate is true.
                arrowImageVisibility = ((viewmodelShowArrowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                ObservableField<String> viewmodelFirmwareVersion = null;
                if (viewmodel != null) {
                    viewmodelFirmwareVersion = viewmodel.softwareVersion;
                }
                updateRegistration(7, viewmodelFirmwareVersion);
                if (viewmodelFirmwareVersion != null) {
                    viewmodelFirmwareVersionGet = viewmodelFirmwareVersion.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableField<String> viewmodelStatus = null;
                if (viewmodel != null) {
                    viewmodelStatus = viewmodel.ssid;
                }
                updateRegistration(8, viewmodelStatus);
                if (viewmodelStatus != null) {
                    viewmodelStatusGet = viewmodelStatus.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableField<Drawable> viewmodelDeviceDrawable = null;
                if (viewmodel != null) {
                    viewmodelDeviceDrawable = viewmodel.preImage;
                }
                updateRegistration(9, viewmodelDeviceDrawable);
                if (viewmodelDeviceDrawable != null) {
                    viewmodelDeviceDrawableGet = viewmodelDeviceDrawable.get();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableField<String> viewmodelMac = null;
                if (viewmodel != null) {
                    viewmodelMac = viewmodel.macAddress;
                }
                updateRegistration(10, viewmodelMac);
                if (viewmodelMac != null) {
                    viewmodelMacGet = viewmodelMac.get();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableField<String> viewmodelHost = null;
                if (viewmodel != null) {
                    viewmodelHost = viewmodel.ipAddress;
                }
                updateRegistration(11, viewmodelHost);
                if (viewmodelHost != null) {
                    viewmodelHostGet = viewmodelHost.get();
                }
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableField<String> viewmodelVersion = null;
                if (viewmodel != null) {
                    viewmodelVersion = viewmodel.hardwareVersion;
                }
                updateRegistration(12, viewmodelVersion);
                if (viewmodelVersion != null) {
                    viewmodelVersionGet = viewmodelVersion.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc200L) != 0) {
            // backIcon gets the preImage drawable; a null drawable leaves it empty.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backIcon, viewmodelDeviceDrawableGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.backIcon.setVisibility(deviceImageVisibility);
            this.firmwareContainer.setVisibility(firmwareContainerVisibility);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewmodelTitleGet);
        }
        // 0xa000 is the callback bit or a full rebind, so a new view model alone does not touch
        // the listeners. contentFrame and headerLayout both receive the same listener.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.contentFrame.setOnClickListener(callback);
            this.headerLayout.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // headerLayout is shown only while supportsFirmware is true.
            this.headerLayout.setVisibility(firmwareLayoutVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewmodelFirmwareVersionGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hostText, viewmodelHostGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewmodelStatusGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.arrowImage.setVisibility(arrowImageVisibility);
        }
        // nameText shows the observed name (slot 5), as the title does, once the camera's info is read.
        if ((dirtyFlags & 0xc020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewmodelTitleGet);
        }
        // 0xd000 is hardwareVersion's bit 0x1000 plus 0xc000.
        if ((dirtyFlags & 0xd000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewmodelVersionGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.modelText, viewmodelModelGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewmodelIconGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.macText, viewmodelMacGet);
        }
    }
}
