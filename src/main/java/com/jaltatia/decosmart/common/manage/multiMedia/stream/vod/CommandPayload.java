package com.jaltatia.decosmart.common.manage.multiMedia.stream.vod;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of an app-server passthrough call that carries a camera command to a remote device:
 * {"method":"passthrough","params":{...}}.
 */
public class CommandPayload {
    @SerializedName("method")
    private String method;
    @SerializedName("params")
    private Map<String, Object> params = new HashMap<>();

    public void setMethod(String method) {
        this.method = method;
    }

    public void addParams(String key, Object value) {
        params.put(key, value);
    }
}
