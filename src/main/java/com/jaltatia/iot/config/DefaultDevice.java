/*
 * Simple XML binding for a DefaultDevice element. LinkieVersion and Implementation are both
 * required child elements, so parsing fails if either one is absent.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

public class DefaultDevice {

    @Element(name = "LinkieVersion")
    private String linkieVersion;

    @Element(name = "Implementation")
    private String implementation;

    public String getLinkieVersion() {
        return linkieVersion;
    }

    public void setLinkieVersion(String linkieVersion) {
        this.linkieVersion = linkieVersion;
    }

    public String getImplementation() {
        return implementation;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }
}
