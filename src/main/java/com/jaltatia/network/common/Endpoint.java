/*
 * Address, port and timeout holder whose equality and hash use only address and port, and whose
 * toString gives address:port.
 */
package com.jaltatia.network.common;

import java.util.Objects;

public class Endpoint {

    private String address;
    private Integer port;
    private Integer timeout;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Endpoint)) {
            return false;
        }
        Endpoint endpoint = (Endpoint) obj;
        // Equality needs both addresses and both ports non-null, so two endpoints missing an
        // address are unequal even when every field matches, unless they are the same object.
        if (endpoint.getAddress() == null || getAddress() == null) {
            return false;
        }
        if (endpoint.getAddress() != null && !endpoint.getAddress().equals(this.getAddress())) {
            return false;
        }
        if (endpoint.getPort() == null || this.getPort() == null) {
            return false;
        }
        // Timeout is never compared, so endpoints differing only in timeout are equal and hash
        // alike.
        return endpoint.getPort() == null || endpoint.getPort().equals(this.getPort());
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, port);
    }

    @Override
    public String toString() {
        // Null fields print as null, so an endpoint with address host and no port prints
        // host:null.
        StringBuilder builder = new StringBuilder();
        builder.append(this.address)
                .append(":")
                .append(this.port);
        return builder.toString();
    }
}
