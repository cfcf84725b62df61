/*
 * Binds a String, a Drawable and a click listener to a row made of a LinearLayout root, an
 * ImageView and a TextView. Each setter stores its value, sets its own bit in mDirtyFlags (ssid
 * 0x1, listener 0x2, strength 0x4) and requests a rebind; invalidateAll sets 0x8. executeBindings
 * snapshots and clears the flags under the object lock. It then touches a view only when that
 * view's own bit or the refresh-all bit is set, so one setter call rewrites one view.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewIpcSsidItemBindingImpl extends ViewIpcSsidItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view in this layout is found by id alone, so there is no id map. All three views are
     * collected through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView strengthIcon;
    // listeners
    private OnClickListenerImpl listenerImpl;

    public ViewIpcSsidItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root (0), the icon (1) and the text (2), which matches the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewIpcSsidItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.strengthIcon = (ImageView) bindings[1];
        this.strengthIcon.setTag(null);
        this.ssidText.setTag(null);
        setRootTag(root);
        // The starting refresh-all bit 0x8 makes the first pass write the click listener, the
        // drawable and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 38, 2 and 49 go to setSsid, setListener and setStrenth. Any other id returns false.
        // A non-null value of the wrong type throws ClassCastException.
        if (38 == variableId) {
            setSsid((String) variable);
        }
        else if (2 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setStrenth((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSsid(@Nullable String ssid) {
        this.ssid = ssid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
    public void setStrenth(@Nullable Drawable strength) {
        this.strength = strength;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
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
        java.lang.String ssid = this.ssid;
        android.view.View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listener = this.listener;
        android.graphics.drawable.Drawable strength = this.strength;

        // Mask 0xa means the listener bit or the refresh-all bit. A null listener keeps the local
        // null, so the root's click listener is cleared. Otherwise the single reused listenerImpl
        // is pointed at the new listener.
        if ((dirtyFlags & 0xaL) != 0) {



                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (((listenerImpl == null) ? (listenerImpl = new OnClickListenerImpl()) : listenerImpl).setValue(listener));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        // Mask 0xc means the strength bit or the refresh-all bit. A null Drawable is passed on to
        // the image view unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.strengthIcon, strength);
        }
        // Mask 0x9 means the ssid bit or the refresh-all bit. For example, after setSsid alone the
        // flags are 0x1. Then 0x1 & 0xa and 0x1 & 0xc are both 0, while 0x1 & 0x9 = 0x1, so only
        // the text is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssidText, ssid);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Stores the listener that onClick forwards to. It returns this only for a non-null
         * listener, so a null listener means no wrapper on the root.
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
