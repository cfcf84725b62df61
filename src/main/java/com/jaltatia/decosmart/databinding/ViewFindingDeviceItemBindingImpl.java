/*
 * Binds a DeviceContext to an alias text and a MAC text inside a RelativeLayout root. setDevice
 * and invalidateAll set bits in mDirtyFlags and ask the data-binding library for a rebind. The
 * library later runs executeBindings, which takes the flags and clears them under the object lock.
 * It rewrites both texts when either bit was set. The photo view is collected into the binding,
 * but nothing here writes to it.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.iot.devices.DeviceContext;

public class ViewFindingDeviceItemBindingImpl extends ViewFindingDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The photo has a layout id but no binding expression, so mapBindings finds it by id and
        // stores it at slot 3 of the bindings array.
        sViewsWithIds.put(R.id.device_photo, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ViewFindingDeviceItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root (slot 0), the alias text (1), the MAC text (2) and the
        // photo (3), which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFindingDeviceItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // After the views are collected into the bindings array, their tags are reset to null.
        this.macText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aliasText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only the refresh-all bit, so
        // the first executeBindings pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all bit, and 0x1 belongs to the device.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted; it is the same id that setDevice reports. Any other id returns
        // false and changes nothing. A non-null value of another type throws ClassCastException.
        if (31 == variableId) {
            setDevice((DeviceContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable DeviceContext device) {
        this.device = device;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to snapshot and clear
            // the flags, so a change that arrives after the snapshot is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String macTextAndroidStringsOnboardingNewIpcMacHintMacAddress = null;
        com.jaltatia.iot.devices.DeviceContext device = this.device;
        java.lang.String macTextAndroidStringsOnboardingNewIpcMacHint = null;
        java.lang.String devicePhoneModel = null;
        java.lang.String macAddress = null;

        // Mask 0x3 means the device bit or the refresh-all bit. For example, after setDevice alone
        // the flags are 0x1, and 0x1 & 0x3 = 0x1, so both texts are recomputed. With a null device
        // both locals stay null, so aliasText gets null and the MAC text becomes the hint string
        // followed by "null", through Java string concatenation.
        if ((dirtyFlags & 0x3L) != 0) {



                if (device != null) {
                    // read device.deviceAlias
                    devicePhoneModel = device.getDeviceAlias();
                    // read device.macAddress
                    macAddress = device.getMacAddress();
                }

                // read @string/onboarding_new_ipc_mac_hint
                macTextAndroidStringsOnboardingNewIpcMacHint = macText.getResources().getString(R.string.onboarding_new_ipc_mac_hint);
                // read (@string/onboarding_new_ipc_mac_hint) + (macAddress)
                macTextAndroidStringsOnboardingNewIpcMacHintMacAddress = (macTextAndroidStringsOnboardingNewIpcMacHint) + (macAddress);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.macText, macTextAndroidStringsOnboardingNewIpcMacHintMacAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aliasText, devicePhoneModel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
