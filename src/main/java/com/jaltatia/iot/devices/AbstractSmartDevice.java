/*
 * Serves as the base for device implementations. It maps a request's method name to one capability
 * method and gives each capability a default that answers with the inherited notSupported result.
 * The synchronous invoke checks the request, switches on the method string and returns that
 * capability's response. The asynchronous invoke attaches a response handler and hands the request
 * to DeviceCommandQueue, whose per-MAC-address worker later calls the synchronous invoke through
 * DeviceCommand. Subclasses add a capability by overriding its method, without touching the
 * dispatch.
 */
package com.jaltatia.iot.devices;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.Base;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.devices.common.BindCloudRequest;
import com.jaltatia.iot.devices.common.BindCloudResponse;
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
import com.jaltatia.iot.exceptions.InvalidRequestException;
import com.jaltatia.iot.exceptions.UnsupportedCapabilityException;
import com.jaltatia.iot.messagebroker.MessageBroker;
import com.jaltatia.network.response.ResponseHandler;

import java.util.List;

/**
 * Declares no abstract methods of its own; each capability has a default body here, so a subclass
 * overrides only what its device supports.
 */
public abstract class AbstractSmartDevice extends Base implements SmartDevice {

    public static final String MODULE = "smartdevice";
    /**
     * Request method names that invoke matches exactly and case-sensitively against getMethod().
     * They are static final String constants so they can serve as case labels. Each name below has
     * its own case in invoke, and any string not listed gets the UnsupportedCapabilityException
     * response.
     */
    public static final String discover = "discover";
    public static final String getDeviceContext = "getDeviceContext";
    public static final String updateFw = "updateFw";
    public static final String getSystemInfo = "getSystemInfo";
    public static final String reboot = "reboot";
    public static final String reset = "reset";
    public static final String setDeviceAlias = "setDeviceAlias";
    public static final String getDeviceIcon = "getDeviceIcon";
    public static final String setDeviceIcon = "setDeviceIcon";
    public static final String getCloudInfo = "getCloudInfo";
    public static final String bindCloud = "bindCloud";
    public static final String unbindCloud = "unbindCloud";
    public static final String getFirmwareList = "getFirmwareList";
    public static final String getTime = "getTime";
    public static final String setTimeZone = "setTimeZone";
    public static final String getTimeZone = "getTimeZone";
    public static final String setDeviceLocation = "setDeviceLocation";
    public static final String getDeviceLocation = "getDeviceLocation";
    public static final String setWiFiInfo = "setWiFiInfo";
    public static final String getWiFiInfo = "getWiFiInfo";
    public static final String scanWiFi = "scanWiFi";
    public static final String setDeviceServer = "setDeviceServer";
    public static final String loginDevice = "loginDevice";
    public static final String setDevicePwd = "setDevicePwd";
    public static final String setDownloadCancel = "setDownloadCancel";
    public static final String getDownloadStatus = "getDownloadStatus";

    private static final SDKLogger logger = SDKLogger.getOrCreateLogger(AbstractSmartDevice.class.getName());

