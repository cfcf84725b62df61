/*
 * Receives either downloaded bytes or an error, each tagged with a mac string and an ImageType.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

import com.jaltatia.decosmart.feature.play.download.ImageType;

public interface DownloadStreamConnectionCallback {
    /**
     * Download stream receive error.
     */
    void onDownloadError(String mac, ImageType type, Exception e);

    void onDownloadData(String mac, ImageType type, byte[] data);
}
