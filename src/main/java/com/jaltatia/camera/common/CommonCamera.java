package com.jaltatia.camera.common;

import com.google.gson.JsonObject;
import com.jaltatia.camera.common.api.CommonCameraUtils;
import com.jaltatia.camera.linkie.api.LinkieCameraUtils;
import com.jaltatia.camera.linkie.api.module.GetModuleNames;
import com.jaltatia.camera.linkie.api.module.GetModuleNamesResponse;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.camera.AbstractCamera;
import com.jaltatia.iot.devices.camera.impl.CheckDoubleTalkStateRequest;
import com.jaltatia.iot.devices.camera.impl.CheckDoubleTalkStateResponse;
import com.jaltatia.iot.devices.camera.impl.GetModuleAndOptsRequest;
import com.jaltatia.iot.devices.camera.impl.GetModuleAndOptsResponse;
import com.jaltatia.iot.devices.camera.impl.GetSystemModuleNamesRequest;
import com.jaltatia.iot.devices.camera.impl.GetSystemModuleNamesResponse;
import com.jaltatia.iot.devices.camera.impl.SetDayNightModeRequest;
import com.jaltatia.iot.devices.camera.impl.SetDayNightModeResponse;
import com.jaltatia.iot.devices.camera.impl.SetVideoRotationStateRequest;
import com.jaltatia.iot.devices.camera.impl.SetVideoRotationStateResponse;
import com.jaltatia.iot.devices.common.BindCloudRequest;
import com.jaltatia.iot.devices.common.BindCloudResponse;
import com.jaltatia.iot.devices.common.CommonPassthroughRequest;
import com.jaltatia.iot.devices.common.CommonPassthroughResponse;
import com.jaltatia.iot.devices.common.DeviceCategory;
import com.jaltatia.iot.devices.common.DisableWirelessRequest;
import com.jaltatia.iot.devices.common.DisableWirelessResponse;
import com.jaltatia.iot.devices.common.EnableWirelessRequest;
import com.jaltatia.iot.devices.common.EnableWirelessResponse;
import com.jaltatia.iot.devices.common.GetDownloadStatusRequest;
import com.jaltatia.iot.devices.common.GetDownloadStatusResponse;
import com.jaltatia.iot.devices.common.GetExtraInfoRequest;
import com.jaltatia.iot.devices.common.GetExtraInfoResponse;
import com.jaltatia.iot.devices.common.GetLedRequest;
import com.jaltatia.iot.devices.common.GetLedResponse;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateRequest;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateResponse;
import com.jaltatia.iot.devices.common.GetWiFiInfoRequest;
import com.jaltatia.iot.devices.common.GetWiFiInfoResponse;
import com.jaltatia.iot.devices.common.LoginDeviceRequest;
import com.jaltatia.iot.devices.common.LoginDeviceResponse;
import com.jaltatia.iot.devices.common.ScanWiFiRequest;
import com.jaltatia.iot.devices.common.ScanWiFiResponse;
import com.jaltatia.iot.devices.common.SetDevicePwdRequest;
import com.jaltatia.iot.devices.common.SetDevicePwdResponse;
import com.jaltatia.iot.devices.common.SetLedRequest;
import com.jaltatia.iot.devices.common.SetLedResponse;
import com.jaltatia.iot.devices.common.SetSdcardFormatRequest;
import com.jaltatia.iot.devices.common.SetSdcardFormatResponse;
import com.jaltatia.iot.devices.common.SetWiFiInfoRequest;
import com.jaltatia.iot.devices.common.SetWiFiInfoResponse;
import com.jaltatia.iot.devices.common.UpdateFwRequest;
import com.jaltatia.iot.devices.common.UpdateFwResponse;
import com.jaltatia.iot.messagebroker.MessageBroker;
import com.jaltatia.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Each public operation catches every exception and returns it as a response through
 * request.clone(e), so callers get an IOTResponse rather than a throw. The exceptions are the
 * three SD-card and download methods near the end, which hand off directly to LinkieCameraUtils.
 */
public class CommonCamera extends AbstractCamera {

    public CommonCamera(MessageBroker messageBroker) {
        super(messageBroker);
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_CAMERA;
    }

