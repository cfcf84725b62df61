/*
 * Holds the SD card report for one camera. Only the status and the loop-recording flag can be
 * updated in place; the four space values are fixed when the object is built. Spaces are kept as
 * the camera's text with units, not as numbers.
 */
package com.jaltatia.decosmart.newipc.setting;

import com.jaltatia.cameranetwork.model.SdCardStatus;

/**
 * The SD card's state and space as the camera reports it ("12.5GB", "300MB"), with loop recording.
 */
public class SdCardInfoCache {
    private SdCardStatus status;
    /**
     * Because the space fields are strings with units, comparing or adding them needs parsing
     * first, and none is checked on construction.
     */
    private final String totalSpace;
    private final String usedSpace;
    private final String freeSpace;
    private boolean loopEnable;
    /**
     * realTotalSpace is kept apart from totalSpace and returned exactly as given.
     */
    private final String realTotalSpace;

    public SdCardInfoCache(SdCardStatus status, String totalSpace, String usedSpace, String freeSpace,
                           boolean loopEnable, String realTotalSpace) {
        this.status = status;
        this.totalSpace = totalSpace;
        this.usedSpace = usedSpace;
        this.freeSpace = freeSpace;
        this.loopEnable = loopEnable;
        this.realTotalSpace = realTotalSpace;
    }

    public SdCardStatus getStatus() {
        return status;
    }

    /**
     * A status change updates this object in place, so anyone holding it, such as SettingsData,
     * sees the new status.
     */
    public void setStatus(SdCardStatus status) {
        this.status = status;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getUsedSpace() {
        return usedSpace;
    }

    public String getFreeSpace() {
        return freeSpace;
    }

    public boolean getLoopEnable() {
        return loopEnable;
    }

    public void setLoopEnable(boolean loopEnable) {
        this.loopEnable = loopEnable;
    }

    public String getRealTotalSpace() {
        return realTotalSpace;
    }
}
