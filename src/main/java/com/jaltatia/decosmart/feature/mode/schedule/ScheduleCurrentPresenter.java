/*
 * Fetches a camera's schedules from the device and writes them into the device cache.
 * loadSchedules builds a get-schedule request for ids 0 to the module's maximum count minus one,
 * covering motion and audio, plus crying when supported. It sends the request through the handler
 * resolved for the schedule module's version. Results go to the attached view, if any, and then to
 * saveSchedules, which the activity also calls directly with its edited list.
 */
package com.jaltatia.decosmart.feature.mode.schedule;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.camera.Schedule;
import com.jaltatia.iot.devices.camera.ScheduleUser;
import com.jaltatia.iot.devices.camera.impl.GetScheduleRequest;
import com.jaltatia.iot.devices.camera.impl.GetScheduleResponse;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;
import com.jaltatia.iot.devices.common.Detect;
import com.jaltatia.iot.devices.common.Scheduled;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCurrentPresenter extends BasePresenter<ScheduleCurrentView> {

    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    void loadSchedules(final DeviceContext context) {
        CameraModules module = LinkieManager.getInstance(AppContext.getUserContext()).getCameraModules(context);
        GetScheduleRequest request = new GetScheduleRequest();
        int maxCount = module.getSchedule().getMaxSupportScheduleCount();
        request.setBeginId(0);
        // The id range is inclusive from zero, so a maximum of 4 gives ids 0 through 3.
        request.setEndId(maxCount - 1);
        List<ScheduleUser> users = new ArrayList<>();
        users.add(ScheduleUser.MOTION);
        users.add(ScheduleUser.AUDIO);
        if (module.isSupportCryingDetect()) {
            users.add(ScheduleUser.CRY);
        }
        request.setUsers(users);
        final IOTContextImpl iotContext = new IOTContextImpl(AppContext.getUserContext(), context);
        final IOTRequest iotRequest = new IOTRequest(iotContext, request);
        DeviceFactory.resolve(module.getSchedule().getModule().getVersion(), iotContext.getDeviceContext()).invoke(iotRequest, new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse data) {
                GetScheduleResponse response = (GetScheduleResponse) data.getData();
                // The view may have detached while the request was in flight; the cache is written
                // below either way.
                if (isViewAttached()) {
                    getView().onScheduleLoaded(response.getScheduleList());
                }
                Log.debug("Schedule", "complete" + response.getScheduleList().size());
                saveSchedules(context.getMacAddress(), response.getScheduleList());

            }

            @Override
            public void onFailure(IOTResponse data) {
                // Failure and error both only log and clear the loading indicator, leaving the
                // list on screen as it was.
                Log.debug("Schedule", data.getMsg());
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(IOTResponse data) {
                Log.debug("Schedule", data.getMsg());
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

        });
    }

    void saveSchedules(String macAddress, List<Schedule> newSchedules) {
        // Builds a device context holding only the MAC address and the schedule list, nested as
        // detect, scheduled, list, and hands it to the cache manager's mergeDevice.
        DeviceContextImpl context = new DeviceContextImpl();
        context.setMacAddress(macAddress);
        Detect detect = new Detect();
        Scheduled scheduled = new Scheduled();
        scheduled.setScheduleList(newSchedules);
        detect.setScheduled(scheduled);
        context.setDetect(detect);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).mergeDevice(context);
    }


}
