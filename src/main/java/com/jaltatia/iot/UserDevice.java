/*
 * Holds four text fields describing the phone, with clone for an independent copy and mergeFrom
 * for filling fields in from another instance.
 */
package com.jaltatia.iot;

/**
 * The phone the user runs the app on, part of the user context.
 */
public class UserDevice {

    private String uuid;
    private String osVersion;
    private String model;
    private String manufacturer;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public UserDevice clone() {
        // A field-by-field copy; the strings are immutable, so sharing them keeps the copy
        // independent.
        UserDevice copy = new UserDevice();
        copy.uuid = uuid;
        copy.osVersion = osVersion;
        copy.model = model;
        copy.manufacturer = manufacturer;
        return copy;
    }

    /**
     * Takes over each non-null field of that; returns this.
     */
    public UserDevice mergeFrom(UserDevice that) {
        if (that == null) {
            return this;
        }
        // Only non-null values are taken, so a merge can fill or replace a field but never clear
        // one back to null.
        if (that.uuid != null) {
            uuid = that.uuid;
        }
        if (that.osVersion != null) {
            osVersion = that.osVersion;
        }
        if (that.model != null) {
            model = that.model;
        }
        if (that.manufacturer != null) {
            manufacturer = that.manufacturer;
        }
        return this;
    }
}
