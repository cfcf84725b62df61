/*
 * A cloud command whose method name is fixed to "passthrough". Its setters store the request data,
 * the device ID and the token under fixed keys in the params map.
 */
package com.jaltatia.camera.common.api;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class CommonCloudCommand {
    // 方法名
    private String method;

    // 参数
    private Map<String, Object> params;

    public CommonCloudCommand() {
        this.params = new HashMap<>();

        this.method = "passthrough";
    }

    public void setRequestData(JsonObject requestObject) {
        // Each setter replaces its own key, so repeated calls keep only the last value.
        this.params.put("requestData", requestObject);
    }

    public void setDeviceId(String deviceId) {
        this.params.put("deviceId", deviceId);
    }

    public void setCloudToken(String cloudToken) {
        this.params.put("token", cloudToken);
    }
}
