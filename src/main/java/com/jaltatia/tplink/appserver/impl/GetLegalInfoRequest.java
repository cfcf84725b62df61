package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getLegalInfo" method of the app server.
 */
public class GetLegalInfoRequest extends Request {

    @Override
    public String getMethod() {
        return "getLegalInfo";
    }
}
