package com.jaltatia.decosmart.common.manage.multiMedia.stream.download;

/**
 * Connection failures of a download stream, by device mac and connection type.
 */
public interface DownloadStreamExceptionCallBack {
    void onException(String mac, int connectionType, Exception e);
}
