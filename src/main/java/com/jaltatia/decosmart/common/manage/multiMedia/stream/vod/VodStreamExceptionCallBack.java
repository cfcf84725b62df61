/*
 * Reports success or network failure of one stream connection, identified by node and stream
 * index.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.vod;

public interface VodStreamExceptionCallBack {
    void vodStreamConnectionSuccess(String node, int streamIndex);

    void vodStreamNetworkException(String node, int streamIndex, boolean isReconnect, Exception e);
}
