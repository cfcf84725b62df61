/*
 * Builds a VOD connection for a device and reports whether it connected through a
 * VodConnectionCallback. The connection is created once from the device's cached model, preset to
 * HD preview resolution with the caller's connection type and time range, then handed to
 * ConnectionManager. The anonymous CreateConnectionCallback captures that same object. On success
 * and on failure it writes the returned NAT endpoint back into it before notifying the caller, and
 * vodType picks the video or the picture callbacks.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.vod;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.ConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.CreateConnectionCallback;
import com.jaltatia.iot.devices.common.DeviceModel;

public class CameraVodConnectionCreator {

    /**
     * Shared by both outcomes, so a failed connection also carries the NAT ip and port. It also
     * re-applies PREVIEW_HD, overwriting any resolution change made while connecting.
     */
    private static void applyNatBean(VodConnection vodConnection, com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatBean nat) {
        vodConnection.setIp(nat.getIp());
        vodConnection.setPort(nat.getPort());
        vodConnection.setResolution(VideoResolution.PREVIEW_HD.getResolution());
        vodConnection.setResolutionType(VideoResolution.PREVIEW_HD);
    }

    public static void create(String deviceId, int connectionType, @VodType final int vodType, long startTime, long endTime, final VodConnectionCallback vodCallback) {
        // deviceId must already be in the device cache, because getModel is called directly on the
        // lookup result.
        DeviceModel deviceModel = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceId).getModel();
        final VodConnection connection = new VodConnection(deviceId, vodType, deviceModel);
        connection.setResolution(VideoResolution.PREVIEW_HD.getResolution());
        connection.setResolutionType(VideoResolution.PREVIEW_HD);
        connection.setConnectionType(connectionType);
        connection.setStartTime(startTime);
        connection.setEndTime(endTime);

        // The result arrives later through this callback, so the caller learns of success or
        // failure only via vodCallback; create itself returns nothing.
        ConnectionManager.getInstance().createConnection(connection, new CreateConnectionCallback() {
            @Override
            public void onConnected(com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatBean nat) {
                applyNatBean(connection, nat);

                if (null != vodCallback) {
                    // 0 is a video VOD, anything else a picture one
                    if (vodType == 0) {
                        vodCallback.onVideoConnected(connection);
                    } else {
                        vodCallback.onPictureConnected(connection);
                    }
                }
            }

            @Override
            public void onFailed(com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatBean nat) {
                applyNatBean(connection, nat);

                // On failure two notices fire in order: the connection-level one first, then the
                // device-id one, for whichever of video or picture vodType selects.
                if (null != vodCallback) {
                    if (vodType == 0) {
                        vodCallback.onVideoFailed(connection);
                        vodCallback.onVideoFailedDevice(deviceId);
                    } else {
                        vodCallback.onPictureFailed(connection);
                        vodCallback.onPictureFailedDevice(deviceId);
                    }
                }
            }
        });
    }
}
