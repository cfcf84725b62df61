package com.jaltatia.tplink.appserver.internal;

import java.util.List;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class GetWebServiceInfoReq {

    private List<String> serviceIds;

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}
