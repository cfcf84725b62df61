/*
 * Receives start and failure reports from live-stream connections; isUrgent separates transient
 * failures from final ones.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.live;

public interface LiveStreamExceptionCallBack {

    void onStreamStarted(String mac, int playType, int connectionType);

    void onStreamError(String mac, int connectionType, boolean isUrgent, Exception e);
}
