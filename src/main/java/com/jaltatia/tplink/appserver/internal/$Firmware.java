/*
 * Mutable holder for one firmware entry's eight fields, each read and written through a plain
 * getter and setter pair with no checks on the value.
 */
package com.jaltatia.tplink.appserver.internal;

class $Firmware {
    /**
     * These fields are package-private as well as exposed by accessors, so code in this package
     * can set them directly and bypass the setters.
     */
    Integer fwType;
    String fwVer;
    String fwReleaseDate;
    String fwUrl;
    String fwTitle;
    String fwReleaseLog;
    String fwReleaseLogUrl;
    Integer fwLocation;

    /**
     * fwType and fwLocation are Integer, not int, so an unset value stays null, and unboxing it
     * into an int throws NullPointerException.
     */
    public Integer getFwType() {
        return fwType;
    }

    public void setFwType(Integer fwType) {
        this.fwType = fwType;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getFwReleaseDate() {
        return fwReleaseDate;
    }

    public void setFwReleaseDate(String fwReleaseDate) {
        this.fwReleaseDate = fwReleaseDate;
    }

    public String getFwUrl() {
        return fwUrl;
    }

    public void setFwUrl(String fwUrl) {
        this.fwUrl = fwUrl;
    }

    public String getFwTitle() {
        return fwTitle;
    }

    public void setFwTitle(String fwTitle) {
        this.fwTitle = fwTitle;
    }

    public String getFwReleaseLog() {
        return fwReleaseLog;
    }

    public void setFwReleaseLog(String fwReleaseLog) {
        this.fwReleaseLog = fwReleaseLog;
    }

    public String getFwReleaseLogUrl() {
        return fwReleaseLogUrl;
    }

    public void setFwReleaseLogUrl(String fwReleaseLogUrl) {
        this.fwReleaseLogUrl = fwReleaseLogUrl;
    }

    public Integer getFwLocation() {
        return fwLocation;
    }

    public void setFwLocation(Integer fwLocation) {
        this.fwLocation = fwLocation;
    }
}