    @Override
    public IOTResponse<LoginDeviceResponse> loginDevice(IOTRequest<LoginDeviceRequest> request) {
        try {
            checkRequired(request);
            IOTContextImpl iotContext = request.getIotContext();
            DeviceContextImpl deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/login.fcgi");
            LoginDeviceRequest loginDeviceRequest = request.getData();
            Map<String, String> map = new HashMap<>();
            map.put("Username", loginDeviceRequest.getUsername());
            String pwd = loginDeviceRequest.getPassword();
            // The password in the request is expected in Base64 form. An empty or null one is
            // replaced by the Base64 encoding of "admin", so a login without a password is
            // attempted with that default.
            if(StringUtils.isEmpty(pwd)) {
                pwd = Utils.encodeBase64String("admin");
            }
            map.put("Password", pwd);
            // The form map becomes the request body through convertToStringForLocal; the null
            // third argument means no JSON command goes with it.
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), null).send();
            IOTResponse<LoginDeviceResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            // checkError returns null when the device reply carries no error, and only then is the
            // body parsed.
            if(response == null) {
                LoginDeviceResponse login = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), LoginDeviceResponse.class);
                // The setters are chained, so setDeviceToken returns the context itself, and the
                // cookie comes from the raw device reply rather than the parsed body.
                deviceContext.setDeviceToken(login.getToken()).setCookie(tpDeviceResponse.getCookie());
                // The stored password is the plain text: "admin" when none was given, otherwise
                // the Base64 request value decoded. doRefreshToken later re-encodes it, so the
                // encode and decode must stay symmetric.
                if(StringUtils.isEmpty(loginDeviceRequest.getPassword())) {
                    deviceContext.setPassword("admin");
                } else {
                    deviceContext.setPassword(Utils.decodeBase64String(loginDeviceRequest.getPassword()));
                }
                // A successful login clears the overload flag and marks the password correct,
                // undoing what an earlier -1 reply or a failed refresh may have set.
                deviceContext.setDeviceTokenOverload(false);
                deviceContext.setPasswordCorrect(true);
                // The cache is merged before the change is reported, and the report carries the
                // MAC address together with the new password, token and cookie.
                DeviceCacheManagerImpl.getInstance(request.getIotContext().getUserContext()).mergeDevice(deviceContext);
                DeviceCacheManagerImpl.getInstance(request.getIotContext().getUserContext()).notifyDeviceInfoChanged(deviceContext.getMacAddress(),
                                                                                                                            deviceContext.getPassword(),
                                                                                                                            deviceContext.getDeviceToken(),
                                                                                                                            deviceContext.getCookie());
                return request.clone(IOTResponseStatus.SUCCESS, login);
            } else if(response.getErrorCode() != null && response.getErrorCode() == -1) { // Device token overload
                deviceContext.setDeviceTokenOverload(true);
                DeviceCacheManagerImpl.getInstance(request.getIotContext().getUserContext()).mergeDevice(deviceContext);
            }
            // Any other device error, including an expired token, is returned without a retry,
            // because loginDevice is the call that the refresh itself relies on.
            return response;
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<SetDevicePwdResponse> setDevicePwd(IOTRequest<SetDevicePwdRequest> request) {
        try {
            checkRequired(request);
            IOTContextImpl iotContext = request.getIotContext();
            DeviceContextImpl deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/setpass.fcgi");
            SetDevicePwdRequest data = request.getData();
            Map<String, String> map = new HashMap<>();
            map.put("token", deviceContext.getDeviceToken());
            map.put("Username", data.getUsername());
            map.put("OldPassword", data.getOldPassword());
            map.put("NewPassword", data.getNewPassword());
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), null).send();
            IOTResponse<SetDevicePwdResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                SetDevicePwdResponse setDevicePwdResponse = new SetDevicePwdResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setDevicePwdResponse);
            } else {
                // This block is the token recovery used by most operations here. On
                // TOKEN_EXPIRED_ERROR_CODE it logs in again. If the login works and the retry flag
                // is still set, the flag is cleared and the whole method runs once more with the
                // fresh token; a second expiry then returns its error instead of looping. If the
                // login works but the flag was already cleared, the original error response is
                // returned as is.
                if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return setDevicePwd(request);
                        }
                    } else {
                        // When the refresh login fails, the error is rewritten as FORBIDDEN while
                        // keeping the expired-token code, so callers can tell a bad password or
                        // overloaded device apart from a plain device error.
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<EnableWirelessResponse> enableWireless(IOTRequest<EnableWirelessRequest> request) {
        try {
            checkRequired(request);
            IOTContextImpl iotContext = request.getIotContext();
            DeviceContextImpl deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/wireless_enable.fcgi");
            Map<String, String> map = new HashMap<>();
            map.put("token", deviceContext.getDeviceToken());
            map.put("Enable", "1");
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), null).send();
            IOTResponse<EnableWirelessResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                EnableWirelessResponse enableWirelessResponse = new EnableWirelessResponse();
                return request.clone(IOTResponseStatus.SUCCESS, enableWirelessResponse);
            } else {
                if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return enableWireless(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<DisableWirelessResponse> disableWireless(IOTRequest<DisableWirelessRequest> request) {
        try {
            checkRequired(request);
            IOTContextImpl iotContext = request.getIotContext();
            DeviceContextImpl deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/wireless_set.fcgi");
            Map<String, String> map = new HashMap<>();
            map.put("token", deviceContext.getDeviceToken());
            map.put("Enable", "0");
            map.put("Channel", "1");
            // HashMap accepts null values, so SSID, WepKey and WpaKey go to
            // convertToStringForLocal as nulls rather than empty strings.
            map.put("SSID", null);
            map.put("Auth", "None");
            map.put("Encryp", "TKIPAES");
            map.put("WepKeyIndex", "1");
            map.put("WepKey", null);
            map.put("WpaKey", null);
            map.put("HtExtCha", "2");
            map.put("SameAsHost", "0");
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), null).send();
            IOTResponse<DisableWirelessResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                DisableWirelessResponse disableWirelessResponse = new DisableWirelessResponse();
                return request.clone(IOTResponseStatus.SUCCESS, disableWirelessResponse);
            } else {
                if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return disableWireless(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    
    @Override
	public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> request) {
		try{
			checkRequired(request);	
            IOTContext iotContext = request.getIotContext(); 
            UserContext userContext = iotContext.getUserContext();
            DeviceContext deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/cloud.fcgi");
            Map<String, String> bindMap = new HashMap<>();
            bindMap.put("token",deviceContext.getDeviceToken());
            bindMap.put("command", "bind");
            // The credentials sent here come from the user context (email and password), not from
            // the device context.
            bindMap.put("username", userContext.getEmail());
            bindMap.put("password", userContext.getPassword());
            // The camera name is the device alias when it is set; an empty or null alias falls
            // back to the model's toString value.
            if(StringUtils.isEmpty(deviceContext.getDeviceAlias())){
            	bindMap.put("cameraname", deviceContext.getModel().toString());
            }else{
            	bindMap.put("cameraname", deviceContext.getDeviceAlias());
            }
            
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(bindMap), null).send();
            IOTResponse<BindCloudResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
            	BindCloudResponse bindResponse = new BindCloudResponse();
                return request.clone(IOTResponseStatus.SUCCESS, bindResponse);
            } else {
                if(response.getErrorCode()!= null && response.getErrorCode()!= null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return bindCloud(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
		}catch(Exception e){
			return request.clone(e);
		}
	}
    
    @Override
    public IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> request) {
        try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            DeviceContext deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/daynightconf.fcgi");
            SetDayNightModeRequest data = request.getData();
            Map<String, String> map = new HashMap<>();
            map.put("token", deviceContext.getDeviceToken());
            // The form carries the mode's key while the JSON command carries its value, so both
            // accessors of the mode type must stay in step with what the device expects.
            map.put("daynightmode", String.valueOf(data.getDayNightMode().getKey()));
            JsonObject content = new JsonObject();
            content.addProperty("command", "VISIONMODE");
            
            JsonObject mode = new JsonObject();
            mode.addProperty("mode", data.getDayNightMode().getValue());
            content.add("content", mode);

            // Both a form string and a JSON command are handed to getClient here; getLed and
            // getExtraInfo show that the device context's local or remote state decides how a
            // request is answered.
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), content).send();
            IOTResponse<SetDayNightModeResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                SetDayNightModeResponse login = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), SetDayNightModeResponse.class);
                return request.clone(IOTResponseStatus.SUCCESS, login);
            } else {
                if(response.getErrorCode()!= null && response.getErrorCode()!= null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return setDayNightMode(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> request) {
        try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            DeviceContext deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/wireless_scan.fcgi");
            // The body is the literal "Scan" rather than an encoded form map, so no device token
            // is sent in this body.
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, "Scan", null).send();
            IOTResponse<ScanWiFiResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                ScanWiFiResponse scanWiFiResponse = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), ScanWiFiResponse.class);
                return request.clone(IOTResponseStatus.SUCCESS, scanWiFiResponse);
            } else {
                if(response.getErrorCode()!= null && response.getErrorCode()!= null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return scanWiFi(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> request) {
        try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            DeviceContext deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/wireless_get.fcgi");
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, "Get", null).send();
            IOTResponse<GetWiFiInfoResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                GetWiFiInfoResponse getWiFiInfoResponse = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), GetWiFiInfoResponse.class);
                return request.clone(IOTResponseStatus.SUCCESS, getWiFiInfoResponse);
            } else {
                if(response.getErrorCode()!= null && response.getErrorCode()!= null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return getWiFiInfo(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> request) {
        try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            DeviceContext deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/wireless_set.fcgi");
            SetWiFiInfoRequest data = request.getData();
            Map<String, String> map = new HashMap<>();
            map.put("token", deviceContext.getDeviceToken());
            // Every string field is copied into the form exactly as the request holds it, with no
            // check or default.
            map.put("Enable", data.getEnable());
            map.put("Channel", data.getChannel());
            map.put("SSID", data.getSsid());
            map.put("Auth", data.getAuth());
            map.put("Encryp", data.getEncryp());
            map.put("WepKeyIndex", data.getWepKeyIndex());
            map.put("WepKey", data.getWepKey());
            map.put("WpaKey", data.getWpaKey());
            // HtExtCha is the one numeric field, turned into text with Integer.toString; for
            // example 2 becomes "2".
            map.put("HtExtCha", Integer.toString(data.getHtExtCha()));
            map.put("SameAsHost", data.getSameAsHost());
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), null).send();
            IOTResponse<SetWiFiInfoResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                SetWiFiInfoResponse setWiFiInfoResponse = new SetWiFiInfoResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setWiFiInfoResponse);
            } else {
                if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return setWiFiInfo(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetSystemModuleNamesResponse> getSystemModuleNames(IOTRequest<GetSystemModuleNamesRequest> request) {
        try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            DeviceContext deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/LINKIE.fcgi");
            JsonObject content = new JsonObject();
            JsonObject system = new JsonObject();
            JsonObject getModuleNames = new JsonObject();
            system.add("get_module_names", getModuleNames);
            content.add("system", system);
            Map<String, String> map = new HashMap<>();
            map.put("token", deviceContext.getDeviceToken());
            // For the form path, the JSON is serialized and Base64-encoded into a "content" field
            // next to the token.
            map.put("content", Utils.encodeBase64String(JsonUtils.toJson(content)));


            // For the JSON-command path, the same content object is wrapped unencoded under
            // command LINKIE.
            JsonObject sendContent = new JsonObject();
            sendContent.addProperty("command", "LINKIE");
            sendContent.add("content", content);

            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), sendContent).send();
            IOTResponse<GetSystemModuleNamesResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                // The reply is read as content.system.get_module_names, which holds an optional
                // domain and a list of names.
                GetModuleNamesResponse namesResponse = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), GetModuleNamesResponse.class);
                GetModuleNames moduleNames = namesResponse.getContent().getSystem().getGetModuleNames();
                String domain = moduleNames.getDomain();
                List<String> names = moduleNames.getNames();
                List<String> result = new ArrayList<>();
                // A non-empty domain is put in front of every name, for example domain "sys." and
                // names ["a","b"] give ["sys.a","sys.b"]. With an empty or null domain the list
                // from the device is returned unchanged.
                if(!StringUtils.isEmpty(domain)) {
                    for (String name : names) {
                        result.add(domain + name);
                    }
                    names = result;
                }
                GetSystemModuleNamesResponse getSystemModuleNamesResponse = new GetSystemModuleNamesResponse();
                getSystemModuleNamesResponse.setModulesNames(names);
                return request.clone(IOTResponseStatus.SUCCESS, getSystemModuleNamesResponse);
            } else {
                if(response.getErrorCode()!= null && response.getErrorCode()!= null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return getSystemModuleNames(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetModuleAndOptsResponse> getModuleAndOpts(IOTRequest<GetModuleAndOptsRequest> request) {
        try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            DeviceContext deviceContext = iotContext.getDeviceContext();
            request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/LINKIE.fcgi");
            GetModuleAndOptsRequest data = request.getData();
            List<String> modules = data.getModules();
            JsonObject content = new JsonObject();
            // Each module name becomes a key holding empty get_modules and get_opts objects, for
            // example ["video"] gives {"video":{"get_modules":{},"get_opts":{}}}. A repeated name
            // replaces the earlier entry with identical content, so it is sent once; an empty list
            // sends {}.
            for (String module : modules) {
                JsonObject moduleContent = new JsonObject();
                moduleContent.add("get_modules", new JsonObject());
                moduleContent.add("get_opts", new JsonObject());
                content.add(module, moduleContent);
            }
            Map<String, String> map = new HashMap<>();
            map.put("token", deviceContext.getDeviceToken());
            // As in getSystemModuleNames, the content is sent Base64-encoded in the form and
            // unencoded in the LINKIE JSON command.
            map.put("content", Utils.encodeBase64String(JsonUtils.toJson(content)));

            JsonObject sendContent = new JsonObject();
            sendContent.addProperty("command", "LINKIE");
            sendContent.add("content", content);

            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), sendContent).send();
            IOTResponse<GetModuleAndOptsResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                GetModuleAndOptsResponse moduleAndOptsResponse = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), GetModuleAndOptsResponse.class);
                // Camera modules are put in the user's LinkieManager only when the reply contains
                // them; the response is returned either way.
                if (moduleAndOptsResponse.getCameraModules() != null) {
                    LinkieManager.getInstance(iotContext.getUserContext()).putCameraModules(deviceContext, moduleAndOptsResponse.getCameraModules());
                }
                return request.clone(IOTResponseStatus.SUCCESS, moduleAndOptsResponse);
            } else {
                if(response.getErrorCode() != null &&  response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return getModuleAndOpts(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetExtraInfoResponse> getExtraInfo(IOTRequest<GetExtraInfoRequest> request) {
        try {
            checkRequired(request);
            DeviceContextImpl deviceContext = request.getIotContext().getDeviceContext();
            // A null remote flag counts as not remote, so only an explicit true gets past this
            // check.
            if(deviceContext.isRemote() == null || !deviceContext.isRemote()) {
                return notSupported(request);
            }
            JsonObject content = new JsonObject();
            content.addProperty("command", "GET_EXTRA_INFO");
            
            JsonObject getExtraInfo = new JsonObject();
            content.add("content", getExtraInfo);

            // The context is marked non-local before getClient is called, so whatever getClient
            // reads from the context already sees the non-local flag. This changes the shared
            // device context for later calls too.
            deviceContext.setIsLocal(false);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, null, content).send();
            IOTResponse<GetExtraInfoResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                // The reply is read with parseResponse rather than parseToObject. Errors,
                // including an expired token, are returned without the refresh and retry the other
                // operations use.
                GetExtraInfoResponse extraInfoResponse = CommonCameraUtils.parseResponse(tpDeviceResponse.getResponse(), GetExtraInfoResponse.class);
                return request.clone(IOTResponseStatus.SUCCESS, extraInfoResponse);
            } 
            return response;         
        } catch (Exception e) {
            return request.clone(e);
        }
    }
    
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> request) {
        try {
            checkRequired(request);
            DeviceContextImpl deviceContext = request.getIotContext().getDeviceContext();
            UpdateFwRequest data = request.getData();
            JsonObject content = new JsonObject();
            content.addProperty("command", "UPDATE_FW");
            
            JsonObject firmwareUrl = new JsonObject();
            firmwareUrl.addProperty("fwUrl", data.getFwUrl());
            content.add("content", firmwareUrl);
            // Unlike getExtraInfo, there is no remote check here; the context is simply marked
            // non-local, and that flag persists on the shared context.
            deviceContext.setIsLocal(false);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, null, content).send();
            IOTResponse<UpdateFwResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                UpdateFwResponse updateFwResponse = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), UpdateFwResponse.class);
                return request.clone(IOTResponseStatus.SUCCESS, updateFwResponse);
            } 
            // Device errors are returned as they are, with no token refresh.
            return response;         
        } catch (Exception e) {
            return request.clone(e);
        }
    }

	@Override
	public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request) {
		try{
			checkRequired(request);
			IOTContext iotContext = request.getIotContext();
			DeviceContext deviceContext = iotContext.getDeviceContext();
			IOTResponse<GetLedResponse> response;
			// BooleanUtils.isTrue treats null as false, so a device whose local flag was never set
			// takes the remote branch.
			if(BooleanUtils.isTrue(deviceContext.isLocal())){
				request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/ledgetting.fcgi");
				TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request,"Get", null).send();
				response = CommonCameraUtils.checkError(tpDeviceResponse);
				if(response == null){
					GetLedResponse ledResponse = CommonCameraUtils.parseToObject(tpDeviceResponse.getResponse(), GetLedResponse.class);
					return request.clone(IOTResponseStatus.SUCCESS, ledResponse);
				}else{
					if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
	                    boolean isLoginSuccess = doRefreshToken(iotContext);
	                    if(isLoginSuccess) { // Token expired, auto refresh and retry
	                        if(request.isRetryAfterTokenExpired()) {
	                            request.setRetryAfterTokenExpired(false);
	                            return getLed(request);
	                        }
	                    } else {
	                        response.setStatus(IOTResponseStatus.FORBIDDEN);
	                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
	                        response.setMsg("Password incorrect or device token overload!");
	                    }
	                }
				}
			}else{
				// The remote path reuses the GET_EXTRA_INFO command from getExtraInfo but does not
				// change the local flag or check the remote flag, and it does no token retry.
				JsonObject content = new JsonObject();
				content.addProperty("command", "GET_EXTRA_INFO");
				
				JsonObject getExtraInfo = new JsonObject();
				content.add("content", getExtraInfo);
				
				TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, null, content).send();
				response = CommonCameraUtils.checkError(tpDeviceResponse);
				if(response == null){
					GetExtraInfoResponse extraInfoResponse = CommonCameraUtils.parseResponse(tpDeviceResponse.getResponse(),
							GetExtraInfoResponse.class);
					GetLedResponse ledResponse = new GetLedResponse();
					// The status is compared ignoring case, so "ON" or "on" give enable 1 and any
					// other text gives 0.
					if(extraInfoResponse.getLedStatus().equalsIgnoreCase("ON")){
						ledResponse.setEnable(1);
					}else{
						ledResponse.setEnable(0);
					}
					return request.clone(IOTResponseStatus.SUCCESS, ledResponse);
				}
			}
			// Reached with the device error when the local path did not retry, or when the remote
			// path got an error; successful branches return earlier.
			return response;
		}catch(Exception e){
			return request.clone(e);
		}
	
	}
	
	@Override
	public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request) {
		try{
			checkRequired(request);
			IOTContext iotContext = request.getIotContext();
			DeviceContext deviceContext = iotContext.getDeviceContext();
			request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/ledsetting.fcgi");
			SetLedRequest data = request.getData();
			Map<String, String> map = new HashMap<>();
			map.put("token", deviceContext.getDeviceToken());
			map.put("enable", String.valueOf(data.getEnable()));
			JsonObject content = new JsonObject();
			content.addProperty("command", "LEDCONTROL");
			
			JsonObject status = new JsonObject();
			// Only an enable value of exactly 1 maps to "ON"; 0 or any other number, for example
			// 2, maps to "OFF", while the form still carries the raw number.
			if(data.getEnable() == 1){
				status.addProperty("status","ON");
			}else{
				status.addProperty("status","OFF");
			}
			
			content.add("content", status);
			

			TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), content).send();
			IOTResponse<SetLedResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
			if(response == null) {
			    SetLedResponse setLedResponse = new SetLedResponse();
			    return request.clone(IOTResponseStatus.SUCCESS, setLedResponse);
			} else {
				if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return setLed(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
			}
			// Reached only on a device error that was not retried; success returns inside the
			// branch above.
			return response;
		}catch(Exception e){
			return request.clone(e);
		}
		
	}

	@Override
	public IOTResponse<SetVideoRotationStateResponse> setVideoRotationState(IOTRequest<SetVideoRotationStateRequest> request) {
		try{
			checkRequired(request);
			IOTContext iotContext = request.getIotContext();
			DeviceContext deviceContext = iotContext.getDeviceContext();
			request.setLocalRequestUrl("http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort() + "/setvideoctrls.fcgi");
			Map<String, String> map = new HashMap<>();
			map.put("token", deviceContext.getDeviceToken());
			// The flip and mirror fields are sent as empty strings, so the form carries only the
			// token with a value.
			map.put("flip", "");
			map.put("mirror", "");
			JsonObject content = new JsonObject();
			content.addProperty("command", "SET_IMAGE_FLIP");
			
			JsonObject imageFlip = new JsonObject();
			imageFlip.addProperty("mode","flip");
			content.add("content", imageFlip);

			TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, CommonCameraUtils.convertToStringForLocal(map), content).send();
			IOTResponse<SetVideoRotationStateResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
			if(response == null) {
			    SetVideoRotationStateResponse setVideoRotationStateResponse = new SetVideoRotationStateResponse();
			    return request.clone(IOTResponseStatus.SUCCESS, setVideoRotationStateResponse);
			} else {
				if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return setVideoRotationState(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
			}
			return response;
		}catch(Exception e){
			return request.clone(e);
		}
	}

	@Override
	public IOTResponse<CheckDoubleTalkStateResponse> checkDoubleTalkState(
			IOTRequest<CheckDoubleTalkStateRequest> request) {
		try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            CheckDoubleTalkStateRequest data = request.getData();
            DeviceContextImpl deviceContext = (DeviceContextImpl) iotContext.getDeviceContext();
            // The cast assumes the context is a DeviceContextImpl; it is marked non-local so the
            // command is not sent through a local page, and no local URL is set.
            deviceContext.setIsLocal(false);
            
            JsonObject content = new JsonObject();
            content.addProperty("command", "SPEAKER");
            JsonObject sendContent = new JsonObject();
            // The nested content has its own "command" key, separate from the outer SPEAKER
            // command.
            sendContent.addProperty("command", "doubletalk status");
            sendContent.addProperty("appId", data.getTerminalUUID());
            content.add("content", sendContent);
            
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, null, content).send();
            IOTResponse<CheckDoubleTalkStateResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                CheckDoubleTalkStateResponse checkResponse = CommonCameraUtils.parseResponse(tpDeviceResponse.getResponse(), CheckDoubleTalkStateResponse.class);
                return request.clone(IOTResponseStatus.SUCCESS, checkResponse);
            } else {
                if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return checkDoubleTalkState(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
	}

    /**
     * Logs in again with the credentials stored on the device context and reports whether a fresh
     * token is now in place. The operations above use it on an expired token; a false result makes
     * them return FORBIDDEN.
     */
    private boolean doRefreshToken(IOTContext iotContext) {
        DeviceContextImpl deviceContext = (DeviceContextImpl) iotContext.getDeviceContext();
        LoginDeviceRequest loginDeviceReq = new LoginDeviceRequest();
        loginDeviceReq.setUsername(deviceContext.getUsername());
        // The stored password is plain text, so it is Base64-encoded again here to match what
        // loginDevice decodes.
        loginDeviceReq.setPassword(Utils.encodeBase64String(deviceContext.getPassword()));
        IOTRequest<LoginDeviceRequest> loginDeviceRequest = new IOTRequest<>(iotContext, loginDeviceReq);
        // The new request wraps the same IOTContext, so loginDevice's token, cookie, password and
        // cache updates go to that context.
        IOTResponse<LoginDeviceResponse> loginDeviceResponse = loginDevice(loginDeviceRequest);
        // Either of these two codes marks the device's password as incorrect in the cache and may
        // trigger one fallback attempt with the default password.
        if(loginDeviceResponse.getErrorCode() != null && 
                (loginDeviceResponse.getErrorCode() == 1011 || loginDeviceResponse.getErrorCode() == 1003)) {
            // Only the MAC address and the flag are set on this fresh context, so the cache merge
            // is keyed by MAC and updates just the password-correct state.
            DeviceContextImpl newDeviceContext = new DeviceContextImpl();
            newDeviceContext.setMacAddress(deviceContext.getMacAddress());
            newDeviceContext.setPasswordCorrect(false);
            DeviceCacheManagerImpl.getInstance(iotContext.getUserContext()).mergeDevice(newDeviceContext);
            // If the stored password is non-null and not "admin" (any case), the method switches
            // it to "admin" and tries once more. The second pass stops, because the password is
            // then "admin".
            if(deviceContext.getPassword() != null && !"admin".equalsIgnoreCase(deviceContext.getPassword())) {
                deviceContext.setPassword("admin");
                return doRefreshToken(iotContext);
            }
            return false;
        } else if(loginDeviceResponse.getErrorCode() != null &&  loginDeviceResponse.getErrorCode() == -1) {
            return false;
        } else if(loginDeviceResponse.getStatus() != IOTResponseStatus.SUCCESS) {
            return false;
        } else { // Login success, re-set deviceToken
            // The token and cookie that loginDevice wrote are copied from the login request's
            // context onto the context this method started with, so the retried operation reads
            // the new values.
            DeviceContext newDeviceContext = loginDeviceRequest.getIotContext().getDeviceContext();
            deviceContext.setDeviceToken(newDeviceContext.getDeviceToken());
            deviceContext.setCookie(newDeviceContext.getCookie());
        }
        return true;
    }

    @Override
    public IOTResponse<CommonPassthroughResponse> sendPassthrough(IOTRequest<CommonPassthroughRequest> request) {
        try {
            checkRequired(request);
            IOTContext iotContext = request.getIotContext();
            CommonPassthroughRequest data = request.getData();
            DeviceContextImpl deviceContext = (DeviceContextImpl) iotContext.getDeviceContext();
            deviceContext.setIsLocal(false);

            // No form string is built and no local URL is set, so only the JSON body is given to
            // getClient.
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request, null, data.getRequestContent()).send();
            IOTResponse<CommonPassthroughResponse> response = CommonCameraUtils.checkError(tpDeviceResponse);
            if(response == null) {
                CommonPassthroughResponse passthroughResponse = CommonCameraUtils.parseResponse(tpDeviceResponse.getResponse(), CommonPassthroughResponse.class);
                return request.clone(IOTResponseStatus.SUCCESS, passthroughResponse);
            } else {
                if(response.getErrorCode() != null && response.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
                    boolean isLoginSuccess = doRefreshToken(iotContext);
                    if(isLoginSuccess) { // Token expired, auto refresh and retry
                        if(request.isRetryAfterTokenExpired()) {
                            request.setRetryAfterTokenExpired(false);
                            return sendPassthrough(request);
                        }
                    } else {
                        response.setStatus(IOTResponseStatus.FORBIDDEN);
                        response.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
                        response.setMsg("Password incorrect or device token overload!");
                    }
                }
                return response;
            }
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetDownloadStatusResponse> getDownloadStatus(IOTRequest<GetDownloadStatusRequest> request) {
        return LinkieCameraUtils.getDownloadStatus(request, localUrl(request));
    }

    @Override
    public IOTResponse<SetSdcardFormatResponse> setSdcardFormat(IOTRequest<SetSdcardFormatRequest> request) {
        return LinkieCameraUtils.setSdcardFormat(request, localUrl(request));
    }

    @Override
    public IOTResponse<GetSdcardFormatStateResponse> getSdcardFormatState(IOTRequest<GetSdcardFormatStateRequest> request) {
        return LinkieCameraUtils.getSdcardFormatState(request, localUrl(request));
    }

    private static String localUrl(IOTRequest request) {
        DeviceContext deviceContext = request.getIotContext().getDeviceContext();
        return "http://" + deviceContext.getIPAddress() + ":" + deviceContext.getWebPort();
    }

    @Override
	public String getDeviceType() {
		return "IOT.IPCAMERA";
	}
}
