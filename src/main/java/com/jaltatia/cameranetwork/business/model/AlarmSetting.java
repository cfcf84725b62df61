/*
 * Holds the on/off switches, sound type and optional schedule of a camera alarm. Its copy
 * duplicates the schedule so the two settings can change independently, and equals matches copies
 * field by field.
 */
package com.jaltatia.cameranetwork.business.model;

import com.jaltatia.cameranetwork.model.AlarmSoundType;

public class AlarmSetting {
    private boolean enabled;
    private boolean soundEnabled;
    private boolean lightEnabled;
    private AlarmSoundType soundType;
    /**
     * May be null; copy and equals both handle that case.
     */
    private AlarmSchedule schedule;
    private boolean scheduleEnabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean isLightEnabled() {
        return lightEnabled;
    }

    public void setLightEnabled(boolean lightEnabled) {
        this.lightEnabled = lightEnabled;
    }

    public AlarmSoundType getSoundType() {
        return soundType;
    }

    public void setSoundType(AlarmSoundType soundType) {
        this.soundType = soundType;
    }

    public AlarmSchedule getSchedule() {
        return schedule;
    }

    public void setSchedule(AlarmSchedule schedule) {
        this.schedule = schedule;
    }

    public boolean isScheduleEnabled() {
        return scheduleEnabled;
    }

    public void setScheduleEnabled(boolean scheduleEnabled) {
        this.scheduleEnabled = scheduleEnabled;
    }

    public AlarmSetting copy() {
        AlarmSetting newSetting = new AlarmSetting();
        newSetting.enabled = enabled;
        newSetting.soundEnabled = soundEnabled;
        newSetting.lightEnabled = lightEnabled;
        newSetting.scheduleEnabled = scheduleEnabled;
        newSetting.soundType = soundType;
        // The schedule is rebuilt through AlarmSchedule.copy, so the copy's schedule can change
        // without touching this one. soundType is shared by reference.
        if (schedule != null) {
            newSetting.schedule = schedule.copy();
        }
        return newSetting;
    }

    /**
     * Equal by value, so a setting equals its copies; schedules compare by their times and days.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AlarmSetting)) {
            return false;
        }
        AlarmSetting other = (AlarmSetting) obj;
        // soundType is compared by identity, so two settings match only when they hold the same
        // sound type instance.
        return other.enabled == enabled && other.soundEnabled == soundEnabled && other.lightEnabled == lightEnabled
                && other.scheduleEnabled == scheduleEnabled && other.soundType == soundType
                && (schedule == null ? other.schedule == null
                        : other.schedule != null && other.schedule.getRawSchedule().equals(schedule.getRawSchedule()));
    }
}
