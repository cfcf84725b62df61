package com.jaltatia.decosmart.feature.mainTab.memories;

import java.io.Serializable;

/**
 * One saved memory as the memories screen shows it: a picture, or a video with its thumbnail. groupId and id are
 * the day group's index and the index within it, set when the list is grouped.
 */
public class MemoryBean implements Serializable, Cloneable {

    private long groupId;
    private long id;
    private String utcTimestamp;
    private long timestamp;
    private String thumbnailPath;
    private String videoPath;
    private int videoLength;
    private String deviceAlias;
    private String deviceAvatarUrl;
    private boolean mark;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The key of the memory's record, its time as the recording code wrote it.
     */
    public String getUtcTimestamp() {
        return utcTimestamp;
    }

    public void setUtcTimestamp(String utcTimestamp) {
        this.utcTimestamp = utcTimestamp;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * Null for a picture.
     */
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceAvatarUrl() {
        return deviceAvatarUrl;
    }

    public void setDeviceAvatarUrl(String deviceAvatarUrl) {
        this.deviceAvatarUrl = deviceAvatarUrl;
    }

    /**
     * Whether the user liked it.
     */
    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    @Override
    public MemoryBean clone() {
        try {
            return (MemoryBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
