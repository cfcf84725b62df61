package com.jaltatia.tplink.appserver.internal;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class GetCloudAccountStatusRes {

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
