/*
 * Callback through which an image fetch hands back the image's raw bytes.
 */
package com.jaltatia.decosmart.feature.play.download;

public interface ImageFetcherCallback {
    void onDataReceived(byte[] data);
}
