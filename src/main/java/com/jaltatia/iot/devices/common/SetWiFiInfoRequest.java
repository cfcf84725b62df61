/*
 * Request for the setWiFiInfo method, carrying a full wireless setup: enable, channel, ssid, auth,
 * encryp, a WEP key with its index, a WPA key, htExtCha and sameAsHost. Nearly all values are
 * Strings, including the flags and the key index, so nothing is parsed or range-checked here and
 * each setter stores its argument as given.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetWiFiInfoRequest extends Request {
    private String enable;
    private String channel;
    private String ssid;
    private String auth;
    private String encryp;
    private String wepKeyIndex;
    private String wepKey;
    private String wpaKey;
    /**
     * This is the only primitive field, so an unset request still carries 0 here, whereas every
     * String field stays null.
     */
    private int htExtCha;
    private String sameAsHost;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getEncryp() {
        return encryp;
    }

    public void setEncryp(String encryp) {
        this.encryp = encryp;
    }

    public String getWepKeyIndex() {
        return wepKeyIndex;
    }

    public void setWepKeyIndex(String wepKeyIndex) {
        this.wepKeyIndex = wepKeyIndex;
    }

    public String getWepKey() {
        return wepKey;
    }

    public void setWepKey(String wepKey) {
        this.wepKey = wepKey;
    }

    public String getWpaKey() {
        return wpaKey;
    }

    public void setWpaKey(String wpaKey) {
        this.wpaKey = wpaKey;
    }

    public int getHtExtCha() {
        return htExtCha;
    }

    public void setHtExtCha(int htExtCha) {
        this.htExtCha = htExtCha;
    }

    public String getSameAsHost() {
        return sameAsHost;
    }

    public void setSameAsHost(String sameAsHost) {
        this.sameAsHost = sameAsHost;
    }

    @Override
    public String getMethod() {
        return "setWiFiInfo";
    }
}
