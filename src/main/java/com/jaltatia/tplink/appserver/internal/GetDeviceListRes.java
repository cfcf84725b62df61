/*
 * Response holder for a list of $Device objects, kept as the exact reference the setter received.
 */
package com.jaltatia.tplink.appserver.internal;

import java.util.List;

class GetDeviceListRes {
    private List<$Device> deviceList;

    public List<$Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<$Device> deviceList) {
        this.deviceList = deviceList;
    }
}
