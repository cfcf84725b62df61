/*
 * Email status inside the delivery options: a plain type string plus "is_enable" and "receiver"
 * entries held as BaseOptsBeen. clone rebuilds it field by field, so the copy owns its own
 * entries.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.delivery;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class DeliveryEmailStatus {
    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "is_enable")
    private BaseOptsBeen isEnable;

    @SerializedName(value = "receiver")
    private BaseOptsBeen receiver;

    @Override
    public DeliveryEmailStatus clone() {
        DeliveryEmailStatus emailStatus = new DeliveryEmailStatus();
        // The type string is shared rather than copied, which is enough because String is
        // immutable; a null type passes through as null.
        emailStatus.setType(type);
        if (isEnable != null) {
            emailStatus.setIsEnable(isEnable.clone());
        }
        if (receiver != null) {
            emailStatus.setReceiver(receiver.clone());
        }
        return emailStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BaseOptsBeen getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(BaseOptsBeen isEnable) {
        this.isEnable = isEnable;
    }

    public BaseOptsBeen getReceiver() {
        return receiver;
    }

    public void setReceiver(BaseOptsBeen receiver) {
        this.receiver = receiver;
    }
}
