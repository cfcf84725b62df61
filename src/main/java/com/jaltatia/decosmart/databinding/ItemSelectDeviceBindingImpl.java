/*
 * Binds one row of a device-selection list from a SelectDeviceInfo, a black-background flag and a
 * position. Setters store the value, set a bit in mDirtyFlags and request a rebind. The only
 * observed value is info's selected ObservableBoolean, registered in slot 0 during executeBindings
 * because it hangs off info and must be re-registered whenever info is replaced. executeBindings
 * derives checkbox image and alpha, text, icon, enabled state, colours, visibility and a top
 * margin, writing only views whose inputs are dirty; a click on the root forwards the row's
 * position to the click listener.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel;

/**
 * Implements the click callback interface so the single wrapped listener, source id 1, reports
 * back to onItemClick.
 */
public class ItemSelectDeviceBindingImpl extends ItemSelectDeviceBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout at index 0: it takes the background colour, the enabled state and the
     * click listener.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * View at index 6, shown only when the background is not black.
     */
    @NonNull
    private final android.view.View mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ItemSelectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 bound views, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for info.selected.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.background.setTag(null);
        this.checkbox.setTag(null);
        this.nameText.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tagText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        mCallback17 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x20, included in every view-writing mask, so the first pass fills all
        // views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Unknown ids return false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setClickListener((com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener) variable);
        }
        else if (14 == variableId) {
            setInfo((SelectDeviceViewModel.SelectDeviceInfo) variable);
        }
        else if (55 == variableId) {
            setBlackBackground((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is tested by no view block; onItemClick reads the field when a click happens.
     */
    @Override
    public void setClickListener(@Nullable com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes executeBindings reread every info field and re-register the selected
     * observable.
     */
    @Override
    public void setInfo(@Nullable SelectDeviceViewModel.SelectDeviceInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives colours and visibility, and the top margin through mask 0x38.
     */
    @Override
    public void setBlackBackground(@Nullable java.lang.Boolean BlackBackground) {
        this.mBlackBackground = BlackBackground;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Bit 0x10 only affects the status icon's top margin.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoSelected(android.databinding.ObservableBoolean InfoSelected, int fieldId) {
        // fieldId 0 is the whole-object change ObservableBoolean.set reports; it marks bit 0x1 so
        // only the checkbox image is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock; bits set by a setter during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener clickListener = mClickListener;
        SelectDeviceViewModel.SelectDeviceInfo info = mInfo;
        java.lang.Boolean blackBackground = mBlackBackground;
        java.lang.Integer position = mPosition;
        java.lang.String infoName = null;
        java.lang.String infoStatus = null;
        boolean infoIsDetected = false;
        boolean infoIsEnabled = false;
        float checkboxAlpha = 0.0f;
        Drawable checkboxDrawable = null;

        // Mask 0x25 covers info, info.selected and full invalidation; the inner 0x24 check skips
        // rereading name, status and flags when only selected toggled.
        if ((dirtyFlags & 0x25L) != 0) {

            if ((dirtyFlags & 0x24L) != 0) {
                boolean infoIsDisabled = false;
                if (info != null) {
                    infoIsDetected = info.isDetected;
                    infoName = info.name;
                    infoStatus = info.status;
                    infoIsDisabled = info.isDisabled;
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(infoIsDisabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                infoIsEnabled = !(infoIsDisabled);
                // A disabled device gets alpha 0.4 and a disabled root; an enabled one gets 1.0. A
                // null info counts as enabled.
                checkboxAlpha = infoIsDisabled ? 0.4f : 1.0f;
            }

            ObservableBoolean infoSelected = null;
            if (info != null) {
                infoSelected = info.selected;
            }
            // Registers whatever selected object the current info holds, replacing the previous
            // registration, so toggling it later marks bit 0x1.
            updateRegistration(0, infoSelected);

            boolean infoSelectedGet = false;
            if (infoSelected != null) {
                infoSelectedGet = infoSelected.get();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (infoSelectedGet) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Selected shows the selected drawable, otherwise mode_checkbox_disable; a null info
            // or selected counts as unselected.
            int checkboxDrawableRes = infoSelectedGet ? R.drawable.selected : R.drawable.mode_checkbox_disable;
            checkboxDrawable = getDrawableFromResource(this.checkbox, checkboxDrawableRes);
        }
        boolean blackBackgroundValue = false;
        boolean notBlackBackground = false;
        int rootBackgroundColor = 0;
        if ((dirtyFlags & 0x28L) != 0) {

            blackBackgroundValue = ViewDataBinding.safeUnbox(blackBackground);
            if((dirtyFlags & 0x28L) != 0) {
                if(blackBackgroundValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            notBlackBackground = !(blackBackgroundValue);
            // A black background uses full_screen_select_device_bg; otherwise, including a null
            // flag, the root is white.
            int rootBackgroundColorRes = blackBackgroundValue ? R.color.full_screen_select_device_bg : android.R.color.white;
            rootBackgroundColor = getColorFromResource(this.mboundView0, rootBackgroundColorRes);
        }
        boolean positionIsZero = false;
        if ((dirtyFlags & 0x38L) != 0) {
            // A null position unboxes to 0 and is treated as the first row.
            positionIsZero = ViewDataBinding.safeUnbox(position) == 0;
            if ((dirtyFlags & 0x38L) != 0) {
                if (positionIsZero) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // Bit 0x100, set just above for a non-zero position, rereads blackBackground because the
        // 0x28 block is skipped when only the position changed.
        if ((dirtyFlags & 0x100L) != 0) {
            blackBackgroundValue = ViewDataBinding.safeUnbox(blackBackground);
            if ((dirtyFlags & 0x28L) != 0) {
                if (blackBackgroundValue) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        int statusIconTopMargin = 0;
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: position 3 with blackBackground false gives a top margin of 2; position 0,
            // or any position on a black background, gives 0.
            boolean positionIsZeroOrBlackBackground = positionIsZero ? true : blackBackgroundValue;
            if ((dirtyFlags & 0x38L) != 0) {
                if (positionIsZeroOrBlackBackground) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            statusIconTopMargin = positionIsZeroOrBlackBackground ? 0 : 2;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A black background shows background and divider and hides mboundView6; a light
            // background does the reverse.
            BindingAdapterUtils.setViewVisibility(this.background, blackBackgroundValue);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(rootBackgroundColor));
            BindingAdapterUtils.setViewVisibility(this.mboundView6, notBlackBackground);
            BindingAdapterUtils.setViewVisibility(this.divider, blackBackgroundValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if(getBuildSdkInt() >= 11) {
                this.checkbox.setAlpha(checkboxAlpha);
            }
            TextViewBindingAdapter.setText(this.nameText, infoName);
            BindingAdapterUtils.loadImage(this.statusIcon, infoStatus);
            this.mboundView0.setEnabled(infoIsEnabled);
            // Tag text appears only for detected devices.
            BindingAdapterUtils.setViewVisibility(this.tagText, infoIsDetected);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkbox, checkboxDrawable);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapterUtils.setTopMarginDp(this.statusIcon, Integer.valueOf(statusIconTopMargin));
        }
        // The click listener is attached once, on full invalidation; the listener variable itself
        // is read at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback17);
        }
    }

    /**
     * sourceId is not checked since only one callback exists; with no listener the click is
     * dropped, and a null position is sent as 0.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener clickListener = mClickListener;
        java.lang.Integer position = mPosition;
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.selected
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): info
        flag 3 (0x8L): blackBackground
        flag 4 (0x10L): position
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
