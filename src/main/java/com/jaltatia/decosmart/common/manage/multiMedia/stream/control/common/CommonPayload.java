package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Any JSON part of the control channel: a "response" to the request of the same seq (result,
 * error_code) or a "notification" (params with its event_type).
 */
public class CommonPayload {
    @SerializedName("type")
    private String type;
    @SerializedName("seq")
    private int seq;
    @SerializedName("params")
    private JsonObject params;
    @SerializedName("result")
    private JsonObject result;
    @SerializedName("error_code")
    private int errorCode;

    public String getType() {
        return type;
    }

    public int getSeq() {
        return seq;
    }

    public JsonObject getParams() {
        return params;
    }

    public JsonObject getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
