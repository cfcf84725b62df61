/*
 * Holds the two values of a usePredict reply, added to whatever the Response base class holds;
 * each is a plain field with a getter and a setter.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "usePredict" method of the app server.
 */
public class UsePredictResponse extends Response {

    /**
     * Boxed, so it stays null when never set, and unboxing a null to int throws.
     */
    private Integer usePredict;
    private String availableP2pVersion;

    public Integer getUsePredict() {
        return usePredict;
    }

    public void setUsePredict(Integer usePredict) {
        this.usePredict = usePredict;
    }

    public String getAvailableP2pVersion() {
        return availableP2pVersion;
    }

    public void setAvailableP2pVersion(String availableP2pVersion) {
        this.availableP2pVersion = availableP2pVersion;
    }
}
