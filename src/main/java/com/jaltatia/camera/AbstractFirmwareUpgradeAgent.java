/*
 * Runs a camera firmware upgrade on the calling thread as ordered stages: download, poll the
 * download progress, flash, then optionally wait out the flash and reboot and confirm the result
 * against a refreshed cloud device list. The concrete agent supplies the stage work
 * (downloadFirmware, getFirmwareDownloadProgress, flashFirmware, checkFirmwareUpgradeResult),
 * while this class decides which stages run and how long to wait. Progress, success and failure go
 * to the request's ResponseHandler. destroy, callable from another thread, stops the polling loop
 * and silences those posts, and call simply runs send.
 */
package com.jaltatia.camera;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.device.DeviceClient;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.FirmwareUpgradeAgent;
import com.jaltatia.iot.devices.common.FirmwareDownloadProgress;
import com.jaltatia.iot.devices.common.UpdateFwRequest;
import com.jaltatia.iot.devices.common.UpdateFwResponse;
import com.jaltatia.iot.discovery.DiscoveryType;
import com.jaltatia.iot.exceptions.FirmwareUpgradeException;
import com.jaltatia.network.response.ResponseHandler;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import org.apache.commons.lang.BooleanUtils;

public abstract class AbstractFirmwareUpgradeAgent implements DeviceClient<IOTResponse<UpdateFwResponse>>, FirmwareUpgradeAgent{

    private static final SDKLogger logger = SDKLogger.getLoggerFor(AbstractFirmwareUpgradeAgent.class);

    /**
     * The loop runs while errorCount <= MAX_ERRORS, so it stops after the sixth failed poll.
     */
    protected static final int MAX_ERRORS = 5;

    protected int errorCount;

    protected IOTRequest iotRequest;

    protected IOTContext iotContext;

    protected UpdateFwRequest updateFwRequest;

    protected ResponseHandler progressHandler;

    /**
     * Volatile so that a destroy call from another thread is seen by the polling loop and the post
     * methods.
     */
    private volatile boolean isDestroy;

    public AbstractFirmwareUpgradeAgent(IOTRequest<UpdateFwRequest> iotRequest) {
        this.iotRequest = iotRequest;
        this.iotContext = iotRequest.getIotContext();
        this.updateFwRequest = iotRequest.getData();
        this.progressHandler = iotRequest.getResponseHandler();
        this.isDestroy = false;
    }

