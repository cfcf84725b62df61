/*
 * Holds the inputs of a "getWebServiceInfo" call in a mutable bean whose getMethod reports that
 * fixed name.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;
import java.util.List;

/**
 * Request for the "getWebServiceInfo" method of the app server.
 */
public class GetWebServiceInfoRequest extends Request {

    /**
     * Stored by reference with no copy, so edits the caller later makes to the same list show
     * through getServiceIds.
     */
    private List<String> serviceIds;
    private String appServerUrl;

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "getWebServiceInfo";
    }
}
