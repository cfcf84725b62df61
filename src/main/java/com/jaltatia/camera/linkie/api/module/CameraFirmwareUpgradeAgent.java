/*
 * Carries out a camera firmware upgrade through the AbstractFirmwareUpgradeAgent hooks.
 * downloadFirmware asks the resolved device to start the update, and getFirmwareDownloadProgress
 * polls either the download status or the extra-info system status, depending on what the camera's
 * upgrade module reports it supports. flashFirmware does nothing. checkFirmwareUpgradeResult asks
 * the app server which firmware versions are still offered, stores that list in the device cache,
 * and reports success when the list is empty. The device error code -20571, meaning no upgrade
 * task, is read as a finished download on both polling paths.
 */
package com.jaltatia.camera.linkie.api.module;

import com.jaltatia.camera.AbstractFirmwareUpgradeAgent;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.UserContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.camera.Camera;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.FirmwareDownloadProgress;
import com.jaltatia.iot.devices.common.FirmwareInfo;
import com.jaltatia.iot.devices.common.GetDownloadStatusRequest;
import com.jaltatia.iot.devices.common.GetDownloadStatusResponse;
import com.jaltatia.iot.devices.common.GetExtraInfoRequest;
import com.jaltatia.iot.devices.common.GetExtraInfoResponse;
import com.jaltatia.iot.devices.common.UpdateFwResponse;
import com.jaltatia.iot.exceptions.FirmwareUpgradeException;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetIntlFwVersionsRequest;
import com.jaltatia.tplink.appserver.impl.GetIntlFwVersionsResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A class represents firmware upgrade.
 */
public class CameraFirmwareUpgradeAgent extends AbstractFirmwareUpgradeAgent {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(CameraFirmwareUpgradeAgent.class);

    /**
     * Create firmware upgrade agent
     * @param iotRequest the IOTRequest object includes IOTContext
     */
    public CameraFirmwareUpgradeAgent(IOTRequest iotRequest) {
        super(iotRequest);
    }

    @Override
    public UpdateFwResponse downloadFirmware() {
        // Unlike the other methods, which use the module version, this one resolves the device
        // with the fixed version "0.0". Any non-SUCCESS status becomes a FirmwareUpgradeException
        // carrying the response message.
        IOTResponse<UpdateFwResponse> response = DeviceFactory.resolve("0.0", iotRequest.getIotContext().getDeviceContext()).updateFw(iotRequest);
        if (response.getStatus() != IOTResponseStatus.SUCCESS) {
            throw new FirmwareUpgradeException(response.getMsg());
        }
        return response.getData();
    }

