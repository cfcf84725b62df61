/*
 * Request subclass named getDetectZoneBrief that carries a start time, an end time and a step. The
 * values are boxed, so each stays null until its setter runs. The class checks none of them, not
 * even that the start comes before the end.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class GetDetectZoneBriefRequest extends Request {
    private Long startTime;
    private Long endTime;
    private Integer step;

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    @Override
    public String getMethod() {
        return "getDetectZoneBrief";
    }
}
