/*
 * Holds the storage option set from the reply: ten BaseOptsBeen values, each bound by Gson to its
 * own key. Record and detect each have a zone, a zone range, a zone brief and a zone list, and
 * record also has a mode; a VOD occupied-state option completes the set. Storage scans
 * recordMode's option strings for its 24-hour and detect checks and tests vodOccupiedState only
 * for presence. clone copies whichever entries are set.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.storage;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class StorageOpts {
    /**
     * Storage.isSupport24hRecord and isSupportDetectRecord scan its getOpts() list for "24hr" and
     * "detect", ignoring case. A null here makes both return false.
     */
    @SerializedName("record_mode")
    private BaseOptsBeen recordMode;
    /**
     * The four record-zone entries mirror the four detect-zone entries below. Nothing in this
     * class links them, and each is cloned on its own.
     */
    @SerializedName("record_zone")
    private BaseOptsBeen recordZone;
    @SerializedName("record_zone_range")
    private BaseOptsBeen recordZoneRange;
    @SerializedName("record_zone_brief")
    private BaseOptsBeen recordZoneBrief;
    @SerializedName("record_zone_list")
    private BaseOptsBeen recordZoneList;
    @SerializedName("detect_zone")
    private BaseOptsBeen detectZone;
    @SerializedName("detect_zone_range")
    private BaseOptsBeen detectZoneRange;
    @SerializedName("detect_zone_brief")
    private BaseOptsBeen detectZoneBrief;
    @SerializedName("detect_zone_list")
    private BaseOptsBeen detectZoneList;
    /**
     * Storage.isSupportVodOccupiedState returns true whenever this is non-null, whatever it holds.
     */
    @SerializedName("vod_occupied_state")
    private BaseOptsBeen vodOccupiedState;


    @Override
    public StorageOpts clone() {
        StorageOpts opts = new StorageOpts();
        if (null != recordMode) {
            opts.setRecordMode(recordMode.clone());
        }
        if (null != recordZone) {
            opts.setRecordZone(recordZone.clone());
        }
        if (null != recordZoneRange) {
            opts.setRecordZoneRange(recordZoneRange.clone());
        }
        if (null != recordZoneBrief) {
            opts.setRecordZoneBrief(recordZoneBrief.clone());
        }
        if (null != recordZoneList) {
            opts.setRecordZoneList(recordZoneList.clone());
        }
        if (null != detectZone) {
            opts.setDetectZone(detectZone.clone());
        }
        if (null != detectZoneRange) {
            opts.setDetectZoneRange(detectZoneRange.clone());
        }
        if (null != detectZoneBrief) {
            opts.setDetectZoneBrief(detectZoneBrief.clone());
        }
        if (null != detectZoneList) {
            opts.setDetectZoneList(detectZoneList.clone());
        }
        if (null != vodOccupiedState) {
            opts.setVodOccupiedState(vodOccupiedState.clone());
        }
        return opts;
    }

    /**
     * Returns the stored reference without copying it, so a caller that changes the returned
     * object changes this one. Call clone first to work on a separate copy.
     */
    public BaseOptsBeen getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(BaseOptsBeen recordMode) {
        this.recordMode = recordMode;
    }

    public BaseOptsBeen getRecordZone() {
        return recordZone;
    }

    public void setRecordZone(BaseOptsBeen recordZone) {
        this.recordZone = recordZone;
    }

    public BaseOptsBeen getRecordZoneRange() {
        return recordZoneRange;
    }

    public void setRecordZoneRange(BaseOptsBeen recordZoneRange) {
        this.recordZoneRange = recordZoneRange;
    }

    public BaseOptsBeen getRecordZoneBrief() {
        return recordZoneBrief;
    }

    public void setRecordZoneBrief(BaseOptsBeen recordZoneBrief) {
        this.recordZoneBrief = recordZoneBrief;
    }

    public BaseOptsBeen getRecordZoneList() {
        return recordZoneList;
    }

    public void setRecordZoneList(BaseOptsBeen recordZoneList) {
        this.recordZoneList = recordZoneList;
    }

    public BaseOptsBeen getDetectZone() {
        return detectZone;
    }

    public void setDetectZone(BaseOptsBeen detectZone) {
        this.detectZone = detectZone;
    }

    public BaseOptsBeen getDetectZoneRange() {
        return detectZoneRange;
    }

    public void setDetectZoneRange(BaseOptsBeen detectZoneRange) {
        this.detectZoneRange = detectZoneRange;
    }

    public BaseOptsBeen getDetectZoneBrief() {
        return detectZoneBrief;
    }

    public void setDetectZoneBrief(BaseOptsBeen detectZoneBrief) {
        this.detectZoneBrief = detectZoneBrief;
    }

    public BaseOptsBeen getDetectZoneList() {
        return detectZoneList;
    }

    public void setDetectZoneList(BaseOptsBeen detectZoneList) {
        this.detectZoneList = detectZoneList;
    }

    public BaseOptsBeen getVodOccupiedState() {
        return vodOccupiedState;
    }

    public void setVodOccupiedState(BaseOptsBeen vodOccupiedState) {
        this.vodOccupiedState = vodOccupiedState;
    }

}
