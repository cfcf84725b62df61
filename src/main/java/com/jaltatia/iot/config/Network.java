/*
 * Simple XML mapping of the Network section, with optional TCP, UDP and HTTP subsections; any of
 * them is null when omitted.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

public class Network {

    @Element(name = "TCPConfig", required = false)
    private TCPConfig tcpConfig;

    @Element(name = "UDPConfig", required = false)
    private UDPConfig udpConfig;

    @Element(name = "HTTPConfig", required = false)
    private HTTPConfig httpConfig;

    /**
     * The TCP and UDP accessors use upper-case names, while the HTTP one is getHttpConfig.
     */
    public TCPConfig getTCPConfig() {
        return tcpConfig;
    }

    public void setTCPConfig(TCPConfig tcpConfig) {
        this.tcpConfig = tcpConfig;
    }

    public UDPConfig getUDPConfig() {
        return udpConfig;
    }

    public void setUDPConfig(UDPConfig udpConfig) {
        this.udpConfig = udpConfig;
    }

    public HTTPConfig getHttpConfig() {
        return httpConfig;
    }

    public void setHttpConfig(HTTPConfig httpConfig) {
        this.httpConfig = httpConfig;
    }
}
