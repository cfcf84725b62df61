/*
 * Describes one firmware entry: its type, version, release date, download URL, title, release log,
 * log URL and location, kept as plain fields with getters and setters. FirmwareInfo uses clone to
 * copy each entry when it clones or merges its list, and toString prints every field.
 */
package com.jaltatia.iot.devices.common;

public class Firmware {

  /**
   * An Integer rather than an int, so null stays distinct from 0 and clone carries a null across
   * unchanged.
   */
  private Integer fwType;
  private String fwVersion;
  private String fwReleaseDate;
  private String fwUrl;
  private String fwTitle;
  private String fwReleaseLog;
  private String fwReleaseLogUrl;
  private Integer fwLocation;

  public Firmware() {

  }

  /**
   * Copies each field one to one. Every field is an Integer or a String, both immutable, so
   * sharing the values still gives a copy that no change on either side can affect, and null
   * fields stay null.
   */
  public Firmware clone() {
    Firmware ret = new Firmware();
    ret.setFwType(this.fwType);
    ret.setFwVersion(this.fwVersion);
    ret.setFwReleaseDate(this.fwReleaseDate);
    ret.setFwUrl(this.fwUrl);
    ret.setFwTitle(this.fwTitle);
    ret.setFwReleaseLog(this.fwReleaseLog);
    ret.setFwReleaseLogUrl(this.fwReleaseLogUrl);
    ret.setFwLocation(this.fwLocation);
    return ret;
  }

  public Integer getFwType() {
    return fwType;
  }

  public void setFwType(Integer fwType) {
    this.fwType = fwType;
  }

  public String getFwVersion() {
    return fwVersion;
  }

  public void setFwVersion(String fwVersion) {
    this.fwVersion = fwVersion;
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

  @Override
  public String toString() {
    return "Firmware{" +
        "fwType=" + fwType +
        ", fwVersion='" + fwVersion + '\'' +
        ", fwReleaseDate='" + fwReleaseDate + '\'' +
        ", fwUrl='" + fwUrl + '\'' +
        ", fwTitle='" + fwTitle + '\'' +
        ", fwReleaseLog='" + fwReleaseLog + '\'' +
        ", fwReleaseLogUrl='" + fwReleaseLogUrl + '\'' +
        ", fwLocation=" + fwLocation +
        '}';
  }
}
