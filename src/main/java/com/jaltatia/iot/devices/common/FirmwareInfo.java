/*
 * Holds a list of firmware entries together with the timestamp of its last update. clone and
 * mergeFrom both rebuild the list from clones of each Firmware, so neither leaves this object
 * sharing Firmware instances with its source.
 */
package com.jaltatia.iot.devices.common;

import java.util.ArrayList;
import java.util.List;

public class FirmwareInfo {

  private Long lastUpdateTimestamp;
  private List<Firmware> firmwares;

  public FirmwareInfo() {

  }

  public Long getLastUpdateTimestamp() {
    return lastUpdateTimestamp;
  }

  public void setLastUpdateTimestamp(Long lastUpdateTimestamp) {
    this.lastUpdateTimestamp = lastUpdateTimestamp;
  }

  public List<Firmware> getFirmwares() {
    return firmwares;
  }

  public void setFirmwares(List<Firmware> firmwares) {
    this.firmwares = firmwares;
  }

  public FirmwareInfo clone() {
    FirmwareInfo ret = new FirmwareInfo();
    ret.setLastUpdateTimestamp(this.getLastUpdateTimestamp());
    if (this.firmwares != null) {
      List<Firmware> titleList = new ArrayList<>();
      for (Firmware firmware : firmwares) {
        titleList.add(firmware.clone());
      }
      ret.setFirmwares(titleList);
    }
    return ret;
  }

  /**
   * Replaces the list as a whole instead of merging entries. If this holds three firmwares and the
   * argument holds one, the result holds only that one. An empty list in the argument empties this
   * one, while a null list leaves it alone.
   */
  public void mergeFrom(FirmwareInfo firmwareInfo) {
    if (firmwareInfo.getLastUpdateTimestamp() != null) {
      this.setLastUpdateTimestamp(firmwareInfo.getLastUpdateTimestamp());
    }
    if (firmwareInfo.getFirmwares() != null) {
      List<Firmware> titleList = new ArrayList<>();
      for (Firmware firmware : firmwareInfo.getFirmwares()) {
        titleList.add(firmware.clone());
      }
      this.firmwares = titleList;
    }
  }

  @Override
  public String toString() {
    // Entries are appended one after another with no separator, and a null list prints as null.
    String firmwaresString = null;
    if (firmwares != null) {
      StringBuilder firmwaresStringBuilder = new StringBuilder();
      for (Firmware firmware : firmwares) {
        firmwaresStringBuilder.append(firmware.toString());
      }
      firmwaresString = firmwaresStringBuilder.toString();
    }
    return "FirmwareInfo{" +
        "lastUpdateTimestamp=" + lastUpdateTimestamp +
        ", firmwares=" + firmwaresString +
        '}';
  }
}
