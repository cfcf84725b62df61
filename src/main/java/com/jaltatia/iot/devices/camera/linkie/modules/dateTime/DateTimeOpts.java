/*
 * Date and time options holding the "time_zone" entry as a BaseOptsBeen; clone gives the copy its
 * own cloned entry.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.dateTime;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class DateTimeOpts {
    @SerializedName(value = "time_zone")
    private BaseOptsBeen timeZone;

    public BaseOptsBeen getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(BaseOptsBeen timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    protected DateTimeOpts clone() {
        DateTimeOpts opts = new DateTimeOpts();
        // A missing time zone stays null rather than being replaced by an empty entry.
        if (timeZone != null) {
            opts.setTimeZone(timeZone.clone());
        }
        return opts;
    }
}
