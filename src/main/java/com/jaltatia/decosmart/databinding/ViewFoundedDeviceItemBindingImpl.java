/*
 * Binds a DeviceContext to alias and MAC texts, and a click listener to the root RelativeLayout of
 * a list item. setDevice sets bit 0x1, setListener sets 0x2 and invalidateAll sets 0x4; each then
 * requests a rebind. executeBindings snapshots and clears the flags under the object lock. It
 * updates the texts only when the device or refresh-all bit is set, and the root click handler
 * only when the listener or refresh-all bit is set. The photo and check box are found by id, and
 * nothing here writes to them.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.iot.devices.DeviceContext;

public class ViewFoundedDeviceItemBindingImpl extends ViewFoundedDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.device_photo, 3);
        // These two views have ids but no binding expressions, so they take slots 3 and 4.
        // mapBindings is told to fill 5 slots, 0 to 4, which matches the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.check_box, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private OnClickListenerImpl listenerImpl;

    public ViewFoundedDeviceItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewFoundedDeviceItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.macText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aliasText.setTag(null);
        setRootTag(root);
        // Starts with only refresh-all bit 0x4 set, so the first pass writes both the texts and
        // the root click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 31 goes to setDevice and id 2 goes to setListener. Any other id returns false. A
        // non-null value of the wrong type throws ClassCastException.
        if (31 == variableId) {
            setDevice((DeviceContext) variable);
        }
        else if (2 == variableId) {
            setListener((View.OnClickListener) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
        android.view.View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String macTextAndroidStringsOnboardingNewIpcMacHintMacAddress = null;
        com.jaltatia.iot.devices.DeviceContext device = this.device;
        java.lang.String macTextAndroidStringsOnboardingNewIpcMacHint = null;
        android.view.View.OnClickListener listener = this.listener;
        java.lang.String devicePhoneModel = null;
        java.lang.String macAddress = null;

        // Mask 0x5 means the device bit or the refresh-all bit. For example, after setListener
        // alone the flags are 0x2, and 0x2 & 0x5 = 0, so the hint string is not reloaded and the
        // texts are not rewritten. A null device leaves the alias null and makes the MAC text the
        // hint followed by "null".
        if ((dirtyFlags & 0x5L) != 0) {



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
        if ((dirtyFlags & 0x6L) != 0) {



                // listenerImpl is created on the first non-null listener and then reused, so a
                // later pass only points it at the new listener. A null listener leaves the local
                // null, so the root's click listener is cleared at the end of the pass.
                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (((listenerImpl == null) ? (listenerImpl = new OnClickListenerImpl()) : listenerImpl).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.macText, macTextAndroidStringsOnboardingNewIpcMacHintMacAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aliasText, devicePhoneModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Stores the target listener that onClick forwards to. It returns this only for a non-null
         * target and null otherwise, so a null target means no wrapper gets installed on the view.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
