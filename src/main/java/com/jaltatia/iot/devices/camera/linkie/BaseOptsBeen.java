/*
 * Gson-mapped holder for one option, with four fields bound to JSON keys through SerializedName.
 * The clone method builds a new instance field by field rather than calling Object.clone, so the
 * class needs no Cloneable. The strings are shared between original and copy; only the list
 * container is new.
 */
package com.jaltatia.iot.devices.camera.linkie;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of a camera module's "get_opts" section: its type, property and the values it
 * accepts.
 */
public class BaseOptsBeen {
    /**
     * SerializedName ties each field to its JSON key, so renaming a Java field leaves the mapping
     * unchanged.
     */
    @SerializedName("factory")
    private String factory;
    @SerializedName("type")
    private String type;
    @SerializedName("property")
    private String property;
    @SerializedName("opts")
    private List<String> opts;

    /**
     * The copy gets its own list of the same values.
     */
    @Override
    public BaseOptsBeen clone() {
        BaseOptsBeen been = new BaseOptsBeen();
        been.setFactory(factory);
        been.setType(type);
        been.setProperty(property);
        // A null list stays null in the copy instead of becoming an empty list.
        if (opts != null) {
            been.setOpts(new ArrayList<>(opts));
        }
        return been;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public List<String> getOpts() {
        return opts;
    }

    public void setOpts(List<String> opts) {
        this.opts = opts;
    }
}
