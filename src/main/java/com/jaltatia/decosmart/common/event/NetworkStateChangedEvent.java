/*
 * Wraps one network-type string, set in the constructor and changeable later; the class accepts
 * any value, including null.
 */
package com.jaltatia.decosmart.common.event;

public class NetworkStateChangedEvent {
    private String networkType;

    public NetworkStateChangedEvent(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
