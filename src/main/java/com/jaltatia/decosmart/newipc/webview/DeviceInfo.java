/*
 * Gson entity describing a device by MAC, model and hardware and firmware versions, each read from
 * the JSON key of the same name.
 */
package com.jaltatia.decosmart.newipc.webview;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Device information entity
 */

public class DeviceInfo {

    /**
     * mac MAC address
     */
    @SerializedName("mac")
    private String mac;

    /**
     * productModel product model
     */
    @SerializedName("productModel")
    private String productModel;

    /**
     * hardwareVersion hardware version
     */
    @SerializedName("hardwareVersion")
    private String hardwareVersion;

    /**
     * firmwareVersion firmware version
     */
    @SerializedName("firmwareVersion")
    private String firmwareVersion;

    /**
     * Values come back exactly as deserialized; any key absent from the JSON leaves its field
     * null.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
