/*
 * Gson fills these fields by reflection, and the class offers only getters, so its values come
 * solely from the parsed JSON. Each field is matched to the snake_case key in its annotation;
 * owner has no annotation, so it is read from the key "owner" as spelled.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the encrypted part of a device's discovery result, once decrypted. Absent keys leave null or 0.
 */
public class EncryptDevice {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("connect_ssid")
    private String connectSsid;
    @SerializedName("http_port")
    private int httpPort;
    private String owner;
    @SerializedName("connect_type")
    private String connectType;
    @SerializedName("last_alarm_type")
    private String lastAlarmType;
    @SerializedName("last_alarm_time")
    private String lastAlarmTime;

    public String getDeviceId() {
        return deviceId;
    }

    public String getConnectSsid() {
        return connectSsid;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public String getOwner() {
        return owner;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getLastAlarmType() {
        return lastAlarmType;
    }

    public String getLastAlarmTime() {
        return lastAlarmTime;
    }
}
