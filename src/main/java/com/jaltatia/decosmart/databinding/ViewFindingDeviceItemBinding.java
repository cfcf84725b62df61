/*
 * An abstract data-binding base for a list item that shows one DeviceContext. It holds the three
 * views a subclass passes in, along with the current device. setDevice is abstract, so a subclass
 * must store the device and refresh the views. getDevice only returns the protected field, which
 * is null until a device is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.iot.devices.DeviceContext;

public abstract class ViewFindingDeviceItemBinding extends ViewDataBinding {
    @Nullable
    protected DeviceContext device;
    @NonNull
    public final ImageView devicePhoto;
    @NonNull
    public final TextView macText;
    @NonNull
    public final TextView aliasText;

    protected ViewFindingDeviceItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView devicePhoto, TextView macText, TextView aliasText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devicePhoto = devicePhoto;
        this.macText = macText;
        this.aliasText = aliasText;
    }

    /**
     * An implementation must write the device field itself, because getDevice only reads that
     * field.
     */
    public abstract void setDevice(@Nullable DeviceContext device);

    @Nullable
    public DeviceContext getDevice() {
        return device;
    }
}
