/*
 * A Response reporting the progress of a firmware download and update. It carries a download
 * progress value, flash and reboot times, an update status string and a failure flag.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class FirmwareDownloadProgress extends Response {

  private Integer downloadProgress;
  private Integer flashTime;
  private Integer rebootTime;

  private String fwUpdateStatus;
  private Boolean failed;

  public Integer getDownloadProgress() {
    return downloadProgress;
  }

  public void setDownloadProgress(Integer downloadProgress) {
    this.downloadProgress = downloadProgress;
  }

  /**
   * The field is an Integer but this returns int, so reading it before any value is set unboxes
   * null and throws NullPointerException; getRebootTime behaves the same way.
   */
  public int getFlashTime() {
    return flashTime;
  }

  public void setFlashTime(int flashTime) {
    this.flashTime = flashTime;
  }

  public int getRebootTime() {
    return rebootTime;
  }

  public void setRebootTime(int rebootTime) {
    this.rebootTime = rebootTime;
  }

  public String getFwUpdateStatus() {
    return fwUpdateStatus;
  }

  public void setFwUpdateStatus(String fwUpdateStatus) {
    this.fwUpdateStatus = fwUpdateStatus;
  }

  public Boolean getFailed() {
    return failed;
  }

  public void setFailed(Boolean failed) {
    this.failed = failed;
  }
}
