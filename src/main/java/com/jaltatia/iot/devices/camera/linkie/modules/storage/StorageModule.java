/*
 * A storage module entry from the reply. On top of the inherited BaseModuleBeen fields it adds a
 * storage type, a port, a VOD-occupied string and three endpoint lists: mixed audio-video, control
 * and download-picture. Storage.clone calls its clone, which rebuilds each list entry by entry.
 * Storage.isSupportDownloadPicture reads the download-picture list.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.storage;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class StorageModule extends BaseModuleBeen {
    @SerializedName("storage_type")
    private String storageType;
    @SerializedName("port")
    private Integer port;
    /**
     * Bound from "audio_video". Gson leaves it null when the key is absent, and clone carries that
     * null over.
     */
    @SerializedName("audio_video")
    private List<StorageMixAudioVideo> storageMixAudioVideos;
    /**
     * Each StorageControl entry is copied through its own clone.
     */
    @SerializedName("control")
    private List<StorageControl> storageControls;
    /**
     * Storage.isSupportDownloadPicture reports support when this list is non-empty.
     */
    @SerializedName("download_picture")
    private List<StorageDownloadPicture> storageDownloadPictures;
    /**
     * Kept as a raw string. The VOD check in Storage reads the opts branch, not this value.
     */
    @SerializedName("vod_occupied_supported")
    private String vodOccupiedSupported;

    @Override
    protected StorageModule clone() {
        StorageModule module = new StorageModule();
        module.setVersion(getVersion());
        module.setName(getName());
        module.setStorageType(storageType);
        module.setPort(getPort());
        module.setVodOccupiedSupported(getVodOccupiedSupported());
        if (null != storageMixAudioVideos) {
            List<StorageMixAudioVideo> list = new ArrayList<>();
            for (StorageMixAudioVideo item : storageMixAudioVideos) {
                list.add(item.clone());
            }
            module.setStorageMixAudioVideos(list);
        }
        if (null != storageDownloadPictures) {
            List<StorageDownloadPicture> list = new ArrayList<>();
            for (StorageDownloadPicture item : storageDownloadPictures) {
                list.add(item.clone());
            }
            module.setStorageDownloadPictures(list);
        }
        if (null != storageControls) {
            List<StorageControl> list = new ArrayList<>();
            for (StorageControl item : storageControls) {
                list.add(item.clone());
            }
            module.setStorageControls(list);
        }
        return module;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public List<StorageMixAudioVideo> getStorageMixAudioVideos() {
        return storageMixAudioVideos;
    }

    public void setStorageMixAudioVideos(List<StorageMixAudioVideo> storageMixAudioVideos) {
        this.storageMixAudioVideos = storageMixAudioVideos;
    }

    public List<StorageControl> getStorageControls() {
        return storageControls;
    }

    public void setStorageControls(List<StorageControl> storageControls) {
        this.storageControls = storageControls;
    }

    public List<StorageDownloadPicture> getStorageDownloadPictures() {
        return storageDownloadPictures;
    }

    public void setStorageDownloadPictures(List<StorageDownloadPicture> storageDownloadPictures) {
        this.storageDownloadPictures = storageDownloadPictures;
    }

    public String getVodOccupiedSupported() {
        return vodOccupiedSupported;
    }

    public void setVodOccupiedSupported(String vodOccupiedSupported) {
        this.vodOccupiedSupported = vodOccupiedSupported;
    }
}