    @Override
    public FirmwareDownloadProgress getFirmwareDownloadProgress() {
        IOTContext iotContext = iotRequest.getIotContext();
        UserContext userContext = iotContext.getUserContext();
        DeviceContext deviceContext = iotContext.getDeviceContext();
        // The camera's module list decides both which device implementation is resolved and which
        // polling path is taken below.
        CameraModules cameraModule = LinkieManager.getInstance(userContext).getCameraModules(deviceContext);
        String moduleVersion = cameraModule.getUpgrade().getModule().getVersion();
        Camera device = (Camera) DeviceFactory.resolve(moduleVersion, deviceContext);
        FirmwareDownloadProgress result = new FirmwareDownloadProgress();
        if (cameraModule.getUpgrade().isSupportGetDownloadStatus()) {
            GetDownloadStatusRequest getDownloadStatusRequest = new GetDownloadStatusRequest();
            IOTResponse<GetDownloadStatusResponse> response = device.getDownloadStatus(new IOTRequest<>(iotContext, getDownloadStatusRequest));
            if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                GetDownloadStatusResponse responseData = response.getData();
                result.setDownloadProgress(responseData.getDownloadRatio());
                result.setFwUpdateStatus(responseData.getStatus());
            } else if (response.getStatus() == IOTResponseStatus.FAILED
                    && response.getErrorCode() == -20571) {//No upgrade task（End of download）
                result.setDownloadProgress(100);
                result.setFwUpdateStatus("SUCCESS");
                result.setFailed(false);
            } else {//异常
                String errorMsg = "Unable to fetch download state";
                if (!Utils.isBlank(response.getMsg())) errorMsg = response.getMsg();
                throw new FirmwareUpgradeException(errorMsg);
            }
        } else {
            // Cameras without download-status support report only a system status, so no
            // percentage is available on this path.
            GetExtraInfoRequest getExtraInfoRequest = new GetExtraInfoRequest();
            IOTResponse<GetExtraInfoResponse> response =  device.getExtraInfo(new IOTRequest<>(iotContext, getExtraInfoRequest));
            if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                String systemStatus = response.getData().getSystemStatus();
                // Only "downloading" fills in the result, with null progress. Any other system
                // status returns the result as the FirmwareDownloadProgress constructor left it.
                if ("downloading".equals(systemStatus)) {
                    result.setFwUpdateStatus("downloading");
                    result.setDownloadProgress(null);
                    result.setFailed(false);
                }
            } else if (response.getStatus() == IOTResponseStatus.FAILED
                    && response.getErrorCode() == -20571){//No upgrade task（End of download）
                result.setFwUpdateStatus("SUCCESS");
                result.setDownloadProgress(100);
                result.setFailed(false);
            } else {//异常
                String errorMsg = "Unable to fetch download state";
                if (!Utils.isBlank(response.getMsg())) errorMsg = response.getMsg();
                throw new FirmwareUpgradeException(errorMsg);
            }
        }


        return result;
    }

    @Override
    public void flashFirmware() {
        // Flashing needs no separate step here, so this hook returns immediately.
        return;
    }

    @Override
    public boolean checkFirmwareUpgradeResult(DeviceContext oldDeviceContext) {
        GetIntlFwVersionsRequest request = new GetIntlFwVersionsRequest();
        request.setAppServerUrl(oldDeviceContext.getAppServerUrl());
        request.setDeviceId(oldDeviceContext.getDeviceId());
        request.setHardwareId(oldDeviceContext.getHardwareId());
        request.setOemId(oldDeviceContext.getOemId());
        request.setFirmwareId(oldDeviceContext.getFirmwareId());
        // Only the text before the first space is sent; for example, a software version "X Y" is
        // sent as "X".
        request.setCurrentFirmwareVersion(oldDeviceContext.getSoftwareVersion().split(" ")[0]);
        request.setLocale(Locale.getDefault().toString());


        IOTResponse<GetIntlFwVersionsResponse> response = AppServerService.getInstance().getIntlFwVersions(IOTRequest.builder()
                .withRequest(request).withUserContext(iotRequest.getIotContext().getUserContext()).build());
        UserContextImpl userContext = iotRequest.getIotContext().getUserContext();
        //复制DeviceContext
        DeviceContextImpl newDeviceContext = new DeviceContextImpl();
        newDeviceContext.setMacAddress(oldDeviceContext.getMacAddress());
        DeviceState newDeviceState = new DeviceState();
        newDeviceContext.setDeviceState(newDeviceState);
        FirmwareInfo newFirmwareInfo = new FirmwareInfo();
        newDeviceState.setFirmwareInfo(newFirmwareInfo);
        //加上最后一次检测日期
        newFirmwareInfo.setLastUpdateTimestamp(System.currentTimeMillis());

        // The status check comes after the context is built, so a failed lookup throws before
        // anything is merged into the cache.
        if (response.getStatus() != IOTResponseStatus.SUCCESS || response.getData() == null) {
            throw new FirmwareUpgradeException(response.getMsg());
        }
        // An empty listing means the server offers no newer firmware. The cached firmware list is
        // cleared and the upgrade counts as successful.
        if (response.getData().getListing().size() == 0) {//没有升级包，更新DeviceCache
            newFirmwareInfo.setFirmwares(new ArrayList<>());//清空可升级缓存
            DeviceCacheManagerImpl.getInstance(userContext).mergeDevice(newDeviceContext);
            return true;//是否升级成功
        } else {//不是最新版本，更新DeviceCache
            newFirmwareInfo.setFirmwares(response.getData().getListing());
            DeviceCacheManagerImpl.getInstance(userContext).mergeDevice(newDeviceContext);
            return false;
        }
    }
}
