/*
 * Receives VOD connection results: connected and failed events split by video or picture type,
 * with failures also reported by device id.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.vod;

public interface VodConnectionCallback {
    void onVideoConnected(VodConnection connection);

    void onPictureConnected(VodConnection connection);

    void onVideoFailed(VodConnection connection);

    void onPictureFailed(VodConnection connection);

    void onVideoFailedDevice(String deviceId);

    void onPictureFailedDevice(String deviceId);
}
