/*
 * Groups the schedule options parsed from JSON under "schedule", "count" and "switches"; any of
 * them may be absent and then stays null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.schedule;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class ScheduleOpts {

    @SerializedName("schedule")
    private BaseOptsBeen schedule;

    @SerializedName("count")
    private ScheduleCountLimit scheduleCountLimit;

    @SerializedName("switches")
    private BaseOptsBeen switches;

    @Override
    public ScheduleOpts clone() {
        ScheduleOpts clone = new ScheduleOpts();
        if (schedule != null) {
            clone.setSchedule(schedule.clone());
        }
        if (scheduleCountLimit != null) {
            clone.setScheduleCountLimit(scheduleCountLimit.clone());
        }
        if (switches != null) {
            clone.setSwitches(switches.clone());
        }
        return clone;
    }

    public BaseOptsBeen getSchedule() {
        return schedule;
    }

    public void setSchedule(BaseOptsBeen schedule) {
        this.schedule = schedule;
    }

    public ScheduleCountLimit getScheduleCountLimit() {
        return scheduleCountLimit;
    }

    public void setScheduleCountLimit(ScheduleCountLimit scheduleCountLimit) {
        this.scheduleCountLimit = scheduleCountLimit;
    }

    public BaseOptsBeen getSwitches() {
        return switches;
    }

    public void setSwitches(BaseOptsBeen switches) {
        this.switches = switches;
    }
}
