/*
 * An abstract data-binding base for a device list item. Besides the photo, alias and MAC views, it
 * exposes a CheckBox and takes a click listener. Both bound values live in protected fields that a
 * subclass writes through the abstract setters. The getters only read those fields and return null
 * until a value has been stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.iot.devices.DeviceContext;

public abstract class ViewFoundedDeviceItemBinding extends ViewDataBinding {
    @Nullable
    protected DeviceContext device;
    @Nullable
    protected View.OnClickListener listener;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView devicePhoto;
    @NonNull
    public final TextView macText;
    @NonNull
    public final TextView aliasText;

    protected ViewFoundedDeviceItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, CheckBox checkBox, ImageView devicePhoto, TextView macText, TextView aliasText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.devicePhoto = devicePhoto;
        this.macText = macText;
        this.aliasText = aliasText;
    }

    public abstract void setDevice(@Nullable DeviceContext device);

    @Nullable
    public DeviceContext getDevice() {
        return device;
    }

    /**
     * A subclass must store the listener in the protected field, because getListener only reads
     * it.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }
}
