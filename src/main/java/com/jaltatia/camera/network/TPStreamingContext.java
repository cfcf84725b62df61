/*
 * Holds the settings and the sink for one stream: the collector that receives frames and errors,
 * stream and frame types, codec names, resolution and a player id. The defaults are mixed stream,
 * full frame, H264, AAC and 1080P.
 */
package com.jaltatia.camera.network;

import com.jaltatia.iot.devices.camera.impl.FrameType;
import com.jaltatia.iot.devices.camera.impl.StreamType;
import com.jaltatia.iot.devices.camera.impl.VideoResolution;

public class TPStreamingContext {
    /**
     * When null, MediaStream still reads the stream but drops every frame and error.
     */
    private MediaCollector mediaCollector;
    private StreamType streamType = StreamType.MIXED;
    private FrameType frameType = FrameType.FULL_FRAME;
    /**
     * video, resolution and audio become query parameters in TPLocalStreamingClient. Setting video
     * or audio to null or empty, or resolution to null, leaves that parameter out.
     */
    private String video = "H264";
    private String audio = "AAC";
    private VideoResolution resolution = VideoResolution.RESOLUTION_1080P;
    private String playerId;
    public MediaCollector getMediaCollector() {
        return mediaCollector;
    }

    public void setMediaCollector(MediaCollector mediaCollector) {
        this.mediaCollector = mediaCollector;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public FrameType getFrameType() {
        return frameType;
    }

    public void setFrameType(FrameType frameType) {
        this.frameType = frameType;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public VideoResolution getResolution() {
        return resolution;
    }

    public void setResolution(VideoResolution resolution) {
        this.resolution = resolution;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
