/*
 * Carries the business types and the optional audio and video resolutions that Gson reads from the
 * "type" and "resolution" keys. clone copies the type list into a new ArrayList and hands the
 * resolution to Resolution.clone, keeping null fields null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cloud;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BusinessSupport {
    @SerializedName("type")
    private List<String> type;
    @SerializedName("resolution")
    private Resolution resolution;

    public List<String> getType() {
        return type;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    @Override
    public BusinessSupport clone() {
        BusinessSupport system = new BusinessSupport();
        if (type != null) {
            // The new list means adding or removing types on the copy leaves this object's list
            // unchanged, while the String elements themselves are shared.
            system.setType(new ArrayList<>(getType()));
        }
        if (resolution != null) {
            system.setResolution(getResolution().clone());
        }

        return system;
    }
}
