/*
 * Holds a camera's motion detection switch, sensitivity, cloud notification flag, detection
 * regions and alarm setting. The region list and the alarm setting are copied on the way in, and
 * the alarm setting also on the way out, so callers don't share the list or the alarm setting
 * object. copy and equals work from the same fields.
 */
package com.jaltatia.cameranetwork.business.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MotionDetectSetting {
    private boolean enabled;
    private int sensitivity;
    /**
     * Never null: setRegionList copies into this list instead of replacing it.
     */
    private List<Region> regionList = new ArrayList<>();
    private AlarmSetting alarmSetting;
    private boolean cloudNotification;

    public boolean isCloudNotification() {
        return cloudNotification;
    }

    public void setCloudNotification(boolean cloudNotification) {
        this.cloudNotification = cloudNotification;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public List<Region> getRegionList() {
        // Read-only view, but the Region objects inside are the stored ones, so their setters
        // still change this setting.
        return Collections.unmodifiableList(regionList);
    }

    public void setRegionList(List<Region> regionList) {
        // Clears first so that the list holds only the given regions; a null argument throws
        // NullPointerException from addAll.
        this.regionList.clear();
        this.regionList.addAll(regionList);
    }

    public void setAlarmSetting(AlarmSetting setting) {
        // Requires a non-null setting, because copy is called on it.
        this.alarmSetting = setting.copy();
    }

    public AlarmSetting getAlarmSetting() {
        // Throws NullPointerException until an alarm setting has been set.
        return alarmSetting.copy();
    }

    public static class Region {
        private int x;
        private int y;
        private int w;
        private int h;

        public Region() {
        }

        public Region(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Region)) {
                return false;
            }

            if (obj == this) {
                return true;
            }

            Region other = (Region) obj;
            if (other.x != x || other.y != y || other.w != w || other.h != h) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the same four values that equals compares, using 31. For example, x=1, y=2,
            // w=3, h=4 gives ((1*31+2)*31+3)*31+4 = 31810.
            return ((((x * 31 + y) * 31 + w) * 31) + h);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MotionDetectSetting)) {
            return false;
        }

        MotionDetectSetting other = (MotionDetectSetting) obj;

        // Region lists compare element by element and in order, using Region.equals.
        boolean result = other.enabled == enabled &&
                other.cloudNotification == cloudNotification &&
                other.sensitivity == sensitivity &&
                other.regionList.equals(regionList);
        // Alarm settings are compared only when both sides have one; if either is null, they don't
        // affect the result.
        if (result && other.alarmSetting != null && alarmSetting != null) {
            result = other.alarmSetting.equals(alarmSetting);
        }
        return result;
    }

    public MotionDetectSetting copy() {
        MotionDetectSetting newSetting = new MotionDetectSetting();
        newSetting.setEnabled(enabled);
        newSetting.setCloudNotification(cloudNotification);
        newSetting.setSensitivity(sensitivity);
        // setRegionList copies into the new object's own list, so the two settings don't share it.
        newSetting.setRegionList(regionList);
        // The guard is needed because setAlarmSetting calls copy on its argument.
        if (alarmSetting != null) {
            newSetting.setAlarmSetting(alarmSetting);
        }
        return newSetting;
    }
}
