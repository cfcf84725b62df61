package com.jaltatia.decosmart.newipc.setting;

import com.jaltatia.cameranetwork.model.OptionSwitch;

/**
 * The on-screen display switch and the label text shown on the video.
 */
public class OsdInfoCache {
    private final OptionSwitch enable;
    private final String name;

    public OsdInfoCache(OptionSwitch enable, String name) {
        this.enable = enable;
        this.name = name;
    }

    public OptionSwitch getEnable() {
        return enable;
    }

    public String getName() {
        return name;
    }
}
