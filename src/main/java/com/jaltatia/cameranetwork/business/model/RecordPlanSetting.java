/*
 * Keeps an on/off switch for a recording plan and, for each weekday, a list of schedules in an
 * EnumMap.
 */
package com.jaltatia.cameranetwork.business.model;

import com.jaltatia.cameranetwork.model.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class RecordPlanSetting {
    private boolean enabled;
    private Map<DayOfWeek, List<Schedule>> scheduleMap = new EnumMap<>(DayOfWeek.class);

    public void setSchedules(DayOfWeek day, List<Schedule> schedules) {
        // Stores a fresh list, so later changes to the caller's list have no effect; a null
        // argument becomes an empty list.
        List<Schedule> scheduleList = new ArrayList<>();
        if (schedules != null) {
            scheduleList.addAll(schedules);
        }
        scheduleMap.put(day, scheduleList);
    }

    public List<Schedule> getSchedules(DayOfWeek day) {
        // Read-only view. A day never passed to setSchedules has no entry, and wrapping that null
        // throws NullPointerException.
        return Collections.unmodifiableList(scheduleMap.get(day));
    }

    public Map<DayOfWeek, List<Schedule>> getScheduleMap() {
        // Returns the live map, whose lists can still be edited directly.
        return scheduleMap;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
