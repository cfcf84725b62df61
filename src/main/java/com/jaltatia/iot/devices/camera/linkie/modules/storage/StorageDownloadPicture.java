/*
 * Describes one picture-download endpoint of the storage module: picture and compression
 * encodings, a URL and encrypt strings, each read by Gson from its JSON key.
 * Storage.isSupportDownloadPicture counts any entry in the module's list as support.
 * StorageModule.clone copies each entry through clone.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.storage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StorageDownloadPicture {
    @SerializedName("picture_encode")
    private String pictureEncode;
    @SerializedName("compress_encode")
    private String compressEncode;
    @SerializedName("url")
    private String url;
    @SerializedName("encrypt")
    private List<String> encrypts;

    @Override
    public StorageDownloadPicture clone() {
        StorageDownloadPicture picture = new StorageDownloadPicture();
        picture.setCompressEncode(compressEncode);
        picture.setPictureEncode(pictureEncode);
        picture.setUrl(url);
        if (null != encrypts) {
            picture.setEncrypts(new ArrayList<>(encrypts));
        }
        return picture;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getEncrypts() {
        return encrypts;
    }

    public void setEncrypts(List<String> encrypts) {
        this.encrypts = encrypts;
    }
}
