package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;
import java.util.Map;

/**
 * Result of the "getWebServiceInfo" method of the app server.
 */
public class GetWebServiceInfoResponse extends Response {

    private Map<String, String> serviceUrls;

    public Map<String, String> getServiceUrls() {
        return serviceUrls;
    }

    public void setServiceUrls(Map<String, String> serviceUrls) {
        this.serviceUrls = serviceUrls;
    }
}
