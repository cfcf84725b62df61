/*
 * Away-mode settings in the V2 tree, holding a DetectV2 and a NotificationV2 under the JSON keys
 * detect and notification. copy and clone both return deepCopy, which copies each child through
 * that child's own deepCopy.
 */
package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.AwayMode;
import com.jaltatia.mode.config.Detect;
import com.jaltatia.mode.config.Notification;

public class AwayModeV2 extends AwayMode {

    @SerializedName("detect")
    private DetectV2 detect;

    @SerializedName("notification")
    private NotificationV2 notification;

    @Override
    public AwayMode copy() {
        return deepCopy();
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    /**
     * A null child stays null in the copy, so the result never shares detect or notification
     * objects with this one.
     */
    public AwayModeV2 deepCopy() {
        AwayModeV2 awayModeV2 = new AwayModeV2();
        if (detect != null) {
            awayModeV2.setDetect(detect.deepCopy());
        }
        if (notification != null) {
            awayModeV2.setNotification(notification.deepCopy());
        }
        return awayModeV2;
    }

    @Override
    public DetectV2 getDetect() {
        return detect;
    }

    @Override
    public void setDetect(Detect detect) {
        // Passing a Detect that is not a DetectV2 throws ClassCastException, while null is stored
        // as null.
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
