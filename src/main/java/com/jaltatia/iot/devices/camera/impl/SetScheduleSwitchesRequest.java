/*
 * Request carrying a list of schedule modules. getMethod names the remote method
 * "setScheduleSwitches".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.devices.camera.ScheduleModules;

import java.util.List;

public class SetScheduleSwitchesRequest extends Request {

    /**
     * Package-private, and the setter stores the caller's list directly, so later changes to that
     * list show up here.
     */
    List<ScheduleModules> scheduleModulesList;

    public List<ScheduleModules> getScheduleModulesList() {
        return scheduleModulesList;
    }

    public void setScheduleModulesList(List<ScheduleModules> scheduleModulesList) {
        this.scheduleModulesList = scheduleModulesList;
    }

    @Override
    public String getMethod() {
        return "setScheduleSwitches";
    }

}
