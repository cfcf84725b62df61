/*
 * Key for one image made of device MAC, file id and image type; equals and hashCode compare all
 * three, so the model cache in ThumbnailImageLoader treats two requests for the same device, file
 * and type as one entry.
 */
package com.jaltatia.decosmart.feature.play.download;

public class ImageInfo {

    private String deviceMac;
    private String fileId;
    private ImageType imageType;

    @Override
    public boolean equals(Object obj) // 覆盖Object的equals()方法
    {
        if (this == obj)
            return true;
        if (!(obj instanceof ImageInfo)) {// obj的引用值若与本类引用的地址不同，则看类型是否相同
            return false;
        }
        ImageInfo temp = (ImageInfo) obj;
        // All three fields must be set before comparing; a null device MAC or file id on this
        // object throws NullPointerException.
        if (!this.getDeviceMac().equals(temp.getDeviceMac()))
            return false;
        if (!this.getFileId().equals(temp.getFileId()))
            return false;
        // Enum constants are singletons, so comparing references is enough.
        if (this.getImageType() != temp.getImageType())
            return false;
        else
            return true;
    }

    @Override
    public int hashCode()// 覆盖hashCode，返回相同或不同的值
    {
        // Uses the same three fields as equals with the usual multiply-by-31 step, so equal
        // objects always get equal hash codes.
        int hashCode = this.getDeviceMac().hashCode();
        hashCode = hashCode * 31 + this.getFileId().hashCode();
        hashCode = hashCode * 31 + this.getImageType().hashCode();
        return hashCode;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }
}
