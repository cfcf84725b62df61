/*
 * Holds the parameters of one video elementary-stream frame: encode type, key-frame flag, frame
 * type, pts, dts and a utc value, exposed through getters and setters.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common;

public class ESVideoParam {

    EnumTSVideoEncodeType    video_encode_type;
    /**
     * Read back through isKeyFrame rather than a getter named after the field, and written through
     * setIs_i_frame.
     */
    boolean                  is_i_frame;
    long                     pts;
    long                     dts;
    EnumESFrameType          frame_type;

    long utc;

    /**
     * New instances start with invalid encode and frame types, are not key frames, and have zero
     * pts and dts. utc is not assigned here and keeps Java's default 0 until setUtc is called.
     */
    public ESVideoParam() {
        video_encode_type   = EnumTSVideoEncodeType.TS_VIDEO_ENCODE_TYPE_INVALID;
        is_i_frame          = false;
        pts                 = 0;
        dts                 = 0;
        frame_type          = EnumESFrameType.TS_ES_FRAME_TYPE_INVALID;
    }


    public EnumTSVideoEncodeType getVideo_encode_type() {
        return video_encode_type;
    }

    public boolean isKeyFrame() {
        return is_i_frame;
    }

    public long getPts() {
        return pts;
    }

    public long getDts() {
        return dts;
    }

    public EnumESFrameType getFrame_type() {
        return frame_type;
    }

    public void setVideo_encode_type(EnumTSVideoEncodeType video_encode_type) {
        this.video_encode_type = video_encode_type;
    }

    public void setIs_i_frame(boolean is_i_frame) {
        this.is_i_frame = is_i_frame;
    }

    public void setPts(long pts) {
        this.pts = pts;
    }

    public void setDts(long dts) {
        this.dts = dts;
    }

    public void setFrame_type(EnumESFrameType frame_type) {
        this.frame_type = frame_type;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }
}
