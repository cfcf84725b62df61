/*
 * Holds the data describing one stored file: the device alias and MAC, a location URL and name, an
 * associated account, the absolute file path, a snapshot image path, two user flags (favorite and
 * deleted by user), a timestamp kept as text and a video length. The eleven-argument constructor
 * sets every field at once, while the empty constructor leaves the strings null, both flags false
 * and the length 0 for the setters to fill. No method validates or links the values; each accessor
 * only reads or writes its own field.
 */
package com.jaltatia.decosmart.common.db.model;

public class FileMemoryInfo {
    /**
     * Kept as a String; nothing in this class parses it or checks its format.
     */
    private String utcTimestamp;
    private String deviceAlias;
    private String deviceMac;
    private String locationUrl;
    private String locationName;
    private String associatedAccount;
    private String fileAbsolutePath;
    private boolean isFavorite;
    /**
     * Only a flag: setting it removes nothing from disk, and the record and its paths stay
     * readable through the getters.
     */
    private boolean isDeletedByUser;
    private String snapshotImagePath;
    /**
     * Stored as given; no unit or range check is applied in this class.
     */
    private int videoLength;

    /**
     * Parameters are assigned in the order the fields are declared; because neighbouring arguments
     * share types, swapping two String or two boolean arguments at a call site still compiles and
     * silently mixes up fields.
     */
    public FileMemoryInfo(String utcTimestamp, String deviceAlias, String deviceMac, String locationUrl, String locationName, String associatedAccount, String fileAbsolutePath, boolean isFavorite, boolean isDeletedByUser, String snapshotImagePath, int videoLength) {
        this.utcTimestamp = utcTimestamp;
        this.deviceAlias = deviceAlias;
        this.deviceMac = deviceMac;
        this.locationUrl = locationUrl;
        this.locationName = locationName;
        this.associatedAccount = associatedAccount;
        this.fileAbsolutePath = fileAbsolutePath;
        this.isFavorite = isFavorite;
        this.isDeletedByUser = isDeletedByUser;
        this.snapshotImagePath = snapshotImagePath;
        this.videoLength = videoLength;
    }

    public FileMemoryInfo(){}

    public String getUtcTimestamp() {
        return utcTimestamp;
    }

    public void setUtcTimestamp(String utcTimestamp) {
        this.utcTimestamp = utcTimestamp;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAssociatedAccount() {
        return associatedAccount;
    }

    public void setAssociatedAccount(String associatedAccount) {
        this.associatedAccount = associatedAccount;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean getIsDeletedByUser() {
        return isDeletedByUser;
    }

    public void setIsDeletedByUser(boolean isDeletedByUser) {
        this.isDeletedByUser = isDeletedByUser;
    }

    public String getSnapshotImagePath() {
        return snapshotImagePath;
    }

    public void setSnapshotImagePath(String snapshotImagePath) {
        this.snapshotImagePath = snapshotImagePath;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }
}
