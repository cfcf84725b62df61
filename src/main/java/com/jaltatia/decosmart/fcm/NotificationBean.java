/*
 * Serializable holder for six strings and an int id, read and written only through plain getters
 * and setters that do no checks or conversion. toString prints every field on one line.
 */
package com.jaltatia.decosmart.fcm;

import java.io.Serializable;

/**
 * One push message as a notification carries it to the notification screens (intent extra
 * "NotificationBean").
 */
public class NotificationBean implements Serializable {
    private String alias;
    private String deviceId;
    private String msgType;
    private String localTime;
    private String msgId;
    private String time;
    /**
     * This is an int, so it reads 0 until setNotificationId is called, while the string fields
     * stay null.
     */
    private int notificationId;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as "null" instead of throwing.
        return "NotificationBean{alias=" + alias + ", deviceId=" + deviceId + ", msgType=" + msgType
                + ", localTime=" + localTime + ", msgId=" + msgId + ", time=" + time
                + ", notificationId=" + notificationId + "}";
    }
}
