/*
 * Holds the optional StatServerUrl string from the StatisticUrlConfig element. getStatServerUrl
 * returns null when the document leaves that element out.
 */
package com.jaltatia.decosmart.common.configure.app;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class StatisticUrlConfig {

    @Element(name = "StatServerUrl", required = false)
    String StatServerUrl;

    public String getStatServerUrl() {
        return StatServerUrl;
    }

    public void setStatServerUrl(String statServerUrl) {
        this.StatServerUrl = statServerUrl;
    }
}