    /**
     * The broker is only passed on to Base; nothing in this class reads it.
     */
    public AbstractSmartDevice(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Runs the request on the calling thread and returns the response directly. DeviceCommand also
     * calls it on a device's queue thread, so requests that arrive through the asynchronous invoke
     * reach the overrides one at a time per MAC address.
     */
    @Override
    public IOTResponse invoke(IOTRequest command) {
        IOTResponse response;

        // isValidRequest decides validity. A rejected request gets a response cloned from it that
        // carries InvalidRequestException, and no capability method runs.
        if (!isValidRequest(command)) {
            return command.clone(new InvalidRequestException("invalid request"));
        }
        final String method = command.getMethod();
        // A switch on a String needs a non-null value (a null method throws NullPointerException
        // here) and an exact match. For example, "reboot" reaches reboot(command), while "Reboot"
        // falls to default.
        switch (method) {
            case getDeviceContext:
                response = getDeviceContext(command);
                break;
            case updateFw:
                response = updateFw(command);
                break;
            case getSystemInfo:
                response = getSystemInfo(command);
                break;
            case reboot:
                response = reboot(command);
                break;
            case reset:
                response = reset(command);
                break;
            case setDeviceAlias:
                response = setDeviceAlias(command);
                break;
            case getDeviceIcon:
                response = getDeviceIcon(command);
                break;
            case setDeviceIcon:
                response = setDeviceIcon(command);
                break;
            case getCloudInfo:
                response = getCloudInfo(command);
                break;
            case bindCloud:
                response = bindCloud(command);
                break;
            case unbindCloud:
                response = unbindCloud(command);
                break;
            case getFirmwareList:
                response = getFirmwareList(command);
                break;
            case getTime:
                response = getTime(command);
                break;
            case setTimeZone:
                response = setTimeZone(command);
                break;
            case getTimeZone:
                response = getTimeZone(command);
                break;
            case setDeviceLocation:
                response = setDeviceLocation(command);
                break;
            case getDeviceLocation:
                response = getDeviceLocation(command);
                break;
            case setWiFiInfo:
                response = setWiFiInfo(command);
                break;
            case getWiFiInfo:
                response = getWiFiInfo(command);
                break;
            case scanWiFi:
                response = scanWiFi(command);
                break;
            case setDeviceServer:
                response = setDeviceServer(command);
                break;
            case discover:
                response = discover(command);
                break;
            case loginDevice:
                response = loginDevice(command);
                break;
            case setDevicePwd:
                response = setDevicePwd(command);
                break;
            case setDownloadCancel:
                response = setDownloadCancel(command);
                break;
            case getDownloadStatus:
                response = getDownloadStatus(command);
                break;
            // Unknown names are reported, not thrown. For method "blink" the response is cloned
            // from the request with an UnsupportedCapabilityException whose message is "blink not
            // supported."
            default:
                response = command.clone(new UnsupportedCapabilityException(String.format("%s not supported.", method)));
        }

        // Every path through the switch assigns response, including default. The value is whatever
        // the chosen capability method returned.
        return response;
    }

    /**
     * Returns at once. The handler is stored on the request before queuing because DeviceCommand
     * reads it from the request on the worker thread. DeviceCommandQueue rejects a request that
     * lacks an IoT context, a device context or a non-blank MAC address by handing the handler an
     * InvalidRequestException response. Otherwise, requests for the same MAC address run one at a
     * time, in the order they reach that address's single-thread executor. With a null handler the
     * response is never delivered.
     */
    @Override
    public void invoke(IOTRequest command, ResponseHandler responseHandler) {
        command.setResponseHandler(responseHandler);
        // submit to the global device command queue
        DeviceCommandQueue.getInstance().insert(this, command);
    }

    /**
     * Each capability method below delegates to the inherited notSupported by default. Overriding
     * one of them is enough for invoke to route its method name to the subclass.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> command) {
        return notSupported(command);
    }

    /**
     * Takes a request and is the one invoke calls; the getDeviceContext(String) overload at the
     * end of the class is never called by invoke.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetDeviceIconResponse> getDeviceIcon(IOTRequest<GetDeviceIconRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetDeviceIconResponse> setDeviceIcon(IOTRequest<SetDeviceIconRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetDeviceLocationResponse> getDeviceLocation(IOTRequest<GetDeviceLocationRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> command) {
        return notSupported(command);
    }

    /**
     * The default returns null rather than an empty list, so callers must check for null before
     * iterating.
     */
    @Override
    public List<DeviceContext> resolveVirtualDevices(DeviceContext deviceContext) {
        return null;
    }

    /**
     * The "discover" case sits near the end of invoke's switch although its constant comes first;
     * case order does not change which method runs.
     */
    @Override
    public IOTResponse<DiscoveryResponse> discover(IOTRequest<DiscoveryRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<LoginDeviceResponse> loginDevice(IOTRequest<LoginDeviceRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetDevicePwdResponse> setDevicePwd(IOTRequest<SetDevicePwdRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<SetDownloadCancelResponse> setDownloadCancel(IOTRequest<SetDownloadCancelRequest> command) {
        return notSupported(command);
    }

    @Override
    public IOTResponse<GetDownloadStatusResponse> getDownloadStatus(IOTRequest<GetDownloadStatusRequest> command) {
        return notSupported(command);
    }

    /**
     * Lookup by device id; the default returns null, which callers have to treat as no known
     * device.
     */
    @Override
    public DeviceContext getDeviceContext(String deviceId) {
        return null;
    }
}
