/*
 * Gson-mapped reply from one device to a discovery broadcast, holding the error code from the JSON
 * key error_code and the device result.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import com.google.gson.annotations.SerializedName;

/**
 * 对一个设备的响应。
 */

public class TdpDiscoveryResponse {

    /**
     * 错误码
     */
    @SerializedName(value = "error_code")
    private int errorCode;

    /**
     * Filled from the JSON key result by field name; buildDeviceContext treats a null here as an
     * unusable reply.
     */
    private TdpDevice result;

    public int getErrorCode() {
        return this.errorCode;
    }

    public TdpDevice getResult() {
        return this.result;
    }
}
