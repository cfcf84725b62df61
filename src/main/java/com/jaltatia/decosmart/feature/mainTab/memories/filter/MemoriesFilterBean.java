/*
 * Carries the memory filter choices, the media-type flags, a liked-only flag, device names per
 * location and an optional MAC, between screens as a Serializable extra. isSelectAll reports
 * whether the settings filter nothing out, and selectAll resets them to that state.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.filter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoriesFilterBean implements Serializable {
    private boolean hasVideo;
    private boolean hasPicture;
    private boolean onlyLike;
    private Map<String, List<String>> onlyDeviceName;
    private String designatedMac;

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public boolean isOnlyLike() {
        return onlyLike;
    }

    public void setOnlyLike(boolean onlyLike) {
        this.onlyLike = onlyLike;
    }

    public Map<String, List<String>> getOnlyDeviceName() {
        // A null map returns a new empty map that is not stored, so changes to it are lost.
        return onlyDeviceName == null ? new HashMap<>(0) : onlyDeviceName;
    }

    public void setOnlyDeviceName(Map<String, List<String>> onlyDeviceName) {
        this.onlyDeviceName = onlyDeviceName;
    }

    public String getDesignatedMac() {
        return designatedMac;
    }

    public void setDesignatedMac(String designatedMac) {
        this.designatedMac = designatedMac;
    }

    public boolean isSelectAll() {
        // Both media flags off or both on count as no media filter. For example, video on, picture
        // on, liked-only off, no devices and no MAC gives true. Turning on video alone gives
        // false.
        return ((!hasVideo && !hasPicture) || (hasVideo && hasPicture))  && !onlyLike
                && (onlyDeviceName == null || onlyDeviceName.size() <= 0)
                && (designatedMac == null);

    }

    public void selectAll() {
        hasVideo = false;
        hasPicture = false;
        onlyLike = false;
        onlyDeviceName = new HashMap<>(0);
        designatedMac = null;
    }

    @Override
    public MemoriesFilterBean clone() {
        MemoriesFilterBean copy = new MemoriesFilterBean();
        copy.hasVideo = hasVideo;
        copy.hasPicture = hasPicture;
        // The map reference is shared, not copied, so the clone and the original point to the same
        // map until one is reassigned through setOnlyDeviceName.
        copy.onlyDeviceName = onlyDeviceName;
        copy.onlyLike = onlyLike;
        copy.designatedMac = designatedMac;
        return copy;
    }
}
