/*
 * Holds an "uploadAccountAvatar" call: an InputStreamEntity attachment and a server URL, with
 * plain accessors.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.network.transport.http.InputStreamEntity;

/**
 * Request for the "uploadAccountAvatar" method of the app server.
 */
public class UploadAccountAvatarRequest extends Request {

    /**
     * Only the entity reference is kept; the setter reads nothing from it and does not open,
     * buffer or close any stream it wraps.
     */
    private InputStreamEntity attachment;
    private String appServerUrl;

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
        return "uploadAccountAvatar";
    }
}
