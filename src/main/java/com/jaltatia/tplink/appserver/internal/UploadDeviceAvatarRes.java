package com.jaltatia.tplink.appserver.internal;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class UploadDeviceAvatarRes {

    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
