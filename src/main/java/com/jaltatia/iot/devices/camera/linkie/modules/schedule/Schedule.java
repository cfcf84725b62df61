/*
 * Holds a device's schedule description parsed from JSON, with module data under "get_modules" and
 * options under "get_opts". The support checks read only the module part and fall back to false or
 * a default when it is missing.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.schedule;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.BooleanUtils;

public class Schedule {

    @SerializedName("get_modules")
    private ScheduleModule module;

    @SerializedName("get_opts")
    private ScheduleOpts opts;

    public ScheduleModule getModule() {
        return module;
    }

    public void setModule(ScheduleModule module) {
        this.module = module;
    }

    public ScheduleOpts getOpts() {
        return opts;
    }

    public void setOpts(ScheduleOpts opts) {
        this.opts = opts;
    }

    @Override
    public Schedule clone() {
        Schedule clone = new Schedule();
        if (module != null) {
            clone.setModule(module.clone());
        }
        if (opts != null) {
            clone.setOpts(opts.clone());
        }
        return clone;
    }

    public boolean isSupportPastMidNight() {
        // BooleanUtils.isTrue treats a null flag as false, so a flag that was never reported means
        // no support.
        return module != null && BooleanUtils.isTrue(module.getCanPastMidnight());
    }

    /**
     * Falls back to 16 when no module or no size was reported.
     */
    public int getMaxSupportScheduleCount() {
        return module != null && module.getSize() != null ? module.getSize() : 16;
    }

    public boolean isSupportReplace() {
        // Matches the exact list entry "replace"; a null list or a missing module gives false.
        return module != null && module.getOperation() != null && this.module.getOperation().contains("replace");
    }
}
