/*
 * Binds a StoreManageViewModel's ten observable fields and a click callback to the views of a
 * storage-management screen. Setters and observable change handlers set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose inputs changed. Bits 0x1 to 0x200 stand for observable slots 0 to 9, 0x400
 * for the callback, 0x800 for the view model and 0x1000 for a full invalidate. The checkbox also
 * writes its state back into the view model through checkedListener, so checkedFlag is bound both
 * ways.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.cameranetwork.model.SdCardStatus;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.setting.StoreManageViewModel;
import com.jaltatia.widget.simpleProcessBar.ProgressBarBindingAdapter;
import com.jaltatia.widget.simpleProcessBar.SimpleProcessBarNewIpc;

public class ActivityStoreManageBindingImpl extends ActivityStoreManageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar's resource id to index 11 of the bindings array so mapBindings can place it
     * by id. The views at indexes 0 to 10 are placed from their layout binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x1000
     * alone. Every read and write happens inside synchronized(this), so a bit set by a setter or
     * observable callback is not lost while executeBindings is taking the flags.
     */
    private long mDirtyFlags = -1L;
    /**
     * These views are held only here. titleText, selectAllCheckBox, processBar, deleteText and
     * toolbar go to the superclass constructor instead.
     */
    private final RelativeLayout rootLayout;
    private final ImageView statusIcon;
    private final TextView statusTitle;
    private final TextView statusSubtitle;
    private final View divider;
    private final View flagView;
    private final View toggleView;

    public ActivityStoreManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 12-entry array. Index 0 is the
        // root layout and index 11 is the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStoreManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 10 reserves observable slots 0 to 9, which updateRegistration and
        // onFieldChange use. The indexes pick the superclass's public views out of the mapped
        // array.
        super(bindingComponent, root, 10
            , (TextView) bindings[10]
            , (CheckBox) bindings[7]
            , (SimpleProcessBarNewIpc) bindings[4]
            , (TextView) bindings[6]
            , (Toolbar) bindings[11]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view,
        // which leaves the tag free for other use.
        this.titleText.setTag(null);
        this.selectAllCheckBox.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.statusTitle = (TextView) bindings[2];
        this.statusTitle.setTag(null);
        this.statusSubtitle = (TextView) bindings[3];
        this.statusSubtitle.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.flagView = (View) bindings[8];
        this.flagView.setTag(null);
        this.toggleView = (View) bindings[9];
        this.toggleView.setTag(null);
        this.processBar.setTag(null);
        this.deleteText.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Forces a first full pass so every view is filled. This pass is also where the checkbox
        // listener gets attached, because that step runs only under bit 0x1000.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 appears in every mask in executeBindings. This single bit therefore
                // re-reads every slot, re-registers each one and updates every view.
                mDirtyFlags = 0x1000L;
        }
        // Schedules an executeBindings pass instead of updating the views here.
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
        // Ids 64 and 17 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        boolean variableSet = true;
        if (64 == variableId) {
            setCallback((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setViewmodel((com.jaltatia.decosmart.newipc.setting.StoreManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(android.view.View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x400 reaches only the titleText click listener (mask 0x1400). The outer mask
            // 0x1bff leaves it out, so a callback change on its own skips every view-model read.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.setting.StoreManageViewModel Viewmodel) {
        // Bit 0x800 is in every per-field mask. A new view model therefore re-reads all ten
        // observables, moves each slot's registration to the new instance's fields and refreshes
        // every view except the click listener.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSdCardStatusChanged((ObservableField<SdCardStatus>) object, fieldId);
            case 1 :
                return onToggleStateChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onVisibilityFlagChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 6 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onStateFlagChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onFooterChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onCheckedFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSdCardStatusChanged(ObservableField<SdCardStatus> SdCardStatus, int fieldId) {
        // Only fieldId 0, which an observable sends when its whole value is set, marks bit 0x1.
        // That bit later updates statusSubtitle's visibility and processBar's status. Any other
        // fieldId returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToggleStateChanged(ObservableBoolean ToggleState, int fieldId) {
        // Bit 0x2 leads to toggleState being re-read and to toggleView's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIconChanged(ObservableField<Drawable> Icon, int fieldId) {
        // Bit 0x4 leads to icon being re-read and its drawable being put on statusIcon.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityFlagChanged(ObservableBoolean VisibilityFlag, int fieldId) {
        // Bit 0x8 leads to visibilityFlag being re-read and to titleText's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        // Bit 0x10 re-reads viewmodel.subtitle, whose value goes into statusSubtitle's text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProgressChanged(ObservableInt Progress, int fieldId) {
        // Bit 0x20 re-reads progress, which is passed to ProgressBarBindingAdapter.bindProcess.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        // Bit 0x40 re-reads viewmodel.title, whose value goes into statusTitle's text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateFlagChanged(ObservableBoolean StateFlag, int fieldId) {
        // Bit 0x80 leads to stateFlag being re-read and to flagView's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterChanged(ObservableField<String> Footer, int fieldId) {
        // Bit 0x100 re-reads footer, whose value goes into deleteText.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCheckedFlagChanged(ObservableBoolean CheckedFlag, int fieldId) {
        // Bit 0x200 re-reads checkedFlag, which sets selectAllCheckBox's checked state and
        // divider's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets a fresh bit and triggers another rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default (null, 0 or false) when its section is skipped. Every view
        // update below uses the same mask as the read that feeds it, so a skipped default never
        // reaches a view.
        String viewmodelSubtitleGet = null;
        ObservableInt viewmodelProgress = null;
        int viewmodelProgressGet = 0;
        int viewmodelStateFlagGetVIEWGONEViewmodelStateFlagGetVIEWVISIBLE = 0;
        Drawable viewmodelIconGet = null;
        StoreManageViewModel viewmodel = mViewmodel;
        ObservableBoolean viewmodelVisibilityFlag = null;
        int viewmodelCheckedFlagGetVIEWVISIBLEViewmodelCheckedFlagGetVIEWGONE = 0;
        boolean viewmodelVisibilityFlagGet = false;
        View.OnClickListener callback = mCallback;
        ObservableBoolean viewmodelCheckedFlag = null;
        boolean viewmodelToggleStateGet = false;
        SdCardStatus viewmodelSdCardStatusGet = null;
        ObservableField<SdCardStatus> viewmodelSdCardStatus = null;
        ObservableBoolean viewmodelToggleState = null;
        int viewmodelToggleStateGetVIEWGONEViewmodelToggleStateGetVIEWVISIBLE = 0;
        int viewmodelSdCardStatusNormalVIEWGONEViewVISIBLE = 0;
        ObservableField<String> viewmodelSubtitle = null;
        ObservableField<Drawable> viewmodelIcon = null;
        ObservableField<String> viewmodelTitle = null;
        String viewmodelTitleGet = null;
        int viewmodelVisibilityFlagGetVIEWGONEViewmodelVisibilityFlagGetVIEWVISIBLE = 0;
        ObservableBoolean viewmodelStateFlag = null;
        boolean viewmodelStateFlagGet = false;
        ObservableField<String> viewmodelFooter = null;
        String viewmodelFooterGet = null;
        boolean viewmodelCheckedFlagGet = false;
        boolean viewmodelSdCardStatusNormal = false;

        // 0x1bff covers every bit except 0x400, the callback bit.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Runs for slot 0, a new view model or a full invalidate, since 0x1801 = 0x1000 |
            // 0x800 | 0x1.
            if ((dirtyFlags & 0x1801L) != 0) {
                    // read viewmodel.sdCardStatus
                    viewmodelSdCardStatus = null;
                if (viewmodel != null) {
                    viewmodelSdCardStatus = viewmodel.sdCardStatus;
                }
                // Points slot 0 at this observable, replacing any earlier one. A null argument
                // leaves the slot with nothing to watch, so swapping view models moves the
                // listener to the new field.
                updateRegistration(0, viewmodelSdCardStatus);


                    // read viewmodel.sdCardStatus.get()
                    viewmodelSdCardStatusGet = null;
                if (viewmodelSdCardStatus != null) {
                    viewmodelSdCardStatusGet = viewmodelSdCardStatus.get();
                }

                // Compares by reference to the enum constant. A null view model, field or value
                // counts as not NORMAL, so statusSubtitle is hidden (GONE) only when the status is
                // NORMAL and shown otherwise.
                viewmodelSdCardStatusNormal = viewmodelSdCardStatusGet == SdCardStatus.NORMAL;
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewmodelSdCardStatusNormal) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewmodel.sdCardStatus.get() == SdCardStatus.NORMAL ? View.GONE : View.VISIBLE
                viewmodelSdCardStatusNormalVIEWGONEViewVISIBLE = viewmodelSdCardStatusNormal ? View.GONE : View.VISIBLE;
            }
            // toggleState true hides toggleView. A null view model or field leaves the value
            // false, so toggleView stays VISIBLE.
            if ((dirtyFlags & 0x1802L) != 0) {
                    // read viewmodel.toggleState
                    viewmodelToggleState = null;
                if (viewmodel != null) {
                    viewmodelToggleState = viewmodel.toggleState;
                }
                updateRegistration(1, viewmodelToggleState);


                    // read viewmodel.toggleState.get()
                if (viewmodelToggleState != null) {
                    viewmodelToggleStateGet = viewmodelToggleState.get();
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewmodelToggleStateGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewmodel.toggleState.get() ? View.GONE : View.VISIBLE
                viewmodelToggleStateGetVIEWGONEViewmodelToggleStateGetVIEWVISIBLE = viewmodelToggleStateGet ? View.GONE : View.VISIBLE;
            }
            // A missing view model or field leaves viewmodelIconGet null, and that null is what
            // statusIcon receives.
            if ((dirtyFlags & 0x1804L) != 0) {
                    // read viewmodel.icon
                    viewmodelIcon = null;
                if (viewmodel != null) {
                    viewmodelIcon = viewmodel.icon;
                }
                updateRegistration(2, viewmodelIcon);


                    // read viewmodel.icon.get()
                    viewmodelIconGet = null;
                if (viewmodelIcon != null) {
                    viewmodelIconGet = viewmodelIcon.get();
                }
            }
            // visibilityFlag true hides titleText. If the flag is missing, titleText is shown.
            if ((dirtyFlags & 0x1808L) != 0) {
                    // read viewmodel.visibilityFlag
                    viewmodelVisibilityFlag = null;
                if (viewmodel != null) {
                    viewmodelVisibilityFlag = viewmodel.visibilityFlag;
                }
                updateRegistration(3, viewmodelVisibilityFlag);


                    // read viewmodel.visibilityFlag.get()
                if (viewmodelVisibilityFlag != null) {
                    viewmodelVisibilityFlagGet = viewmodelVisibilityFlag.get();
                }
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewmodelVisibilityFlagGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewmodel.visibilityFlag.get() ? View.GONE : View.VISIBLE
                viewmodelVisibilityFlagGetVIEWGONEViewmodelVisibilityFlagGetVIEWVISIBLE = viewmodelVisibilityFlagGet ? View.GONE : View.VISIBLE;
            }
            // A missing field yields a null string, and that null is what statusSubtitle's text
            // gets.
            if ((dirtyFlags & 0x1810L) != 0) {
                    // read viewmodel.subtitle
                    viewmodelSubtitle = null;
                if (viewmodel != null) {
                    viewmodelSubtitle = viewmodel.subtitle;
                }
                updateRegistration(4, viewmodelSubtitle);


                    // read viewmodel.subtitle.get()
                    viewmodelSubtitleGet = null;
                if (viewmodelSubtitle != null) {
                    viewmodelSubtitleGet = viewmodelSubtitle.get();
                }
            }
            // A missing progress field falls back to 0 for bindProcess.
            if ((dirtyFlags & 0x1820L) != 0) {
                    // read viewmodel.progress
                    viewmodelProgress = null;
                if (viewmodel != null) {
                    viewmodelProgress = viewmodel.progress;
                }
                updateRegistration(5, viewmodelProgress);


                    // read viewmodel.progress.get()
                    viewmodelProgressGet = 0;
                if (viewmodelProgress != null) {
                    viewmodelProgressGet = viewmodelProgress.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    // read viewmodel.title
                    viewmodelTitle = null;
                if (viewmodel != null) {
                    viewmodelTitle = viewmodel.title;
                }
                updateRegistration(6, viewmodelTitle);


                    // read viewmodel.title.get()
                    viewmodelTitleGet = null;
                if (viewmodelTitle != null) {
                    viewmodelTitleGet = viewmodelTitle.get();
                }
            }
            // stateFlag true hides flagView, in the same way as the toggle and visibility flags.
            if ((dirtyFlags & 0x1880L) != 0) {
                    // read viewmodel.stateFlag
                    viewmodelStateFlag = null;
                if (viewmodel != null) {
                    viewmodelStateFlag = viewmodel.stateFlag;
                }
                updateRegistration(7, viewmodelStateFlag);


                    // read viewmodel.stateFlag.get()
                if (viewmodelStateFlag != null) {
                    viewmodelStateFlagGet = viewmodelStateFlag.get();
                }
                if((dirtyFlags & 0x1880L) != 0) {
                    if(viewmodelStateFlagGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewmodel.stateFlag.get() ? View.GONE : View.VISIBLE
                viewmodelStateFlagGetVIEWGONEViewmodelStateFlagGetVIEWVISIBLE = viewmodelStateFlagGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    // read viewmodel.footer
                    viewmodelFooter = null;
                if (viewmodel != null) {
                    viewmodelFooter = viewmodel.footer;
                }
                updateRegistration(8, viewmodelFooter);


                    // read viewmodel.footer.get()
                    viewmodelFooterGet = null;
                if (viewmodelFooter != null) {
                    viewmodelFooterGet = viewmodelFooter.get();
                }
            }
            // The reverse of the other flags: checkedFlag true makes divider VISIBLE. A missing
            // flag leaves the checkbox unchecked and divider GONE.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    // read viewmodel.checkedFlag
                    viewmodelCheckedFlag = null;
                if (viewmodel != null) {
                    viewmodelCheckedFlag = viewmodel.checkedFlag;
                }
                updateRegistration(9, viewmodelCheckedFlag);


                    // read viewmodel.checkedFlag.get()
                if (viewmodelCheckedFlag != null) {
                    viewmodelCheckedFlagGet = viewmodelCheckedFlag.get();
                }
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(viewmodelCheckedFlagGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewmodel.checkedFlag.get() ? View.VISIBLE : View.GONE
                viewmodelCheckedFlagGetVIEWVISIBLEViewmodelCheckedFlagGetVIEWGONE = viewmodelCheckedFlagGet ? View.VISIBLE : View.GONE;
            }
        }
        // Runs only on a callback change or a full invalidate (0x1400). A new view model alone
        // leaves the click listener as it was.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.titleText.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.titleText.setVisibility(viewmodelVisibilityFlagGetVIEWGONEViewmodelVisibilityFlagGetVIEWVISIBLE);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The library adapter calls setChecked only when the state differs. When
            // checkedListener writes the user's tap back, this re-apply does not fire the checkbox
            // again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, viewmodelCheckedFlagGet);
            this.divider.setVisibility(viewmodelCheckedFlagGetVIEWVISIBLEViewmodelCheckedFlagGetVIEWGONE);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Needs only bit 0x1000, because checkedListener is the same object for the life of
            // this binding. The adapter hooks it to the checkbox's change events so that user
            // toggles reach onChange.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectAllCheckBox, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, viewmodelIconGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusTitle, viewmodelTitleGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusSubtitle, viewmodelSubtitleGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // sdCardStatus drives two things at once: the subtitle's visibility and the progress
            // bar's status display.
            this.statusSubtitle.setVisibility(viewmodelSdCardStatusNormalVIEWGONEViewVISIBLE);
            ProgressBarBindingAdapter.bindStatus(this.processBar, viewmodelSdCardStatusGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.flagView.setVisibility(viewmodelStateFlagGetVIEWGONEViewmodelStateFlagGetVIEWVISIBLE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.toggleView.setVisibility(viewmodelToggleStateGetVIEWGONEViewmodelToggleStateGetVIEWVISIBLE);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // processBar receives 0 here whenever the progress field is missing.
            ProgressBarBindingAdapter.bindProcess(this.processBar, viewmodelProgressGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // deleteText gets the footer string, which may be null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deleteText, viewmodelFooterGet);
        }
    }
    // Writes the checkbox state back into viewmodel.checkedFlag
    private android.databinding.InverseBindingListener checkedListener = new android.databinding.InverseBindingListener() {

        // Runs when the user toggles selectAllCheckBox and copies isChecked into
        // viewmodel.checkedFlag. With no view model or no flag, the change is dropped. Setting the
        // flag notifies slot 9 and marks bit 0x200, so the next pass re-applies the same checked
        // state and updates divider's visibility.
        @Override
        public void onChange() {
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.checkedFlag
            android.databinding.ObservableBoolean viewmodelCheckedFlag = null;
            // callbackCheckedBoolean
            boolean callbackCheckedBoolean = selectAllCheckBox.isChecked();
            // viewmodel
            com.jaltatia.decosmart.newipc.setting.StoreManageViewModel viewmodel = mViewmodel;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCheckedFlag = viewmodel.checkedFlag;

                if ((viewmodelCheckedFlag) != (null)) {
                    viewmodelCheckedFlag.set(callbackCheckedBoolean);
                }
            }
        }
    };
}
