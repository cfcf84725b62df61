/*
 * Mutable holder for one media sample with its device mac, timing, key-frame flag and raw bytes.
 * clone copies every field, giving the copy its own rawData array while sharing the other
 * references.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

public class StreamMediaData {
    public MediaDataFormat streamDataType;
    public String mac;
    public long playTimestamp;
    public long sampleDuration;
    public String resolution;
    public boolean isKeyFrame;
    public long pts;
    public byte[] rawData;
    public Integer timeLeft;

    @Override
    public StreamMediaData clone() {
        StreamMediaData data = new StreamMediaData();
        data.resolution = this.resolution;
        data.mac = this.mac;
        data.timeLeft = this.timeLeft;

        data.streamDataType = this.streamDataType;
        data.playTimestamp = this.playTimestamp;
        data.sampleDuration = this.sampleDuration;
        data.isKeyFrame = this.isKeyFrame;
        data.pts = this.pts;

        // A null rawData stays null in the copy.
        if (this.rawData != null) {
            byte[] copyBuffer = new byte[this.rawData.length];
            System.arraycopy(this.rawData, 0, copyBuffer, 0, copyBuffer.length);
            data.rawData = copyBuffer;
        }

        return data;
    }
}
