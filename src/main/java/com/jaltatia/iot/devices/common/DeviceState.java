/*
 * Holds a device's reported state as a set of nullable fields: nested state objects, flags,
 * strings and numbers, where clone and mergeFrom both treat null as "not set". clone builds an
 * independent copy, copying nested state objects through their own clone while sharing strings,
 * boxed values and the two mode values. mergeFrom applies a partial update: every non-null field
 * of the argument replaces or is merged into the matching field here, and every null field leaves
 * the current value alone. The type is Serializable, but two of its fields are transient and come
 * back null after Java deserialization.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.devices.camera.DayNightMode;
import com.jaltatia.iot.devices.camera.VideoQualityMode;

import java.io.Serializable;

public class DeviceState implements Serializable {

  /**
   * Every field is a reference type, not a primitive, so each can be null; mergeFrom relies on
   * this to tell "no update" apart from a real value such as false or 0.
   */
  private Boolean isInitComplete;
  private SdcardState sdcardState;
  private WirelessState wirelessState;
  private String systemStatus;
  private FirmwareInfo firmwareInfo;
  private String deviceAvatarLocalUrl;
  /**
   * Marked transient, so Java serialization leaves it out of the stream and a deserialized
   * instance holds null here; clone and mergeFrom still copy it, since transient affects only
   * serialization.
   */
  private transient DeviceFeatureInfo deviceFeatureInfo;
  private TimezoneState timezoneState;
  private Boolean ledEnable;
  private String storageRecordMode;
  private String deviceAvatarRemoteUrl;
  private DayNightMode dayNightMode;
  private Boolean imageRotateState;
  private Boolean isMuteAudio;
  private VideoQualityMode videoQualityMode;
  /**
   * Transient as well, so it is likewise lost in a serialized copy but kept by clone and
   * mergeFrom.
   */
  private transient LastEventInfo lastEventInfo;
  private Long getExtraInfoLastTimestamp;
  private Long getSystemStatusLastTimestamp;
  /**
   * A null count is not the same as 0: mergeFrom skips a null, so if this holds 3 and the argument
   * holds null, the count stays 3.
   */
  private Integer getExtraInfoFailCount;
  private SmtpState smtpState;
  private OsdState osdState;
  private String autoRebootEnable;

  /**
   * Leaves every field null; clone starts from this empty instance and fills in only what is set.
   */
  public DeviceState() {

  }

  /**
   * Builds the copy through the no-argument constructor rather than super.clone, so the class
   * needs no Cloneable and no CloneNotSupportedException can arise. A field that is null here
   * stays null in the copy, because the new instance starts with every field null.
   */
  public DeviceState clone() {
    DeviceState ret = new DeviceState();
    // For nested objects the null check is what prevents a NullPointerException when calling
    // clone(); for plain values it only skips assigning a null that the copy already has.
    if (this.sdcardState != null) {
      ret.setSdcardState(this.sdcardState.clone());
    }
    if (this.wirelessState != null) {
      ret.setWirelessState(this.wirelessState.clone());
    }
    // Strings are immutable, so sharing the same instance serves as well as copying it.
    if (this.systemStatus != null) {
      ret.setSystemStatus(this.systemStatus);
    }
    if (this.firmwareInfo != null) {
      ret.setFirmwareInfo(this.firmwareInfo.clone());
    }
    if (this.deviceAvatarLocalUrl != null) {
      ret.setDeviceAvatarLocalUrl(this.deviceAvatarLocalUrl);
    }
    if (this.deviceFeatureInfo != null) {
      ret.setDeviceFeatureInfo(this.deviceFeatureInfo.clone());
    }
    if (this.ledEnable != null) {
      ret.setLedEnable(this.ledEnable);
    }
    if (this.timezoneState != null) {
      ret.setTimezoneState(this.timezoneState.clone());
    }
    if (this.storageRecordMode != null) {
      ret.setStorageRecordMode(this.storageRecordMode);
    }
    if (this.deviceAvatarRemoteUrl != null) {
      ret.setDeviceAvatarRemoteUrl(this.deviceAvatarRemoteUrl);
    }
    // Assigned directly rather than cloned, so the copy and this object hold the same mode
    // instance.
    if (this.dayNightMode != null) {
      ret.setDayNightMode(this.dayNightMode);
    }
    if (this.imageRotateState != null) {
      ret.setImageRotateState(this.imageRotateState);
    }
    if (this.isMuteAudio != null) {
      ret.setMuteAudio(this.isMuteAudio);
    }
    if (this.videoQualityMode != null) {
      ret.setVideoQualityMode(this.videoQualityMode);
    }
    if (this.isInitComplete != null) {
      ret.setInitComplete(this.isInitComplete);
    }
    if (this.lastEventInfo != null) {
      ret.setLastEventInfo(this.lastEventInfo.clone());
    }
    if (this.getExtraInfoLastTimestamp != null) {
      ret.setGetExtraInfoLastTimestamp(this.getExtraInfoLastTimestamp);
    }
    if (this.getSystemStatusLastTimestamp != null) {
      ret.setGetSystemStatusLastTimestamp(this.getSystemStatusLastTimestamp);
    }
    if (this.getExtraInfoFailCount != null) {
      ret.setGetExtraInfoFailCount(this.getExtraInfoFailCount);
    }
    if (this.smtpState != null) {
      ret.setSmtpState(this.smtpState.clone());
    }
    if (this.osdState != null){
      ret.setOsdState(this.osdState.clone());
    }
    if (this.autoRebootEnable != null) {
      ret.setAutoRebootEnable(this.autoRebootEnable);
    }
    return ret;
  }

  public SdcardState getSdcardState() {
    return sdcardState;
  }

  public void setSdcardState(SdcardState sdcardState) {
    this.sdcardState = sdcardState;
  }

  public WirelessState getWirelessState() {
    return wirelessState;
  }

  public void setWirelessState(WirelessState wirelessState) {
    this.wirelessState = wirelessState;
  }

  public String getSystemStatus() {
    return systemStatus;
  }

  public void setSystemStatus(String systemStatus) {
    this.systemStatus = systemStatus;
  }

  public FirmwareInfo getFirmwareInfo() {
    return firmwareInfo;
  }

  public void setFirmwareInfo(
      FirmwareInfo firmwareInfo) {
    this.firmwareInfo = firmwareInfo;
  }

  public String getDeviceAvatarLocalUrl() {
    return deviceAvatarLocalUrl;
  }

  public void setDeviceAvatarLocalUrl(String deviceAvatarLocalUrl) {
    this.deviceAvatarLocalUrl = deviceAvatarLocalUrl;
  }

  public LastEventInfo getLastEventInfo() {
    return lastEventInfo;
  }

  public void setLastEventInfo(LastEventInfo lastEventInfo) {
    this.lastEventInfo = lastEventInfo;
  }

  public DeviceFeatureInfo getDeviceFeatureInfo() {
    return deviceFeatureInfo;
  }

  public void setDeviceFeatureInfo(DeviceFeatureInfo deviceFeatureInfo) {
    this.deviceFeatureInfo = deviceFeatureInfo;
  }

  public Boolean getLedEnable() {
    return ledEnable;
  }

  public void setLedEnable(Boolean ledEnable) {
    this.ledEnable = ledEnable;
  }

  public TimezoneState getTimezoneState() {
    return timezoneState;
  }

  public void setTimezoneState(TimezoneState timezoneState) {
    this.timezoneState = timezoneState;
  }

  public String getStorageRecordMode() {
    return storageRecordMode;
  }

  public void setStorageRecordMode(String storageRecordMode) {
    this.storageRecordMode = storageRecordMode;
  }

  public String getDeviceAvatarRemoteUrl() {
    return deviceAvatarRemoteUrl;
  }

  public void setDeviceAvatarRemoteUrl(String deviceAvatarRemoteUrl) {
    this.deviceAvatarRemoteUrl = deviceAvatarRemoteUrl;
  }

  public DayNightMode getDayNightMode() {
    return dayNightMode;
  }

  public void setDayNightMode(DayNightMode dayNightMode) {
    this.dayNightMode = dayNightMode;
  }

  public Boolean getImageRotateState() {
    return imageRotateState;
  }

  public void setImageRotateState(Boolean imageRotateState) {
    this.imageRotateState = imageRotateState;
  }

  public VideoQualityMode getVideoQualityMode() {
    return videoQualityMode;
  }

  public void setVideoQualityMode(VideoQualityMode videoQualityMode) {
    this.videoQualityMode = videoQualityMode;
  }

  public Boolean getMuteAudio() {
    return isMuteAudio;
  }

  public void setMuteAudio(Boolean muteAudio) {
    isMuteAudio = muteAudio;
  }

  public Boolean getInitComplete() {
    return isInitComplete;
  }

  public void setInitComplete(Boolean initComplete) {
    isInitComplete = initComplete;
  }

  public Long getGetSystemStatusLastTimestamp() {
    return getSystemStatusLastTimestamp;
  }

  public void setGetSystemStatusLastTimestamp(Long getSystemStatusLastTimestamp) {
    this.getSystemStatusLastTimestamp = getSystemStatusLastTimestamp;
  }

  public Long getGetExtraInfoLastTimestamp() {
    return getExtraInfoLastTimestamp;
  }

  public void setGetExtraInfoLastTimestamp(Long getExtraInfoLastTimestamp) {
    this.getExtraInfoLastTimestamp = getExtraInfoLastTimestamp;
  }

  public Integer getGetExtraInfoFailCount() {
    return getExtraInfoFailCount;
  }

  public void setGetExtraInfoFailCount(Integer getExtraInfoFailCount) {
    this.getExtraInfoFailCount = getExtraInfoFailCount;
  }

  public SmtpState getSmtpState() {
    return smtpState;
  }

  public void setSmtpState(SmtpState smtpState) {
    this.smtpState = smtpState;
  }

  public OsdState getOsdState() {
    return osdState;
  }

  public void setOsdState(OsdState osdState) {
    this.osdState = osdState;
  }

  public String getAutoRebootEnable() {
    return autoRebootEnable;
  }

  public void setAutoRebootEnable(String autoRebootEnable) {
    this.autoRebootEnable = autoRebootEnable;
  }

  /**
   * Updates this state in place from a partial snapshot: a null field in the argument is ignored,
   * so merging can set or change a value but never clear one back to null. The argument itself
   * must not be null, since its getters are called right away. For example, if this holds
   * ledEnable=true and dayNightMode=null, and the argument holds ledEnable=null and some day/night
   * mode, the result keeps ledEnable=true and takes the argument's mode.
   */
  public void mergeFrom(DeviceState deviceState) {
    if (deviceState.getSdcardState() != null) {
      // With no existing nested state, the argument's is cloned rather than assigned, so later
      // changes to the argument's object do not show up here. With an existing one, that object's
      // own mergeFrom decides which parts change.
      if (this.sdcardState == null) {
        this.sdcardState = deviceState.getSdcardState().clone();
      } else {
        this.sdcardState.mergeFrom(deviceState.getSdcardState());
      }
    }
    if (deviceState.getWirelessState() != null) {
      if (this.wirelessState == null) {
        this.wirelessState = deviceState.getWirelessState().clone();
      } else {
        this.wirelessState.mergeFrom(deviceState.getWirelessState());
      }
    }
    // Plain values are overwritten whole, so any non-null value in the argument wins over the
    // current one.
    if (deviceState.getSystemStatus() != null) {
      this.systemStatus = deviceState.getSystemStatus();
    }
    // FirmwareInfo.mergeFrom replaces the whole firmware list when the argument has one, rather
    // than merging its entries.
    if (deviceState.getFirmwareInfo() != null) {

      if (this.firmwareInfo == null) {
        this.firmwareInfo = deviceState.getFirmwareInfo().clone();
      } else {
        this.firmwareInfo.mergeFrom(deviceState.getFirmwareInfo());
      }
    }
    if (deviceState.getDeviceAvatarLocalUrl() != null) {
      this.deviceAvatarLocalUrl = deviceState.getDeviceAvatarLocalUrl();
    }
    if (deviceState.getDeviceFeatureInfo() != null) {
      if (this.deviceFeatureInfo == null) {
        this.deviceFeatureInfo = deviceState.getDeviceFeatureInfo().clone();
      } else {
        this.deviceFeatureInfo.mergeFrom(deviceState.getDeviceFeatureInfo());
      }
    }
    if (deviceState.getTimezoneState() != null) {
      if (this.timezoneState == null) {
        this.timezoneState = deviceState.getTimezoneState().clone();
      } else {
        this.timezoneState.mergeFrom(deviceState.getTimezoneState());
      }
    }
    if (deviceState.getLedEnable() != null) {
      this.ledEnable = deviceState.getLedEnable();
    }
    if (deviceState.getStorageRecordMode() != null) {
      this.storageRecordMode = deviceState.getStorageRecordMode();
    }
    if (deviceState.getDeviceAvatarRemoteUrl() != null) {
      this.deviceAvatarRemoteUrl = deviceState.getDeviceAvatarRemoteUrl();
    }
    if (deviceState.getDayNightMode() != null) {
      this.dayNightMode = deviceState.getDayNightMode();
    }
    if (deviceState.getImageRotateState() != null) {
      this.imageRotateState = deviceState.getImageRotateState();
    }
    if (deviceState.getMuteAudio() != null) {
      this.isMuteAudio = deviceState.getMuteAudio();
    }
    if (deviceState.getVideoQualityMode() != null) {
      this.videoQualityMode = deviceState.getVideoQualityMode();
    }
    // Reads the argument's private field directly, which a method of the same class may do. The
    // effect is the same as calling getInitComplete.
    if (deviceState.isInitComplete != null) {
      this.isInitComplete = deviceState.getInitComplete();
    }
    if (deviceState.getLastEventInfo() != null) {
      if (this.lastEventInfo == null) {
        this.lastEventInfo = deviceState.getLastEventInfo().clone();
      } else {
        this.lastEventInfo.mergeFrom(deviceState.getLastEventInfo());
      }
    }
    if (deviceState.getGetExtraInfoLastTimestamp() != null) {
      this.getExtraInfoLastTimestamp = deviceState.getExtraInfoLastTimestamp;
    }
    if (deviceState.getGetSystemStatusLastTimestamp() != null) {
      this.getSystemStatusLastTimestamp = deviceState.getSystemStatusLastTimestamp;
    }
    // A count of 0 in the argument is non-null, so it does overwrite the count here, for example
    // turning 3 into 0.
    if (deviceState.getGetExtraInfoFailCount() != null) {
      this.getExtraInfoFailCount = deviceState.getGetExtraInfoFailCount();
    }
    if (deviceState.getSmtpState() != null) {
      if (this.smtpState == null) {
        this.smtpState = deviceState.getSmtpState().clone();
      } else {
        this.smtpState.mergeFrom(deviceState.getSmtpState());
      }
    }
    if (deviceState.getOsdState() != null) {
      if (this.osdState == null) {
        this.osdState = deviceState.getOsdState().clone();
      } else {
        this.osdState.mergeFrom(deviceState.getOsdState());
      }
    }
    if (deviceState.getAutoRebootEnable() != null) {
      this.autoRebootEnable = deviceState.getAutoRebootEnable();
    }
  }

  /**
   * Nested objects are printed through their own toString only when non-null. A null field, nested
   * or plain, appears as the text null, because string concatenation renders a null reference that
   * way.
   */
  @Override
  public String toString() {
    return "DeviceState{" +
        "isInitComplete" + (isInitComplete == null ? null : isInitComplete) +
        "sdcardState=" + (sdcardState == null ? null : sdcardState.toString()) +
        ", wirelessState=" + (wirelessState == null ? null : wirelessState.toString()) +
        ", firmwareInfo=" + (firmwareInfo == null ? null : firmwareInfo.toString()) +
        ", systemStatus='" + systemStatus + '\'' +
        ", deviceAvatarLocalUrl='" + deviceAvatarLocalUrl + '\'' +
        ", deviceAvatarRemoteUrl='" + deviceAvatarRemoteUrl + '\'' +
        ", deviceFeatureInfo=" + (deviceFeatureInfo == null ? null : deviceFeatureInfo.toString()) +
        ", timezoneState=" + (timezoneState == null ? null : timezoneState.toString()) +
        ", ledEnable=" + ledEnable +
        ", storageRecordMode='" + storageRecordMode + '\'' +
        ", dayNightMode=" + dayNightMode +
        ", imageRotateState=" + imageRotateState +
        ", videoQualityMode=" + videoQualityMode +
        ", isMuteAudio=" + isMuteAudio +
        ", getExtraInfoFailCount=" + getExtraInfoFailCount +
        ",lastEventInfo" + (lastEventInfo == null ? null : lastEventInfo.toString()) +
        ",smtpState" + (smtpState == null ? null : smtpState.toString()) +
        ",osdState" + (osdState == null ? null : osdState.toString()) +
        ",autoRebootEnable" + (autoRebootEnable == null ? null : autoRebootEnable) +
        '}';
  }
}
