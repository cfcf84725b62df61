/*
 * Simple XML mapping of UDP settings: a timeout and a named socket provider, both required. The
 * accessors use the UDPSocketProvider spelling, while the field is named udpSocketProvider.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

public class UDPConfig {

    @Element(name = "Timeout")
    private Integer timeout;

    @Element(name = "UDPSocketProvider")
    private String udpSocketProvider;

    public String getUDPSocketProvider() {
        return udpSocketProvider;
    }

    public void setUDPSocketProvider(String udpSocketProvider) {
        this.udpSocketProvider = udpSocketProvider;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
