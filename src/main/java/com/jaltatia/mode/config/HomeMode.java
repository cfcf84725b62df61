/*
 * Home-mode settings made of a detection block and a notification block. clone delegates to copy,
 * which builds a deep copy.
 */
package com.jaltatia.mode.config;

public class HomeMode {
    // Transient where the V2 subclass declares a field of the same JSON name, which Gson reads.
    private transient Detect detect;
    private transient Notification notification;

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Each non-null part is copied through its own copy, and null parts stay null. The result is a
     * plain HomeMode, so a subclass keeps its own fields only if it overrides this method.
     */
    public HomeMode copy() {
        HomeMode homeMode = new HomeMode();
        if (detect != null) {
            homeMode.setDetect(detect.copy());
        }
        if (notification != null) {
            homeMode.setNotification(notification.copy());
        }
        return homeMode;
    }


    public Detect getDetect() {
        return detect;
    }

    public void setDetect(Detect detect) {
        this.detect = detect;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
