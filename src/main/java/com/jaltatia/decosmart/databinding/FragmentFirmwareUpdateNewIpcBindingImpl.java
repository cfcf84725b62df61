/*
 * Binds a firmware-update screen's views to a FirmwareUpdateViewModel and a click callback. Six
 * observable view model fields are tracked as local field ids 0 to 5. A change to one of them sets
 * its bit in mDirtyFlags, the two setters set 0x40 and 0x80, and invalidateAll sets 0x100.
 * executeBindings takes a snapshot of the bits under the lock and clears them, re-reads only the
 * fields whose mask matches, and then pushes the resulting texts, visibilities and listeners into
 * the views. All flag reads and writes are synchronized on the binding, so changes reported from
 * other threads only add bits for the next pass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateViewModel;

public class FragmentFirmwareUpdateNewIpcBindingImpl extends FragmentFirmwareUpdateNewIpcBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 10 to 14 of the bindings array for views that have an id but no
     * bound expression. The slot numbers must match the indexes cast in the private constructor,
     * or the wrong view lands in a field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.fw_update_tips, 12);
        sViewsWithIds.put(R.id.error_text, 13);
        sViewsWithIds.put(R.id.upgrade_button, 14);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.RelativeLayout mboundView5;
    private final android.widget.TextView mboundView8;

    // bits 0x1-0x20 mark the observed view model fields, 0x40 the callback, 0x80 the view model
    private long mDirtyFlags = -1L;
    public FragmentFirmwareUpdateNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree into a 15-slot array, which is the highest slot
        // index, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareUpdateNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one slot for each observable that executeBindings
        // registers with updateRegistration ids 0 to 5. The array indexes here must line up with
        // the tags and ids in the layout.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.Toolbar) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            );
        // Clears the tags the binding library used to find each bound view, once the view has been
        // mapped into a field.
        this.iconView.setTag(null);
        this.versionText.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.updateLayout.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind, so the views show view model values as soon as a frame
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 on its own is enough, because every mask tested in
                // executeBindings (0x1bf, 0x181 to 0x1a0 and 0x140) contains 0x100, so each branch
                // runs.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, and again after any
            // setter or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 64 and 17 are the ids for callback and viewmodel. Any other id leaves the binding
        // unchanged and returns false.
        if (64 == variableId) {
            setCallback((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setViewmodel((com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateViewModel) variable);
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
            // Only the listener block in executeBindings tests 0x40 (mask 0x140), so a new
            // callback re-attaches listeners without re-reading the view model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateViewModel Viewmodel) {
        this.viewmodel = Viewmodel;
        synchronized(this) {
            // 0x80 is part of every view model read mask, so a new view model re-reads and
            // re-registers all six fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. The handler returns true only
        // when it set a dirty bit, which tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelUpgrading((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewmodelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTitle(android.databinding.ObservableField<java.lang.String> Viewmodel, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField and ObservableBoolean report
        // from set(). Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTips(android.databinding.ObservableField<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelError(android.databinding.ObservableField<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUpgrading(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelVisible(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelStatus(android.databinding.ObservableField<java.lang.String> Viewmodel, int fieldId) {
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
        // The flags are copied and zeroed inside the lock, so a change that arrives while views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener callback = this.callback;
        com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateViewModel viewmodel = this.viewmodel;
        String viewmodelTitleGet;
        String viewmodelTipsGet;
        String viewmodelErrorGet;
        String updateTextText;
        int updateLayoutVisibility;
        String mboundView8Text;
        int updateTextVisibility;
        String viewmodelStatusGet;
        int mboundView5Visibility;

        // 0x1bf covers the six field bits, 0x80 and 0x100 but not 0x40, so a callback-only change
        // skips every view model read and leaves the values below null.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // For example, a title change sets only 0x1. That matches 0x181 but none of the other
            // field masks, so only mboundView4's text is recomputed and set.
            if ((dirtyFlags & 0x181L) != 0) {
                // read viewmodel.title
                ObservableField<String> viewmodelTitle = (viewmodel != null) ? viewmodel.deviceAlias : null;
                // Re-points local field 0 at the current object, so replacing the view model moves
                // the listener to the new field. A null value drops the registration.
                updateRegistration(0, viewmodelTitle);
                viewmodelTitleGet = (viewmodelTitle != null) ? viewmodelTitle.get() : null;
            } else {
                viewmodelTitleGet = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read viewmodel.tips
                ObservableField<String> viewmodelTips = (viewmodel != null) ? viewmodel.releaseSummary : null;
                updateRegistration(1, viewmodelTips);
                viewmodelTipsGet = (viewmodelTips != null) ? viewmodelTips.get() : null;
            } else {
                viewmodelTipsGet = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewmodel.error
                ObservableField<String> viewmodelError = (viewmodel != null) ? viewmodel.error : null;
                updateRegistration(2, viewmodelError);
                viewmodelErrorGet = (viewmodelError != null) ? viewmodelError.get() : null;
            } else {
                viewmodelErrorGet = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read viewmodel.upgrading
                ObservableBoolean viewmodelUpgrading = (viewmodel != null) ? viewmodel.updating : null;
                updateRegistration(3, viewmodelUpgrading);
                // A missing view model or field counts as false, which shows the not-updating
                // state.
                boolean upgrading = (viewmodelUpgrading != null) ? viewmodelUpgrading.get() : false;
                if ((dirtyFlags & 0x188L) != 0) {
                    if (upgrading) {
                        dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x20000L;
                    }
                }
                // With updating true, updateLayout is VISIBLE, actionText is GONE and both texts
                // read firmware_upgrading. With false, updateLayout is GONE, actionText is VISIBLE
                // and both read action_update.
                updateLayoutVisibility = upgrading ? View.VISIBLE : View.GONE;
                updateTextText = upgrading ? actionText.getResources().getString(R.string.firmware_upgrading)
                        : actionText.getResources().getString(R.string.action_update);
                updateTextVisibility = upgrading ? View.GONE : View.VISIBLE;
                mboundView8Text = upgrading ? mboundView8.getResources().getString(R.string.firmware_upgrading)
                        : mboundView8.getResources().getString(R.string.action_update);
            } else {
                // These defaults are only placeholders, because the views that use them are set
                // under the same 0x188 mask, which is false here.
                updateTextVisibility = 0;
                mboundView8Text = null;
                updateLayoutVisibility = 0;
                updateTextText = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read viewmodel.visible
                ObservableBoolean viewmodelVisible = (viewmodel != null) ? viewmodel.updateFailed : null;
                updateRegistration(4, viewmodelVisible);
                boolean visible = (viewmodelVisible != null) ? viewmodelVisible.get() : false;
                if ((dirtyFlags & 0x190L) != 0) {
                    if (visible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The failure view is shown only when updateFailed is true, and a null view model
                // hides it.
                mboundView5Visibility = visible ? View.VISIBLE : View.GONE;
            } else {
                mboundView5Visibility = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewmodel.status
                ObservableField<String> viewmodelStatus = (viewmodel != null) ? viewmodel.latestVersion : null;
                updateRegistration(5, viewmodelStatus);
                viewmodelStatusGet = (viewmodelStatus != null) ? viewmodelStatus.get() : null;
            } else {
                viewmodelStatusGet = null;
            }
        } else {
            viewmodelStatusGet = null;
            viewmodelTitleGet = null;
            viewmodelTipsGet = null;
            updateTextVisibility = 0;
            viewmodelErrorGet = null;
            mboundView8Text = null;
            updateLayoutVisibility = 0;
            updateTextText = null;
            mboundView5Visibility = 0;
        }
        // Runs on a new callback or a full rebind. The same listener goes on the icon, the action
        // text and mboundView8, and a null callback clears it from all three.
        if ((dirtyFlags & 0x140L) != 0) {
                this.iconView.setOnClickListener(callback);
                this.actionText.setOnClickListener(callback);
                this.mboundView8.setOnClickListener(callback);
        }
        // Each setter is guarded by the same mask as the read that produced its value, so a view
        // is only touched when its source may have changed.
        if ((dirtyFlags & 0x1a0L) != 0) {
                TextViewBindingAdapter.setText(this.versionText, viewmodelStatusGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                TextViewBindingAdapter.setText(this.actionText, updateTextText);
                this.actionText.setVisibility(updateTextVisibility);
                TextViewBindingAdapter.setText(this.mboundView8, mboundView8Text);
                this.updateLayout.setVisibility(updateLayoutVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView2, viewmodelTipsGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView3, viewmodelErrorGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView4, viewmodelTitleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                this.mboundView5.setVisibility(mboundView5Visibility);
        }
    }
}
