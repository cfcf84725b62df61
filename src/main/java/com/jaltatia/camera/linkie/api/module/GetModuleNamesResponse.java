/*
 * Gson reads the camera's reply into content, which is filled from either a "content" or a
 * "responseData" key and holds the system module's data.
 */
package com.jaltatia.camera.linkie.api.module;

import com.google.gson.annotations.SerializedName;

/**
 * The camera's reply to {"system":{"get_module_names":{}}}.
 */
public class GetModuleNamesResponse {

    @SerializedName(value = "content", alternate = {"responseData"})
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private ModulesSystem system;

        public ModulesSystem getSystem() {
            return system;
        }
    }
}
