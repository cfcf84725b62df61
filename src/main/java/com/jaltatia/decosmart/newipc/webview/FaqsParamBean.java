/*
 * A write-only holder of seven strings that describe the requesting app, phone and region for the
 * FAQ page.
 */
package com.jaltatia.decosmart.newipc.webview;

/**
 * Parameters handed to the FAQ web page as JSON: the app, phone and region asking.
 */
public class FaqsParamBean {
    /**
     * Every field stays null until its setter runs. timeStamp is kept as text like the rest, so
     * its format is whatever the caller sets.
     */
    private String modeltype;
    private String area;
    private String timeStamp;
    private String country;
    private String appVersion;
    private String mobileOsVersion;
    private String mobileType;

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMobileOsVersion(String mobileOsVersion) {
        this.mobileOsVersion = mobileOsVersion;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
