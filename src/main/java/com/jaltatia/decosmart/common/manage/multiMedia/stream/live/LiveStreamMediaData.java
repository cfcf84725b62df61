/*
 * Media frame carrying a live stream's per-frame PTZ data on top of the shared stream fields.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.live;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

public class LiveStreamMediaData extends StreamMediaData {

    public StreamPtzData ptzData;
    public byte[] audioData;
}