    @Override
    public IOTResponse<UpdateFwResponse> send() {
        try {
            UpdateFwResponse updateFwResponse = null;
            // A null flag counts as true, as in the download-status and flash stages. When the
            // download is skipped, updateFwResponse stays null and the final wait uses the default
            // times.
            if(null == updateFwRequest.getRequireFwDownload() || BooleanUtils.isTrue(updateFwRequest.getRequireFwDownload())){
                updateFwResponse = downloadFirmware();
            }

            if(null == updateFwRequest.getRequireDownloadStatus() || BooleanUtils.isTrue(updateFwRequest.getRequireDownloadStatus())){
                errorCount = 0;
                FirmwareDownloadProgress firmwareDownloadProgress = null;
                boolean goOnPulling = true;
                boolean hasError = false;
                while (!isDestroy && goOnPulling && !hasError && errorCount <= MAX_ERRORS) {
                    try {
                        firmwareDownloadProgress = getFirmwareDownloadProgress();
                        postProgress(firmwareDownloadProgress);
                        // A null progress counts as 0, so polling goes on until a reading of 100
                        // or more.
                        goOnPulling = Utils.orDefault(firmwareDownloadProgress.getDownloadProgress(), 0) < 100;
                        hasError = Utils.orDefault(firmwareDownloadProgress.getFailed(), false);
                        if(goOnPulling && !hasError){
                            // Sleeps for pullingInterval milliseconds, or 3000 when it is unset,
                            // and only between readings that need a next one.
                            Thread.sleep(null == updateFwRequest.getPullingInterval() ? 3000 : updateFwRequest.getPullingInterval());
                        }
                    } catch (Exception e) {
                        logger.logSevereWithThrowable(e.getMessage(), e);
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                        // Any other thrown poll costs one error and the loop retries without
                        // waiting.
                        errorCount++;
                    }
                }

                // Stopping through destroy, interrupt or too many errors below 100 percent fails
                // the whole upgrade.
                if(hasError || firmwareDownloadProgress == null
                        || Utils.orDefault(firmwareDownloadProgress.getDownloadProgress(), 0) < 100){
                    // Thrown into the outer catch, so flashing is skipped, FAILED is posted and an
                    // error response is returned.
                    throw new FirmwareUpgradeException("Unable to check for firmware download progress");
                }
            }

            if(null == updateFwRequest.getRequireFlash() || BooleanUtils.isTrue(updateFwRequest.getRequireFlash())){
                flashFirmware();
            }

            // Unlike the earlier stages, a null flag skips this check, and so does an earlier
            // destroy.
            if(!isDestroy && BooleanUtils.isTrue(updateFwRequest.getRequireCheckFwUpgradeResult())){
                if(null != updateFwResponse && null != updateFwResponse.getFlashSecond() && null != updateFwResponse.getRebootSecond()){
                    // Waits flash plus reboot plus 30 seconds, in milliseconds: a flash of 60 and
                    // a reboot of 50 give 140 s, a sleep of 140000 ms.
                    Thread.sleep((updateFwResponse.getFlashSecond() + updateFwResponse.getRebootSecond() + 30) * 1000);
                }else{
                    // The defaults give 80 + 70 + 30 = 180 s, a sleep of 180000 ms.
                    Thread.sleep((getDefaultFlashFirmwareTimeInSeconds() + getDefaultRebootTimeInSeconds() + 30) * 1000);
                }

                //关机启动后，拉一下app/device_list以刷新缓存
                GetDeviceListRequest getDeviceListRequest = new GetDeviceListRequest();
                getDeviceListRequest.setDeviceType("IPCAMERA");
                IOTRequest getDeviceListIotRequest = IOTRequest.builder()
                        .withUserContext(iotContext.getUserContext())
                        .withRequest(getDeviceListRequest)
                        .build();
                GetDeviceListResponse getDeviceListResponse = (GetDeviceListResponse) AppServerService.getInstance().getDeviceList(getDeviceListIotRequest).getData();
                if(null != getDeviceListResponse){
                    // Refreshes the user's device cache from the cloud list before the lookup by
                    // MAC address; a null response leaves the cache untouched.
                    DeviceCacheManagerImpl.getInstance(iotContext.getUserContext()).updateDevices(getDeviceListResponse.getListing(), DiscoveryType.CLOUD,true);
                }

                String macAddress = iotContext.getDeviceContext().getMacAddress();
                DeviceContext deviceContext = DeviceCacheManagerImpl.getInstance(iotContext.getUserContext()).getDevice(macAddress);
                // A device that is missing from the cache or not online counts as a failed
                // upgrade, without calling checkFirmwareUpgradeResult.
                if(null != deviceContext && BooleanUtils.isTrue(deviceContext.isDeviceOnline())){
                    if(checkFirmwareUpgradeResult(deviceContext)){
                        postFwUpgradeSuccess(new IOTResponse());
                    }else{
                        postFwUpgradeFailed(new IOTResponse());
                    }
                }else{
                    postFwUpgradeFailed(new IOTResponse());
                }
            }

            // SUCCESS here means only that no exception occurred; the verdict of the final check
            // reaches the caller only through the handler.
            return iotRequest.clone(IOTResponseStatus.SUCCESS, (Response) null);
        }catch (Exception e){
            e.printStackTrace();
            logger.logSevereWithThrowable(e.getMessage(), e);
            // Any exception from any stage ends here, including an interrupted final wait: the
            // handler gets FAILED carrying the exception, and the caller gets an error response.
            postFwUpgradeFailed(new IOTResponse<>(e));
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<UpdateFwResponse> call() {
        return send();
    }

    protected void postProgress(Object p) {
        if(isDestroy){
            return ;
        }
        IOTResponse iotResponse = null;
        if(progressHandler == null){
            return;
        }
        if(p instanceof Response){
            iotResponse = iotRequest.clone(IOTResponseStatus.PROGRESS, (Response) p);
        }else if(p instanceof Exception){
            iotResponse = iotRequest.clone(IOTResponseStatus.PROGRESS, (Exception) p);
        }
        // A p that is neither a Response nor an Exception leaves iotResponse null, and null is
        // what the handler receives.
        progressHandler.handle(iotResponse);
    }

    protected void postFwUpgradeSuccess(IOTResponse iotResponse) {
        if(isDestroy){
            return ;
        }
        if(progressHandler == null){
            return;
        }
        // Overwrites any status the passed response had.
        iotResponse.setStatus(IOTResponseStatus.SUCCESS);
        progressHandler.handle(iotResponse);
    }

    protected void postFwUpgradeFailed(IOTResponse iotResponse) {
        if(isDestroy){
            return ;
        }
        if(progressHandler == null){
            return;
        }
        iotResponse.setStatus(IOTResponseStatus.FAILED);
        progressHandler.handle(iotResponse);
    }

    @Override
    public Integer getDefaultRebootTimeInSeconds() {
        return 70;
    }

    @Override
    public Integer getDefaultFlashFirmwareTimeInSeconds() {
        return 80;
    }

    /**
     * Only sets the flag, so the current poll or sleep finishes first. A destroy during polling
     * ends in the progress exception, and the FAILED post for it is then suppressed.
     */
    public void destroy(){
        isDestroy = true;
    }

}
