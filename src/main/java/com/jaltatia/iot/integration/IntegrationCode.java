/*
 * Plain mutable bean of six string fields, each with a getter and setter and no validation or
 * defaults. Every field stays null until set.
 */
package com.jaltatia.iot.integration;

/**
 * Integration Code POJO.
 */
public class IntegrationCode {
    private String module;
    private String service;
    /**
     * The network and targetNetwork fields are independent, and setting one never changes the
     * other.
     */
    private String network;
    private String key;
    private String value;
    private String targetNetwork;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTargetNetwork() {
        return targetNetwork;
    }

    public void setTargetNetwork(String targetNetwork) {
        this.targetNetwork = targetNetwork;
    }
}
