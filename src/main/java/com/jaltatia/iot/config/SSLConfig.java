/*
 * Simple XML mapping of the SSL settings nested in HTTPConfig: a trust-all switch and optional
 * allowed-certificate and allowed-hostname sections. All three elements are optional, so each
 * getter can return null. TrustAllCertificates is a boxed Boolean, so an absent element gives null
 * rather than false.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

public class SSLConfig {

    @Element(name = "TrustAllCertificates", required = false)
    private Boolean trustAllCertificates;

    @Element(name = "AllowedCertificates", required = false)
    private SSLCertificatesConfig allowedCertificates;

    @Element(name = "AllowedHostnames", required = false)
	private SSLHostnamesConfig allowedHostnames;

    public Boolean getTrustAllCertificates() {
        return trustAllCertificates;
    }

    public void setTrustAllCertificates(Boolean trustAllCertificates) {
        this.trustAllCertificates = trustAllCertificates;
    }

    public SSLCertificatesConfig getAllowedCertificates() {
        return allowedCertificates;
    }

    public void setAllowedCertificates(SSLCertificatesConfig allowedCertificates) {
        this.allowedCertificates = allowedCertificates;
    }

    public SSLHostnamesConfig getAllowedHostnames() {
        return allowedHostnames;
    }

    public void setAllowedHostnames(SSLHostnamesConfig allowedHostnames) {
        this.allowedHostnames = allowedHostnames;
    }
}
