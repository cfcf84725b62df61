/*
 * Result of retrieveActivity: metadata as a raw Gson JsonObject, plus snapshot URL and m3u8
 * strings. Callers read individual metadata fields themselves.
 */
package com.jaltatia.camera.impl;

import com.google.gson.JsonObject;
import com.jaltatia.iot.common.Response;

/**
 * Response for RetrieveActivity
 *
 */
public class RetrieveActivityResponse extends Response {

    /**
     * Fetched metadata
     */
    private JsonObject metadata;

    /**
     * Snapshot url
     */
    private String snapshotUrl;

    /**
     * m3u8
     */
    private String m3u8;

    /**
     * The JsonObject is returned by reference, so changes made by the caller show up in this
     * response.
     */
    public JsonObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JsonObject metadata) {
        this.metadata = metadata;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }
}
