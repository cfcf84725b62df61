/*
 * Holds one record of fifteen values as a plain Java object, with a getter and setter pair for
 * each field. The fields are seven Strings (MAC, alias, resolution, avatar name, avatar URL,
 * preview image URL, local password), four Boolean flags, one Integer port and three Long motor
 * values. Every field uses a wrapper or String type, so each one can be null as well as hold a
 * value. DaoSession registers this class with its DeviceInfoDao, which moves these objects to and
 * from the database.
 */
package com.jaltatia.decosmart.common.db.model;

/**
 * Row of DEVICE_INFO: what the app keeps of a camera on this phone, keyed by its MAC address.
 */
public class DeviceInfo {

    /**
     * Stored exactly as given. Nothing here checks its format or that it is non-null.
     */
    private String deviceMac;
    private String deviceAlias;
    private String resolution;
    private String avatarName;
    /**
     * Boolean rather than boolean, so null means not set and is distinct from false. Unboxing a
     * null one, for example in an if test, throws NullPointerException, and the same holds for the
     * other three flags.
     */
    private Boolean isDefaultAvatarName;
    private Boolean isAvatarNameModified;
    private String deviceAvatarUrl;
    private Boolean isLiveMuteAudio;
    private Boolean isPlayBackMuteAudio;
    private String preImageUrl;
    /**
     * Integer, so a missing port is null rather than 0. Callers must check for null before
     * unboxing to int.
     */
    private Integer relayServerPort;
    /**
     * Kept as a plain String in memory and returned unchanged by its getter.
     */
    private String localPassword;
    /**
     * The three motor values are Long and carry no unit in this class. Each stays null until set,
     * and arithmetic on a null one throws NullPointerException.
     */
    private Long motorLastResetTime;
    private Long motorLastCruiseVerticalTime;
    private Long motorLastCruiseHorizontalTime;

    /**
     * Parameters follow the field order. Many of them share a type, so swapping two String or
     * Boolean arguments still compiles but silently stores the values in the wrong fields.
     */
    public DeviceInfo(String deviceMac, String deviceAlias, String resolution, String avatarName, Boolean isDefaultAvatarName, Boolean isAvatarNameModified, String deviceAvatarUrl, Boolean isLiveMuteAudio, Boolean isPlayBackMuteAudio, String preImageUrl, Integer relayServerPort, String localPassword, Long motorLastResetTime, Long motorLastCruiseVerticalTime, Long motorLastCruiseHorizontalTime) {
        this.deviceMac = deviceMac;
        this.deviceAlias = deviceAlias;
        this.resolution = resolution;
        this.avatarName = avatarName;
        this.isDefaultAvatarName = isDefaultAvatarName;
        this.isAvatarNameModified = isAvatarNameModified;
        this.deviceAvatarUrl = deviceAvatarUrl;
        this.isLiveMuteAudio = isLiveMuteAudio;
        this.isPlayBackMuteAudio = isPlayBackMuteAudio;
        this.preImageUrl = preImageUrl;
        this.relayServerPort = relayServerPort;
        this.localPassword = localPassword;
        this.motorLastResetTime = motorLastResetTime;
        this.motorLastCruiseVerticalTime = motorLastCruiseVerticalTime;
        this.motorLastCruiseHorizontalTime = motorLastCruiseHorizontalTime;
    }

    /**
     * Leaves all fifteen fields null. Setters fill them in afterwards.
     */
    public DeviceInfo() {
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    /**
     * Accessor names keep the field's is prefix, giving getIsDefaultAvatarName rather than
     * isDefaultAvatarName. They return the Boolean object itself, which may be null.
     */
    public Boolean getIsDefaultAvatarName() {
        return isDefaultAvatarName;
    }

    public void setIsDefaultAvatarName(Boolean isDefaultAvatarName) {
        this.isDefaultAvatarName = isDefaultAvatarName;
    }

    public Boolean getIsAvatarNameModified() {
        return isAvatarNameModified;
    }

    public void setIsAvatarNameModified(Boolean isAvatarNameModified) {
        this.isAvatarNameModified = isAvatarNameModified;
    }

    public String getDeviceAvatarUrl() {
        return deviceAvatarUrl;
    }

    public void setDeviceAvatarUrl(String deviceAvatarUrl) {
        this.deviceAvatarUrl = deviceAvatarUrl;
    }

    public Boolean getIsLiveMuteAudio() {
        return isLiveMuteAudio;
    }

    public void setIsLiveMuteAudio(Boolean isLiveMuteAudio) {
        this.isLiveMuteAudio = isLiveMuteAudio;
    }

    public Boolean getIsPlayBackMuteAudio() {
        return isPlayBackMuteAudio;
    }

    public void setIsPlayBackMuteAudio(Boolean isPlayBackMuteAudio) {
        this.isPlayBackMuteAudio = isPlayBackMuteAudio;
    }

    public String getPreImageUrl() {
        return preImageUrl;
    }

    public void setPreImageUrl(String preImageUrl) {
        this.preImageUrl = preImageUrl;
    }

    public Integer getRelayServerPort() {
        return relayServerPort;
    }

    public void setRelayServerPort(Integer relayServerPort) {
        this.relayServerPort = relayServerPort;
    }

    public String getLocalPassword() {
        return localPassword;
    }

    public void setLocalPassword(String localPassword) {
        this.localPassword = localPassword;
    }

    public Long getMotorLastResetTime() {
        return motorLastResetTime;
    }

    public void setMotorLastResetTime(Long motorLastResetTime) {
        this.motorLastResetTime = motorLastResetTime;
    }

    public Long getMotorLastCruiseVerticalTime() {
        return motorLastCruiseVerticalTime;
    }

    public void setMotorLastCruiseVerticalTime(Long motorLastCruiseVerticalTime) {
        this.motorLastCruiseVerticalTime = motorLastCruiseVerticalTime;
    }

    public Long getMotorLastCruiseHorizontalTime() {
        return motorLastCruiseHorizontalTime;
    }

    public void setMotorLastCruiseHorizontalTime(Long motorLastCruiseHorizontalTime) {
        this.motorLastCruiseHorizontalTime = motorLastCruiseHorizontalTime;
    }
}
