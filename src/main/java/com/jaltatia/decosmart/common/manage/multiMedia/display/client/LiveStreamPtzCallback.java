/*
 * Single-method callback that receives StreamPtzData objects during live stream playback.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.StreamPtzData;

/**
 * 播放云台回调
 */

public interface LiveStreamPtzCallback{
    void onPtzData(StreamPtzData ptzData);
}
