package com.jaltatia.tplink.appserver.internal;

import java.util.Map;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class GetWebServiceInfoRes {

    private Map<String, String> serviceUrls;

    public Map<String, String> getServiceUrls() {
        return serviceUrls;
    }

    public void setServiceUrls(Map<String, String> serviceUrls) {
        this.serviceUrls = serviceUrls;
    }
}
