/*
 * Holds one media frame: its stream type, whether it is an I-frame, its raw bytes and a timestamp.
 */
package com.jaltatia.iot.devices.camera.impl;

public class MediaData {
    private StreamType streamType;
    private boolean isIFrame;
    private byte[] rawData;
    /**
     * A double, so the timestamp can carry fractional units.
     */
    private double timestamp;

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public boolean isIFrame() {
        return isIFrame;
    }

    public void setIsIFrame(boolean IFrame) {
        isIFrame = IFrame;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show up in this object.
     */
    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
