/*
 * Describes the SD card format option parsed from JSON: a type string and a list of file system
 * names under "opts_file_system".
 */
package com.jaltatia.iot.devices.camera.linkie.modules.sdCard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SdCardFormat {

    @SerializedName("type")
    private String type;

    @SerializedName("opts_file_system")
    private List<String> optsFileSystem;

    @Override
    public SdCardFormat clone() {
        SdCardFormat clone = new SdCardFormat();
        clone.setType(getType());
        if (optsFileSystem != null) {
            clone.setOptsFileSystem(new ArrayList<>(optsFileSystem));
        }
        return clone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getOptsFileSystem() {
        return optsFileSystem;
    }

    public void setOptsFileSystem(List<String> optsFileSystem) {
        this.optsFileSystem = optsFileSystem;
    }
}
