/*
 * Holds the result of a stream preparation: a live-stream URL and a cookie string. Both are null
 * until set.
 */
package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Response;

/**
 * Response for PrepareStream
 *
 */
public class PrepareStreamResponse extends Response {

    /**
     * 直播流 URL
     */
    private String streamUrl;

    /**
     * Cookie
     */
    private String cookie;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
