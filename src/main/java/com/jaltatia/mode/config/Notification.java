/*
 * App and email notification flags plus an SmtpState. copy returns a new Notification that carries
 * the same values.
 */
package com.jaltatia.mode.config;

import com.jaltatia.iot.devices.common.SmtpState;

public class Notification {
    // Transient where the V2 subclass declares a field of the same JSON name, which Gson reads.
    private transient Boolean appNotification;
    private transient Boolean emailNotification;
    private transient SmtpState smtpState;

    @Override
    public Object clone() {
        return copy();
    }

    public Notification copy() {
        // The Boolean flags are immutable, so the copy can share them without any risk of one
        // object changing the other.
        Notification notification = new Notification();
        notification.setAppNotification(appNotification);
        notification.setEmailNotification(emailNotification);
        // smtpState is passed by reference, not copied, so the copy and the original hold one
        // shared SmtpState object. If that object is mutable, a change to it is seen through both.
        notification.setSmtpState(smtpState);
        return notification;
    }

    public Boolean getAppNotification() {
        return appNotification;
    }

    public void setAppNotification(Boolean appNotification) {
        this.appNotification = appNotification;
    }

    public Boolean getEmailNotification() {
        return emailNotification;
    }

    public void setEmailNotification(Boolean emailNotification) {
        this.emailNotification = emailNotification;
    }

    public void setSmtpState(SmtpState smtpState) {
        this.smtpState = smtpState;
    }

    public SmtpState getSmtpState() {
        return smtpState;
    }
}
