/*
 * Maps a request's JSON to the path of a canned response file for the stub client, of the form
 * /stubs/camera/<model>/<module>/<method>.json. The module and method come from the first key at
 * each of the top two levels of the request JSON, and the model comes from the device context.
 */
package com.jaltatia.camera.linkie.api;

import com.google.gson.JsonElement;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.tpcommon.tpclient.TPStubClient;

import java.util.Map;
import java.util.Set;

public class LinkieCameraStubClient extends TPStubClient{
    public LinkieCameraStubClient(IOTRequest iotRequest, Object loader) {
        super(iotRequest, loader);
    }

    @Override
    protected String getStubLocation(String json) {
        String module = null;
        String method = null;
        // Only the first module and its first method name the stub file
        Set<Map.Entry<String, JsonElement>> entries = Utils.toJsonObject(json).entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            module = entry.getKey();
            JsonElement methodsJson = entry.getValue();
            // A null value leaves method null; a value that is not a JSON object makes
            // getAsJsonObject throw.
            if (methodsJson != null) {
                for (Map.Entry<String, JsonElement> methodEntry : methodsJson.getAsJsonObject().entrySet()) {
                    method = methodEntry.getKey();
                    break;
                }
            }
            break;
        }

        // A blank model falls back to kc120; otherwise it is trimmed and lower-cased, so " KC200 "
        // becomes "kc200".
        String model = iotContext.getDeviceContext().getModel().toString();
        if (Utils.isBlank(model)) {
            model = "kc120";
        } else {
            model = model.trim().toLowerCase();
        }

        // An empty request JSON, or a module without methods, leaves module or method null, and
        // string concatenation then yields a path such as /stubs/camera/kc120/null/null.json.
        return "/stubs/camera/" + model + "/" + module + "/" + method + ".json";
    }
}
