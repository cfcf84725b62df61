/*
 * Home-mode settings in the V2 tree, with a DetectV2 and a NotificationV2 read from the JSON keys
 * detect and notification. copy and clone both return deepCopy, so callers holding the base
 * HomeMode type also get an independent copy.
 */
package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.Detect;
import com.jaltatia.mode.config.HomeMode;
import com.jaltatia.mode.config.Notification;

public class HomeModeV2 extends HomeMode {

    @SerializedName("detect")
    private DetectV2 detect;

    @SerializedName("notification")
    private NotificationV2 notification;

    @Override
    public HomeMode copy() {
        return deepCopy();
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    /**
     * Children are copied through their own deepCopy only when non-null, and a missing child stays
     * null.
     */
    public HomeModeV2 deepCopy() {
        HomeModeV2 homeModeV2 = new HomeModeV2();
        if (detect != null) {
            homeModeV2.setDetect(detect.deepCopy());
        }
        if (notification != null) {
            homeModeV2.setNotification(notification.deepCopy());
        }
        return homeModeV2;
    }

    @Override
    public DetectV2 getDetect() {
        return detect;
    }

    @Override
    public void setDetect(Detect detect) {
        // Casts to DetectV2, so any other Detect subtype throws ClassCastException, and null is
        // stored as null.
        this.detect = (DetectV2) detect;
    }

    @Override
    public NotificationV2 getNotification() {
        return notification;
    }

    @Override
    public void setNotification(Notification notification) {
        this.notification = (NotificationV2) notification;
    }
}
