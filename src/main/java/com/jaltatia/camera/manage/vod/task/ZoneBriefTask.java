/*
 * Fetches the summary detect and record zones of a camera's storage for [startTime, endTime],
 * stepping through the range in fixed windows, and passes both lists to the listener once the last
 * record window has been read. call() delegates to fetchZoneBriefs, which first looks up the
 * camera modules through LinkieManager. Each window resolves a device handler from the storage
 * module version and invokes it synchronously. The detect pass runs to completion before the
 * record pass starts over from startTime. A null response is retried for the same window after a
 * three-second sleep.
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
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneBriefRequest;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneBriefResponse;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneBriefRequest;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneBriefResponse;
import com.jaltatia.iot.devices.camera.impl.VodZone;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class ZoneBriefTask extends BaseZoneTask {
    private static SDKLogger logger = SDKLogger.getLoggerFor(ZoneBriefTask.class);
    private ZoneBriefListener listener;
    private Long startTime;
    private Long endTime;
    private UserContext userContext;
    private DeviceContext deviceContext;
    private Future<Boolean> result;

    public ZoneBriefTask(UserContext userContext, DeviceContext deviceContext, Long startTime, Long endTime, ZoneBriefListener listener) {
        this.userContext = userContext;
        this.deviceContext = deviceContext;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    public Object call() throws InterruptedException {
        return fetchZoneBriefs();
    }

    /**
     * Returns true both after a full fetch and when the camera has no storage module. The listener
     * is called only in the first case, and an interrupted sleep ends the method with
     * InterruptedException and no callback.
     */
    public Boolean fetchZoneBriefs() throws InterruptedException {
        CameraModules cameraModules = LinkieManager.getInstance(userContext).getCameraModules(deviceContext);

        // No requests and no listener call in this case.
        if (cameraModules == null || cameraModules.getStorage() == null) {
            return true;
        }

        // The range is queried in windows of 25200 seconds (7 hours).
        long startTimeParse = startTime;
        // Each window spans 25200 seconds, and the next one starts one second after the previous
        // end. With startTime 0 the windows are [0,25200], [25201,50401], and so on.
        long endTimeParse = startTimeParse + 25200L;

        List<VodZone> detectVodZones = new ArrayList<>();

        while (true) {
            IOTContext context = new IOTContextImpl(userContext, deviceContext);
            GetDetectZoneBriefRequest request = new GetDetectZoneBriefRequest();
            request.setStartTime(startTimeParse);
            request.setEndTime(endTimeParse);
            request.setStep(900);

            logger.info("GetDetectZoneListRequest-startTime:" + startTimeParse + "" + " endTime:" + endTimeParse);

            IOTRequest iotRequest = new IOTRequest<>(context, request);

            GetDetectZoneBriefResponse response = (GetDetectZoneBriefResponse) DeviceFactory.resolve(cameraModules.getStorage().getModule().getVersion(),
                    deviceContext)
                    .invoke(iotRequest)
                    .getData();

            // Retries the same window after three seconds with no cap, so this loop ends only on a
            // response or when the thread is interrupted.
            if (response == null) {
                Thread.sleep(3000);
                continue;
            }

            detectVodZones.addAll(response.getVodZoneList());

            // Stops once a window ends past endTime, so the last window can reach beyond the
            // range. With startTime 0 and endTime 30000, [0,25200] continues and [25201,50401]
            // stops. Because the test is strict, an endTime of exactly 25200 still requests
            // [25201,50401].
            if (endTimeParse > endTime) {
                // Resets to the first window so the record pass covers the same range from the
                // start.
                startTimeParse = startTime;
                endTimeParse = startTimeParse + 25200L;
                break;
            }

            startTimeParse = endTimeParse + 1;
            endTimeParse = startTimeParse + 25200L;

        }

        List<VodZone> recordVodZones = new ArrayList<>();

        while (true) {

            IOTContext context = new IOTContextImpl(userContext, deviceContext);
            GetRecordZoneBriefRequest request = new GetRecordZoneBriefRequest();
            request.setStartTime(startTimeParse);
            request.setEndTime(endTimeParse);
            request.setStep(900);

            logger.info("GetRecordZoneBriefRequest-startTime:" + startTimeParse + "" + " endTime:" + endTimeParse);

            IOTRequest iotRequest = new IOTRequest<>(context, request);

            GetRecordZoneBriefResponse response = (GetRecordZoneBriefResponse) DeviceFactory.resolve(cameraModules.getStorage().getModule().getVersion(),
                    deviceContext)
                    .invoke(iotRequest)
                    .getData();

            if (response == null) {
                Thread.sleep(3000);
                continue;
            }

            recordVodZones.addAll(response.getVodZoneList());

            // Same stop rule as the detect pass; the callback runs on this task's thread before
            // returning.
            if (endTimeParse > endTime) {
                if (listener != null) {
                    // Passes the requested startTime and endTime, not the window bounds, and
                    // VodZoneManager records these as the covered range.
                    listener.onZoneBriefsLoaded(startTime, endTime, detectVodZones, recordVodZones);
                }
                return true;
            }

            startTimeParse = endTimeParse + 1;
            endTimeParse = startTimeParse + 25200L;
        }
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

    public interface ZoneBriefListener {
        void onZoneBriefsLoaded(Long startTime, Long endTime, List<VodZone> detectList, List<VodZone> recordList);
    }

}
