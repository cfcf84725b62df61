/*
 * Holds one access point's details, with each field bound by Gson's @SerializedName to the
 * capitalised JSON key above it, so incoming JSON keys must match those names exactly. Its natural
 * order sorts a list strongest signal first, with ties settled on the SSID after it passes through
 * Utils.decodeBase64String.
 */
package com.jaltatia.iot.devices.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.common.utils.Utils;

import java.io.Serializable;

public class AccessPoint implements Serializable, Comparable<AccessPoint> {
    @SerializedName(value = "SSID")
    private String ssid;
    @SerializedName(value = "Signal")
    private int signal;
    @SerializedName(value = "AuthType")
    private String authType;
    @SerializedName(value = "EncrypType")
    private String encrypType;
    @SerializedName(value = "Channel")
    private int channel;
    @SerializedName(value = "BSSID")
    private String bssid;
    @SerializedName(value = "HtExtCha")
    private int htExtCha;

    /**
     * Orders by signal strength, strongest first; equal signals are ordered by decoded SSID.
     */
    @Override
    public int compareTo(AccessPoint another) {
        // Subtracting this signal from the other's makes the result positive when the other is
        // stronger, so this one sorts after it; e.g. this 40 and another 70 gives 30.
        int gap = another.getSignal() - this.getSignal();
        if (gap == 0) {
            // Ties compare the SSIDs after decoding, not the stored strings.
            String title = Utils.decodeBase64String(this.getSsid());
            String anotherTitle = Utils.decodeBase64String(another.getSsid());
            return title.compareTo(anotherTitle);
        } else {
            return gap;
        }
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getEncrypType() {
        return encrypType;
    }

    public void setEncrypType(String encrypType) {
        this.encrypType = encrypType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getHtExtCha() {
        return htExtCha;
    }

    public void setHtExtCha(int htExtCha) {
        this.htExtCha = htExtCha;
    }
}
