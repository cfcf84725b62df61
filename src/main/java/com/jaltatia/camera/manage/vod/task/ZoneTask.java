/*
 * Fetches the full detect and record zone lists of a camera's storage for [startTime, endTime]
 * page by page, then passes both lists to the listener. call() delegates to fetchZones, which
 * looks up the camera modules through LinkieManager and returns true without a callback when there
 * is no storage module. Every request asks for up to 30 zones from the current start to endTime.
 * The next page begins one second after the last zone received. A null response is retried after
 * three seconds. The detect pass finishes before the record pass starts again from startTime.
 */
package com.jaltatia.camera.manage.vod.task;

import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneListRequest;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneListResponse;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneListRequest;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneListResponse;
import com.jaltatia.iot.devices.camera.impl.VodZone;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class ZoneTask extends BaseZoneTask {
    private static SDKLogger logger = SDKLogger.getLoggerFor(ZoneTask.class);
    private ZoneListener listener;

    private Long startTime;
    private Long endTime;
    private UserContext userContext;
    private DeviceContext deviceContext;
    private Future<Boolean> result;

    public ZoneTask(UserContext userContext, DeviceContext deviceContext, Long startTime, Long endTime, ZoneListener listener) {
        this.userContext = userContext;
        this.deviceContext = deviceContext;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    public Object call() throws InterruptedException {
        return fetchZones();
    }

    /**
     * Returns true after a full fetch or when storage is missing; an interrupted sleep throws
     * InterruptedException without calling the listener.
     */
    public Boolean fetchZones() throws InterruptedException {
        CameraModules cameraModules = LinkieManager.getInstance(userContext)
                .getCameraModules(deviceContext);

        if (cameraModules == null || cameraModules.getStorage() == null) {
            return true;
        }

        long startTimeParse = startTime;

        List<VodZone> detectVodZones = new ArrayList<>();

        while (true) {

            IOTContext context = new IOTContextImpl(userContext, deviceContext);
            GetDetectZoneListRequest request = new GetDetectZoneListRequest();

            request.setStartTime(startTimeParse);
            request.setEndTime(endTime);
            request.setNumberPerPage(30);

            logger.info("GetDetectZoneListRequest-startTime:" + startTimeParse + "" + " endTime:" + endTime);

            IOTRequest iotRequest = new IOTRequest<>(context, request);

            GetDetectZoneListResponse response = (GetDetectZoneListResponse) DeviceFactory.resolve(cameraModules.getStorage().getModule().getVersion(),
                    deviceContext)
                    .invoke(iotRequest)
                    .getData();

            // Retries the same page after three seconds with no cap; only a response or an
            // interrupt ends the wait.
            if (response == null) {
                Thread.sleep(3000);
                continue;
            }

            List<VodZone> detectList = response.getVodZoneList();
            detectVodZones.addAll(detectList);

            // Paging ends only when a response reports a total of 30 or fewer, so the loop depends
            // on that total shrinking as the start moves forward. With a reported total of 75, a
            // page of 30 is taken and the next request starts after the 30th zone's end.
            if (response.getTotalNumber() <= 30) {
                // Resets the start so the record pass begins at the original startTime.
                startTimeParse = startTime;
                break;
            }

            // Next page starts right after the last zone received.
            startTimeParse = detectList.get(detectList.size() - 1).getEndTime() + 1;
        }

        List<VodZone> recordVodZones = new ArrayList<>();

        while (true) {

            IOTContext context = new IOTContextImpl(userContext, deviceContext);
            GetRecordZoneListRequest request = new GetRecordZoneListRequest();

            request.setStartTime(startTimeParse);
            request.setEndTime(endTime);
            request.setNumberPerPage(30);

            logger.info("GetRecordZoneListRequest-startTime:" + startTimeParse + "" + " endTime:" + endTime);

            IOTRequest iotRequest = new IOTRequest<>(context, request);

            GetRecordZoneListResponse response = (GetRecordZoneListResponse) DeviceFactory.resolve(cameraModules.getStorage().getModule().getVersion(),
                    deviceContext)
                    .invoke(iotRequest)
                    .getData();

            if (response == null) {
                Thread.sleep(3000);
                continue;
            }

            List<VodZone> recordList = response.getVodZoneList();
            recordVodZones.addAll(recordList);

            // Same rule as the detect pass; no reset is needed because this is the last pass.
            if (response.getTotalNumber() <= 30) {
                break;
            }

            startTimeParse = recordList.get(recordList.size() - 1).getEndTime() + 1;
        }

        // Called on this task's thread; VodZoneManager moves the listener notification to the main
        // thread.
        if (listener != null) {
            listener.onZonesLoaded(startTime, endTime, detectVodZones, recordVodZones);
        }

        return true;
    }

    public void setResult(Future<Boolean> result) {
        this.result = result;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public interface ZoneListener {
        void onZonesLoaded(Long startTime, Long endTime, List<VodZone> detectList, List<VodZone> recordList);
    }

}
