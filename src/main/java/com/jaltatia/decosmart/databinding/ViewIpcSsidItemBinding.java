/*
 * An abstract data-binding base for a list item that exposes one TextView and takes three bound
 * values: a Drawable, a String and a click listener. The setters are abstract, so a subclass must
 * store each value in the protected field that the matching getter reads. Each getter returns null
 * until its value has been stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class ViewIpcSsidItemBinding extends ViewDataBinding {
    @Nullable
    protected Drawable strength;
    @Nullable
    protected String ssid;
    @Nullable
    protected View.OnClickListener listener;
    @NonNull
    public final TextView ssidText;

    protected ViewIpcSsidItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TextView ssidText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ssidText = ssidText;
    }

    public abstract void setStrenth(@Nullable Drawable strength);

    @Nullable
    public Drawable getStrenth() {
        return strength;
    }

    public abstract void setSsid(@Nullable String ssid);

    @Nullable
    public String getSsid() {
        return ssid;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }
}
