package com.jaltatia.cameranetwork.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.Collections;

/**
 * One section of one module with its payload; on the wire {module: {section: data}}. In a
 * received Wrappers the data is the section's JSON.
 */
@JsonAdapter(Wrapper.Adapter.class)
public class Wrapper<T> {
    private final Module module;
    private final Section section;
    private final T data;

    public Wrapper(Module module, Section section, T data) {
        this.module = module;
        this.section = section;
        this.data = data;
    }

    public Module getModule() {
        return module;
    }

    public Section getSection() {
        return section;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return module.getValue() + "." + section.getValue() + "=" + data;
    }

    /** Sent alone, as a bare request's params, a wrapper has the same wire form as in Wrappers. */
    static class Adapter implements JsonSerializer<Wrapper<?>> {
        @Override
        public JsonElement serialize(Wrapper<?> src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(new Wrappers(Collections.singletonList(src)));
        }
    }
}
