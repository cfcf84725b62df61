/*
 * Holds the inputs of an "uploadDeviceAvatar" call, a device id, an InputStreamEntity attachment
 * and a server URL, with plain setters and getters.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.network.transport.http.InputStreamEntity;

/**
 * Request for the "uploadDeviceAvatar" method of the app server.
 */
public class UploadDeviceAvatarRequest extends Request {

    private String deviceId;
    /**
     * Kept by reference only. The setter does not read, open or close the stream the entity wraps,
     * and nothing here ties it to deviceId.
     */
    private InputStreamEntity attachment;
    private String appServerUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public InputStreamEntity getAttachment() {
        return attachment;
    }

    public void setAttachment(InputStreamEntity attachment) {
        this.attachment = attachment;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "uploadDeviceAvatar";
    }
}
