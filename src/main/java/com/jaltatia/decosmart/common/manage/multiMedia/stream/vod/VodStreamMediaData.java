/*
 * Adds a start-frame or end-frame marker to the inherited stream media data.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.vod;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

public class VodStreamMediaData extends StreamMediaData {
    public DataType dataType;
}
