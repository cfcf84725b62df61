package com.jaltatia.iot.devices.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.common.Response;

/**
 * The error code and message a device puts in every reply; a missing code, 0 and 200 mean success.
 */
public class DeviceResponse extends Response {
    @SerializedName("error_code")
    private Integer errorCode;
    private String msg;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
