/*
 * Holds the state of one VOD (recorded video or picture) session for a device, extending
 * BaseConnection with the session's control URLs and encodings. Instances start with stream type 1
 * and get their endpoint and resolution from other code. copy, copyConnection and clone all return
 * a field-by-field copy. toString renders every field as a multi-line debug dump.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.vod;

import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.iot.devices.common.DeviceModel;

public class VodConnection extends BaseConnection {
    private String fileInfoUrl;
    private String previewUrl;
    private String playUrl;
    private String pauseUrl;
    private String seekUrl;
    private String heartbeatUrl;
    private String downloadUrl;
    private String pictureEncode;
    private String compressEncode;
    /**
     * Uses the same convention as CameraVodConnectionCreator and toString: 0 means video and any
     * other value means picture.
     */
    @VodType
    private int vodType;

    /**
     * Both requestStreamType and streamType start at 1, which toString shows as "MIXED".
     */
    public VodConnection(String deviceId, @VodType int type, DeviceModel deviceModel) {
        super(deviceId, deviceModel);
        vodType = type;
        this.requestStreamType = 1;
        streamType = 1;
    }

    /**
     * Delegates to copy, so the base-class copy path yields a VodConnection.
     */
    @Override
    public BaseConnection copyConnection() {
        return this.copy();
    }

    /**
     * Returns copy() and does not call super.clone, so no CloneNotSupportedException can arise
     * here.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * The copy is built through the constructor, so its streamType and requestStreamType are 1
     * whatever the source holds. References such as statistics are assigned, not duplicated, so
     * both connections share the same statistics object.
     */
    public VodConnection copy() {
        VodConnection newConnection = new VodConnection(deviceId, vodType, deviceModel);
        newConnection.isLocal = isLocal;
        newConnection.port = port;
        newConnection.statistics = statistics;
        newConnection.url = url;
        newConnection.ip = ip;
        newConnection.connectionType = connectionType;
        newConnection.createTime = createTime;
        newConnection.encryptType = encryptType;
        newConnection.relayTime = relayTime;
        newConnection.resolution = resolution;
        newConnection.fileInfoUrl = fileInfoUrl;
        newConnection.previewUrl = previewUrl;
        newConnection.playUrl = playUrl;
        newConnection.pauseUrl = pauseUrl;
        newConnection.seekUrl = seekUrl;
        newConnection.heartbeatUrl = heartbeatUrl;
        newConnection.downloadUrl = downloadUrl;
        newConnection.pictureEncode = pictureEncode;
        newConnection.compressEncode = compressEncode;
        newConnection.resolutionType = resolutionType;
        return newConnection;
    }

    /**
     * Maps the numeric codes to names. For example, vodType 2 gives "Picture", streamType 3 gives
     * "DUAL VIDEO", and any streamType other than 1 or 3, such as 2, falls through to "DUAL
     * AUDIO".
     */
    @Override
    public String toString() {
        String vodTypeName = "Video";
        if (vodType != 0) {
            vodTypeName = "Picture";
        }

        String streamTypeName = "DUAL AUDIO";
        if (streamType == 1) {
            streamTypeName = "MIXED";
        } else if (streamType == 3) {
            streamTypeName = "DUAL VIDEO";
        }
        // 256 marks a local connection, 16 a P2P one, anything else a relay
        String connectionName = "Relay";
        if (256 == connectionType) {
            connectionName = "Local";
        } else if (16 == connectionType) {
            connectionName = "P2P";
        }
        // Statistics are appended to the connection-type line rather than given their own label.
        if (null != statistics) {
            connectionName += "\nstatistics : ".concat(statistics.toString());
        }
        // Null strings print as empty so the dump never shows "null" for them. createTime is
        // formatted as a time of day.
        String str = "\n" + deviceId + "\nVod type : " + vodTypeName
                + "\nisLocal : " + isLocal
                + "\nurl : " + (null == url ? "" : url)
                + "\nstreamType : " + streamTypeName
                + "\nconnectionType : " + connectionName
                + "\ncreateTime : " + SystemTools.formatTimeOfDay(createTime)
                + "\nencryptType : " + (null == encryptType ? "" : encryptType)
                + "\nrelayTime : " + relayTime
                + "\nresolution : " + resolution
                + "\nfileInfoUrl : " + (null == fileInfoUrl ? "" : fileInfoUrl)
                + "\npreviewUrl : " + (null == previewUrl ? "" : previewUrl)
                + "\nplayUrl : " + (null == playUrl ? "" : playUrl)
                + "\npauseUrl : " + (null == pauseUrl ? "" : pauseUrl)
                + "\nseekUrl : " + (null == seekUrl ? "" : seekUrl)
                + "\nheartbeatUrl : " + (null == heartbeatUrl ? "" : heartbeatUrl)
                + "\ndownloadUrl : " + (null == downloadUrl ? "" : downloadUrl)
                + "\npictureEncode : " + (null == pictureEncode ? "" : pictureEncode)
                + "\ncompressEncode : " + (null == compressEncode ? "" : compressEncode);
        return str;
    }

    public String getFileInfoUrl() {
        return fileInfoUrl;
    }

    public void setFileInfoUrl(String fileInfoUrl) {
        this.fileInfoUrl = fileInfoUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPauseUrl() {
        return pauseUrl;
    }

    public void setPauseUrl(String pauseUrl) {
        this.pauseUrl = pauseUrl;
    }

    public String getSeekUrl() {
        return seekUrl;
    }

    public void setSeekUrl(String seekUrl) {
        this.seekUrl = seekUrl;
    }

    public String getHeartbeatUrl() {
        return heartbeatUrl;
    }

    public void setHeartbeatUrl(String heartbeatUrl) {
        this.heartbeatUrl = heartbeatUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPictureEncode() {
        return pictureEncode;
    }

    public void setPictureEncode(String pictureEncode) {
        this.pictureEncode = pictureEncode;
    }

    public String getCompressEncode() {
        return compressEncode;
    }

    public void setCompressEncode(String compressEncode) {
        this.compressEncode = compressEncode;
    }

    /**
     * 0 for video, anything else for picture.
     */
    @VodType
    public int getVodType() {
        return vodType;
    }

    public void setVodType(@VodType int vodType) {
        this.vodType = vodType;
    }
}
