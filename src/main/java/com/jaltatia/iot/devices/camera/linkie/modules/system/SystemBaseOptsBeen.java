/*
 * Extends the shared option record with the "len" value, and overrides clone so the copy keeps
 * this subclass type; SystemOpts uses it for alias_base64.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.system;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

import java.util.ArrayList;

public class SystemBaseOptsBeen extends BaseOptsBeen {
    @SerializedName(value = "len")
    private Integer len;

    @Override
    public SystemBaseOptsBeen clone() {
        SystemBaseOptsBeen baseOptsBeen = new SystemBaseOptsBeen();
        baseOptsBeen.setLen(getLen());
        baseOptsBeen.setFactory(getFactory());
        baseOptsBeen.setType(getType());
        baseOptsBeen.setProperty(getProperty());
        if (getOpts() != null) {
            // The copy gets its own ArrayList holding the same elements, so adding or removing
            // entries in one list does not change the other; a null list stays null.
            baseOptsBeen.setOpts(new ArrayList<>(getOpts()));
        }
        return baseOptsBeen;
    }

    public Integer getLen() {
        return len;
    }

    public void setLen(Integer len) {
        this.len = len;
    }
}
