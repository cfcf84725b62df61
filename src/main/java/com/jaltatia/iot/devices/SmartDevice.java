/*
 * Declares the operations the SDK can ask of one device. Most capabilities share one shape: an
 * IOTRequest typed with that command's request class goes in, and an IOTResponse typed with the
 * matching response class comes out, so each caller gets a typed payload. Beside these typed calls
 * sit the device's identity (category and type), a blocking and a callback form of invoke, and two
 * lookups that hand back DeviceContext values directly rather than wrapped in an IOTResponse.
 */
package com.jaltatia.iot.devices;

import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.devices.common.BindCloudRequest;
import com.jaltatia.iot.devices.common.BindCloudResponse;
import com.jaltatia.iot.devices.common.DeviceCategory;
import com.jaltatia.iot.devices.common.DiscoveryRequest;
import com.jaltatia.iot.devices.common.DiscoveryResponse;
import com.jaltatia.iot.devices.common.GetCloudInfoRequest;
import com.jaltatia.iot.devices.common.GetCloudInfoResponse;
import com.jaltatia.iot.devices.common.GetDeviceContextRequest;
import com.jaltatia.iot.devices.common.GetDeviceContextResponse;
import com.jaltatia.iot.devices.common.GetDeviceIconRequest;
import com.jaltatia.iot.devices.common.GetDeviceIconResponse;
import com.jaltatia.iot.devices.common.GetDeviceLocationRequest;
import com.jaltatia.iot.devices.common.GetDeviceLocationResponse;
import com.jaltatia.iot.devices.common.GetDownloadStatusRequest;
import com.jaltatia.iot.devices.common.GetDownloadStatusResponse;
import com.jaltatia.iot.devices.common.GetFirmwareListRequest;
import com.jaltatia.iot.devices.common.GetFirmwareListResponse;
import com.jaltatia.iot.devices.common.GetSystemInfoRequest;
import com.jaltatia.iot.devices.common.GetSystemInfoResponse;
import com.jaltatia.iot.devices.common.GetTimeRequest;
import com.jaltatia.iot.devices.common.GetTimeResponse;
import com.jaltatia.iot.devices.common.GetTimeZoneRequest;
import com.jaltatia.iot.devices.common.GetTimeZoneResponse;
import com.jaltatia.iot.devices.common.GetWiFiInfoRequest;
import com.jaltatia.iot.devices.common.GetWiFiInfoResponse;
import com.jaltatia.iot.devices.common.LoginDeviceRequest;
import com.jaltatia.iot.devices.common.LoginDeviceResponse;
import com.jaltatia.iot.devices.common.RebootRequest;
import com.jaltatia.iot.devices.common.RebootResponse;
import com.jaltatia.iot.devices.common.ResetRequest;
import com.jaltatia.iot.devices.common.ResetResponse;
import com.jaltatia.iot.devices.common.ScanWiFiRequest;
import com.jaltatia.iot.devices.common.ScanWiFiResponse;
import com.jaltatia.iot.devices.common.SetDeviceAliasRequest;
import com.jaltatia.iot.devices.common.SetDeviceAliasResponse;
import com.jaltatia.iot.devices.common.SetDeviceIconRequest;
import com.jaltatia.iot.devices.common.SetDeviceIconResponse;
import com.jaltatia.iot.devices.common.SetDeviceLocationRequest;
import com.jaltatia.iot.devices.common.SetDeviceLocationResponse;
import com.jaltatia.iot.devices.common.SetDevicePwdRequest;
import com.jaltatia.iot.devices.common.SetDevicePwdResponse;
import com.jaltatia.iot.devices.common.SetDeviceServerRequest;
import com.jaltatia.iot.devices.common.SetDeviceServerResponse;
import com.jaltatia.iot.devices.common.SetDownloadCancelRequest;
import com.jaltatia.iot.devices.common.SetDownloadCancelResponse;
import com.jaltatia.iot.devices.common.SetTimeZoneRequest;
import com.jaltatia.iot.devices.common.SetTimeZoneResponse;
import com.jaltatia.iot.devices.common.SetWiFiInfoRequest;
import com.jaltatia.iot.devices.common.SetWiFiInfoResponse;
import com.jaltatia.iot.devices.common.UnbindCloudRequest;
import com.jaltatia.iot.devices.common.UnbindCloudResponse;
import com.jaltatia.iot.devices.common.UpdateFwRequest;
import com.jaltatia.iot.devices.common.UpdateFwResponse;
import com.jaltatia.network.response.ResponseHandler;

import java.util.List;

/**
 * A device the SDK talks to. invoke dispatches a request by its method name; each capability
 * answers with an error response where the device lacks it.
 */
public interface SmartDevice {

    /**
     * Returns a DeviceCategory value, which is separate from the free-form String of
     * getDeviceType.
     */
    DeviceCategory getDeviceCategory();

    String getDeviceType();

    /**
     * The blocking form returns a raw IOTResponse with no type argument, so the caller must know
     * which response class the command yields and cast its payload.
     */
    IOTResponse invoke(IOTRequest command);

    /**
     * The callback form returns nothing; its result reaches the caller only through the given
     * ResponseHandler.
     */
    void invoke(IOTRequest command, ResponseHandler responseHandler);

    /**
     * UpdateFwResponse is also the return type of FirmwareUpgradeAgent.downloadFirmware, so a
     * change to that class reaches both paths.
     */
    IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> command);

    /**
     * Overloaded with getDeviceContext(String) at the end of this interface: this one goes through
     * a typed request and response, and the other returns a DeviceContext directly.
     */
    IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> command);

    IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> command);

    IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> command);

    IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> command);

    IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> command);

    IOTResponse<GetDeviceIconResponse> getDeviceIcon(IOTRequest<GetDeviceIconRequest> command);

    IOTResponse<SetDeviceIconResponse> setDeviceIcon(IOTRequest<SetDeviceIconRequest> command);

    IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> command);

    /**
     * Binding and unbinding use separate request types, so each one can carry its own fields.
     */
    IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> command);

    IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> command);

    IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest> command);

    IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> command);

    IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> command);

    IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> command);

    IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> command);

    IOTResponse<GetDeviceLocationResponse> getDeviceLocation(IOTRequest<GetDeviceLocationRequest> command);

    IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> command);

    IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> command);

    IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> command);

    IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> command);

    /**
     * This is the only member here that returns a list of DeviceContext values built from a single
     * one.
     */
    List<DeviceContext> resolveVirtualDevices(DeviceContext deviceContext);

    IOTResponse<DiscoveryResponse> discover(IOTRequest<DiscoveryRequest> command);

    /**
     * Login and setting the password are separate calls, each with its own request and response
     * types.
     */
    IOTResponse<LoginDeviceResponse> loginDevice(IOTRequest<LoginDeviceRequest> command);

    IOTResponse<SetDevicePwdResponse> setDevicePwd(IOTRequest<SetDevicePwdRequest> command);

    /**
     * Cancelling a download and reading its status form a pair, which matches the separate
     * download-progress step in FirmwareUpgradeAgent.
     */
    IOTResponse<SetDownloadCancelResponse> setDownloadCancel(IOTRequest<SetDownloadCancelRequest> command);

    IOTResponse<GetDownloadStatusResponse> getDownloadStatus(IOTRequest<GetDownloadStatusRequest> command);

    /**
     * Takes a bare device id and returns a DeviceContext with no IOTResponse around it, so there
     * is no response object to carry an error code.
     */
    DeviceContext getDeviceContext(String deviceId);
}
