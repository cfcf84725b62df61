/*
 * Holds the identity values read from a camera. Only the name can be replaced after construction;
 * the versions, model and MAC stay fixed for the object's life.
 */
package com.jaltatia.decosmart.newipc.setting;

/**
 * The camera's name, versions, model and MAC address as last read from it.
 */
public class CameraInfoCache {
    private String name;
    private final String hardwareVer;
    private final String softwareVer;
    private final String model;
    private final String mac;

    /**
     * Every value is stored exactly as given, with no check for null or empty text.
     */
    public CameraInfoCache(String name, String hardwareVer, String softwareVer, String model, String mac) {
        this.name = name;
        this.hardwareVer = hardwareVer;
        this.softwareVer = softwareVer;
        this.model = model;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHardwareVer() {
        return hardwareVer;
    }

    public String getSoftwareVer() {
        return softwareVer;
    }

    public String getModel() {
        return model;
    }

    public String getMac() {
        return mac;
    }
}
