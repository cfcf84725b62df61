/*
 * Formats a camera's SD card and reads back the formatting progress. Both methods look up the
 * camera's modules through LinkieManager and resolve the Camera implementation by the SD card
 * module's version. They then call the device and throw FormatSdcardException with the device
 * message on any non-SUCCESS status. Formatting is expected to be started with formatSdcard and
 * then polled with getSdcardFormatState.
 */
package com.jaltatia.camera.linkie.api.module;

import com.jaltatia.camera.AbstractFormatSdcardAgent;
import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.UserContextImpl;
import com.jaltatia.iot.devices.camera.Camera;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;
import com.jaltatia.iot.devices.common.FormatSdcardRequest;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateRequest;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateResponse;
import com.jaltatia.iot.devices.common.SetSdcardFormatRequest;
import com.jaltatia.iot.devices.common.SetSdcardFormatResponse;
import com.jaltatia.iot.exceptions.FormatSdcardException;

public class CameraFormatSdcardAgent extends AbstractFormatSdcardAgent {
    /**
     * Create a format sdcard agent
     *
     * @param iotRequest set format sdcard request
     */
    public CameraFormatSdcardAgent(IOTRequest<FormatSdcardRequest> iotRequest) {
        super(iotRequest);
    }

    @Override
    public IOTResponse<SetSdcardFormatResponse> formatSdcard() {
        UserContextImpl userContext = iotRequest.getIotContext().getUserContext();
        DeviceContextImpl deviceContext = iotRequest.getIotContext().getDeviceContext();
        CameraModules cameraModules = LinkieManager.getInstance(userContext).getCameraModules(deviceContext);
        // The device implementation is chosen by the SD card module version, so cameras with
        // different module versions can reach different Camera classes.
        Camera device = (Camera) DeviceFactory.resolve(cameraModules.getSdCard().getModule().getVersion(), deviceContext);

        SetSdcardFormatRequest setRequest = new SetSdcardFormatRequest();
        // Only the file system is copied from the caller's request into the device request, which
        // reuses the caller's IOT context.
        setRequest.setFileSystem(iotRequest.getData().getFileSystem());
        IOTResponse<SetSdcardFormatResponse> response = device.setSdcardFormat(new IOTRequest<>(iotRequest.getIotContext(), setRequest));
        // Any non-SUCCESS status, including FAILED with a device error code, is raised as an
        // exception rather than returned.
        if (response.getStatus() != IOTResponseStatus.SUCCESS) {
            throw new FormatSdcardException(response.getMsg());
        }
        return response;
    }

    @Override
    public GetSdcardFormatStateResponse getSdcardFormatState() {
        UserContextImpl userContext = iotRequest.getIotContext().getUserContext();
        DeviceContextImpl deviceContext = iotRequest.getIotContext().getDeviceContext();
        CameraModules cameraModules = LinkieManager.getInstance(userContext).getCameraModules(deviceContext);
        Camera device = (Camera) DeviceFactory.resolve(cameraModules.getSdCard().getModule().getVersion(), deviceContext);

        GetSdcardFormatStateRequest getRequest = new GetSdcardFormatStateRequest();
        IOTResponse<GetSdcardFormatStateResponse> response = device.getSdcardFormatState(new IOTRequest<>(iotRequest.getIotContext(), getRequest));
        if (response.getStatus() != IOTResponseStatus.SUCCESS) {
            throw new FormatSdcardException(response.getMsg());
        }

        // Only the state payload is returned; the status wrapper is dropped once success is
        // confirmed.
        return response.getData();
    }
}
