/*
 * Notification settings in the V2 tree: app and email flags plus an SmtpState, bound to the JSON
 * keys appNotification, emailNotification and smtpState. copy and clone return deepCopy, which
 * builds a new NotificationV2 with the same three values.
 */
package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.common.SmtpState;
import com.jaltatia.mode.config.Notification;

public class NotificationV2 extends Notification {

    @SerializedName("appNotification")
    private Boolean appNotification;

    @SerializedName("emailNotification")
    private Boolean emailNotification;

    @SerializedName("smtpState")
    private SmtpState smtpState;

    @Override
    public Notification copy() {
        return deepCopy();
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    public NotificationV2 deepCopy() {
        NotificationV2 notificationV2 = new NotificationV2();
        // Null flags are carried over as null.
        notificationV2.setAppNotification(appNotification);
        notificationV2.setEmailNotification(emailNotification);
        // The copy receives the same SmtpState reference, not a copy of it, so the original and
        // the copy share that object.
        notificationV2.setSmtpState(smtpState);
        return notificationV2;
    }

    @Override
    public Boolean getAppNotification() {
        return appNotification;
    }

    @Override
    public void setAppNotification(Boolean appNotification) {
        this.appNotification = appNotification;
    }

    @Override
    public Boolean getEmailNotification() {
        return emailNotification;
    }

    @Override
    public void setEmailNotification(Boolean emailNotification) {
        this.emailNotification = emailNotification;
    }

    @Override
    public void setSmtpState(SmtpState smtpState) {
        this.smtpState = smtpState;
    }

    @Override
    public SmtpState getSmtpState() {
        return smtpState;
    }
}
