package com.jaltatia.cameranetwork.model;

/**
 * One section of one module with its payload; on the wire {module: {section: data}}. In a
 * received Wrappers the data is the section's JSON.
 */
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
}
