/*
 * Holds the parameters of a prepareStream call: a type, the frame type, the video and audio codec
 * types, the video resolution and a player ID. Every field is a String with no validation, so any
 * value, including null, passes through the setters unchanged. getMethod returns the fixed key
 * "prepareStream".
 */
package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for PrepareStream
 *
 */
public class PrepareStreamRequest extends Request {
    /**
     * 类型
     */
    private String type;

    /**
     * 帧类型
     */
    private String frameType;

    /**
     * 视频编码类型
     */
    private String videoType;

    /**
     * 音频编码类型
     */
    private String audioType;

    /**
     * 视频分辨率
     */
    private String videoResolution;

    /**
     * 播放器ID
     */
    private String playerId;

    /**
     * Each getter returns null until its setter has been called, because no field has a default
     * value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public String getMethod() {
        // The method key is constant, whatever values the fields hold.
        return "prepareStream";
    }
}
