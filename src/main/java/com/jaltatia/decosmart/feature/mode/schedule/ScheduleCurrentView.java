/*
 * Callbacks the presenter uses to deliver a loaded schedule list or to stop the loading indicator.
 */
package com.jaltatia.decosmart.feature.mode.schedule;

import com.jaltatia.decosmart.feature.base.BaseView;
import com.jaltatia.iot.devices.camera.Schedule;

import java.util.List;

public interface ScheduleCurrentView extends BaseView {
    void onScheduleLoaded(List<Schedule> scheduleList);

    void hideLoading();
}
