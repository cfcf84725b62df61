package com.jaltatia.iot.devices.common;

/**
 * The time zone area the device is set to.
 */
public class TimezoneState {
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public TimezoneState clone() {
        TimezoneState state = new TimezoneState();
        state.setArea(area);
        return state;
    }

    /**
     * Only a non-null area of the other overwrites this one.
     */
    public void mergeFrom(TimezoneState state) {
        if (state.getArea() != null) {
            this.area = state.getArea();
        }
    }
}
