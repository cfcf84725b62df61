/*
 * Gathers the storage part of a parsed reply, with a StorageModule under "get_modules" and a
 * StorageOpts under "get_opts", and derives capability flags from them. Two flags scan the
 * record-mode option strings. One tests whether any download-picture endpoints were listed, and
 * one tests whether the VOD occupied-state option exists. Each flag returns false when a branch it
 * reads is null, so the flags can be called on a partly filled object.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.storage;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

import java.util.List;

public class Storage {
    @SerializedName("get_modules")
    private StorageModule module;
    @SerializedName("get_opts")
    private StorageOpts opts;

    public StorageModule getModule() {
        return module;
    }

    public void setModule(StorageModule module) {
        this.module = module;
    }

    public StorageOpts getOpts() {
        return opts;
    }

    public void setOpts(StorageOpts opts) {
        this.opts = opts;
    }

    @Override
    public Storage clone() {
        Storage storage = new Storage();
        if (null != module) {
            storage.setModule(module.clone());
        }
        if (null != opts) {
            storage.setOpts(opts.clone());
        }
        return storage;
    }

    public boolean isSupport24hRecord() {
        // Checks every entry without stopping early, and a match anywhere makes the result true.
        // The test ignores case, so ["detect", "24HR"] gives true.
        boolean result = false;
        if (null != opts) {
            BaseOptsBeen recordMode = opts.getRecordMode();
            if (null != recordMode) {
                List<String> list = recordMode.getOpts();
                if (null != list) {
                    for (String item : list) {
                        if ("24hr".equalsIgnoreCase(item)) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    public boolean isSupportDetectRecord() {
        // Walks the list the same way as isSupport24hRecord but looks for "detect", so a mode list
        // of ["24hr"] gives false.
        boolean result = false;
        if (null != opts) {
            BaseOptsBeen recordMode = opts.getRecordMode();
            if (null != recordMode) {
                List<String> list = recordMode.getOpts();
                if (null != list) {
                    for (String item : list) {
                        if ("detect".equalsIgnoreCase(item)) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    public boolean isSupportDownloadPicture() {
        // Returns true only for a list with at least one entry. An empty list in the reply counts
        // as unsupported, the same as a missing one.
        boolean result = false;
        if (null != module) {
            List<StorageDownloadPicture> pictures = module.getStorageDownloadPictures();
            if (null != pictures && pictures.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSupportVodOccupiedState() {
        // Looks only at whether the vod_occupied_state option is present. It ignores that option's
        // contents and the module's vodOccupiedSupported string.
        boolean result = false;
        if (null != opts && null != opts.getVodOccupiedState()) {
            result = true;
        }
        return result;
    }
}
