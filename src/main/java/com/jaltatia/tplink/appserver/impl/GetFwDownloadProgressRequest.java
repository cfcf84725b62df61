package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getFwDownloadProgress" method of the app server.
 */
public class GetFwDownloadProgressRequest extends Request {

    @Override
    public String getMethod() {
        return "getFwDownloadProgress";
    }
}
