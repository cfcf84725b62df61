/*
 * Delivery options as read by Gson: two BaseOptsBeen entries for the SMTP switch and test, the
 * email status, and the SMTP settings. clone deep-copies each of the four parts that is present.
 * Delivery.isSupportEmailPush reads only whether smtpEnable is set.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.delivery;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class DeliveryOpts {
    /**
     * Its presence alone, not its value, decides Delivery.isSupportEmailPush.
     */
    @SerializedName(value = "SMTP_enable")
    private BaseOptsBeen smtpEnable;

    @SerializedName(value = "SMTP_test")
    private BaseOptsBeen smtpTest;

    @SerializedName(value = "email_status")
    private DeliveryEmailStatus deliveryEmailStatus;

    @SerializedName(value = "SMTP")
    private DeliverySmtp deliverySmtp;

    @Override
    public DeliveryOpts clone() {
        // Each part is checked for null before cloning, since calling clone on an absent part
        // would throw a NullPointerException; absent parts stay null in the copy.
        DeliveryOpts opts = new DeliveryOpts();
        if (smtpEnable != null) {
            opts.setSmtpEnable(smtpEnable.clone());
        }
        if (smtpTest != null) {
            opts.setSmtpTest(smtpTest.clone());
        }
        if (deliveryEmailStatus != null) {
            opts.setDeliveryEmailStatus(deliveryEmailStatus.clone());
        }
        if (deliverySmtp != null) {
            opts.setDeliverySmtp(deliverySmtp.clone());
        }
        return opts;
    }

    public BaseOptsBeen getSmtpEnable() {
        return smtpEnable;
    }

    public void setSmtpEnable(BaseOptsBeen smtpEnable) {
        this.smtpEnable = smtpEnable;
    }

    public BaseOptsBeen getSmtpTest() {
        return smtpTest;
    }

    public void setSmtpTest(BaseOptsBeen smtpTest) {
        this.smtpTest = smtpTest;
    }

    public DeliveryEmailStatus getDeliveryEmailStatus() {
        return deliveryEmailStatus;
    }

    public void setDeliveryEmailStatus(DeliveryEmailStatus deliveryEmailStatus) {
        this.deliveryEmailStatus = deliveryEmailStatus;
    }

    public DeliverySmtp getDeliverySmtp() {
        return deliverySmtp;
    }

    public void setDeliverySmtp(DeliverySmtp deliverySmtp) {
        this.deliverySmtp = deliverySmtp;
    }
}
