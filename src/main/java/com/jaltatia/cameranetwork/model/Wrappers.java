/*
 * Converts between a list of module, section and data wrappers and the nested JSON object the
 * camera uses. Serializing groups the wrappers under the wire name of their module, with one key
 * for each section. Deserializing reads that object back into wrappers whose data is the raw
 * JsonElement, and it keeps the whole object in json. Gson uses both directions through the
 * @JsonAdapter annotation.
 */
package com.jaltatia.cameranetwork.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Several wrappers sent as one JSON object {module: {section: data, ...}, ...}. A received one
 * keeps its JSON as well, for results that are not grouped by module and section.
 */
@JsonAdapter(Wrappers.Adapter.class)
public class Wrappers {
    private final List<? extends Wrapper> wrappers;
    /**
     * Set only when deserialize reads a JSON object; null for built instances and for replies that
     * are not objects.
     */
    private JsonObject json;

    public Wrappers(List<? extends Wrapper> wrappers) {
        this.wrappers = wrappers;
    }

    public List<? extends Wrapper> getWrappers() {
        return wrappers;
    }

    public JsonObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json != null ? json.toString() : String.valueOf(wrappers);
    }

    static class Adapter implements JsonSerializer<Wrappers>, JsonDeserializer<Wrappers> {
        @Override
        public JsonElement serialize(Wrappers src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject root = new JsonObject();
            for (Wrapper wrapper : src.wrappers) {
                String module = wrapper.getModule().getValue();
                // Wrappers with the same module share one nested object, e.g. MOTION_DET and
                // REGION_INFO give {"motion_detection":{"motion_det":...,"region_info":...}}.
                if (!root.has(module)) {
                    root.add(module, new JsonObject());
                }
                // If a module and section pair repeats, JsonObject.add replaces the earlier data
                // under that key.
                root.getAsJsonObject(module).add(wrapper.getSection().getValue(), context.serialize(wrapper.getData()));
            }
            return root;
        }

        @Override
        public Wrappers deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<Wrapper> list = new ArrayList<>();
            // An array, primitive or null reply gives an empty list, and json stays null.
            if (!json.isJsonObject()) {
                return new Wrappers(list);
            }
            for (Map.Entry<String, JsonElement> module : json.getAsJsonObject().entrySet()) {
                Module m = Module.fromValue(module.getKey());
                // Module or section names with no matching constant are skipped, but they can
                // still be read through json.
                if (m == null || !module.getValue().isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> section : module.getValue().getAsJsonObject().entrySet()) {
                    Section s = Section.fromValue(section.getKey());
                    if (s != null) {
                        list.add(new Wrapper<>(m, s, section.getValue()));
                    }
                }
            }
            Wrappers wrappers = new Wrappers(list);
            wrappers.json = json.getAsJsonObject();
            return wrappers;
        }
    }
}
