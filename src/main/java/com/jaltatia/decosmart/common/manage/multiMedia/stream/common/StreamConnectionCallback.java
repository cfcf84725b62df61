package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

import com.jaltatia.cameranetwork.business.model.VideoResolution;

/**
 * Every event carries the device mac, so one listener can serve several connections. Media
 * callbacks carry the mac inside StreamMediaData.
 */
public interface StreamConnectionCallback {
    /**
     * stream连接事件
     */
    void onStreamEvent(String mac, int streamType);

    /**
     * Code执行返回.
     *
     * @param mac mac地址.
     */
    void onCommandResult(String mac);

    /**
     * stream连接状态.
     */
    void onStreamStatus(String mac, boolean rotate, float video_rate, int audio_rate);

    /**
     * stream连接状态.
     */
    void onStreamStateChanged(String mac, boolean isConnected);

    /**
     * 推送视频分辨率.
     * @param mac mac地址.
     * @param resolution 分辨率.
     */
    void onVideoResolution(String mac, VideoResolution resolution, boolean is_close, int is_help);

    /**
     * 接受文件信息.
     */
    void onMediaFrame(StreamMediaData strFileMediaData);

    /**
     * 接受文件分片信息.
     */
    void onMediaData(StreamMediaData strMediaData);

    /**
     * Stream receive error.
     */
    void onError(String mac, Exception e);
}
