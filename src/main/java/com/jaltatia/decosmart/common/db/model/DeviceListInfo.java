/*
 * Holds one device list entry made of a text id and a boolean flag; the no-argument constructor
 * leaves id null and the flag false until the setters fill them.
 */
package com.jaltatia.decosmart.common.db.model;

public class DeviceListInfo {

    private String id;
    private boolean addToLocalDeviceListFlag;

    public DeviceListInfo(String id, boolean addToLocalDeviceListFlag) {
        this.id = id;
        this.addToLocalDeviceListFlag = addToLocalDeviceListFlag;
    }

    public DeviceListInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public boolean getAddToLocalDeviceListFlag() {
        return addToLocalDeviceListFlag;
    }

    public void setAddToLocalDeviceListFlag(boolean addToLocalDeviceListFlag) {
        this.addToLocalDeviceListFlag = addToLocalDeviceListFlag;
    }
}
