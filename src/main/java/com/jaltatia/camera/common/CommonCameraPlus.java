/*
 * Controls a camera's settings and reads its status over HTTPS on the device's local .fcgi
 * endpoints, or through a JSON command when the device context is not local, and turns each device
 * reply into an IOTResponse. Each operation builds a URL from the context's IP address and web
 * port, hands CommonCameraUtils.getClient a form body carrying the cached device token and/or a
 * JSON command, and treats a null from checkError as success. When the device reports
 * TOKEN_EXPIRED_ERROR_CODE, the operation calls doRefreshToken, which logs in again through
 * loginDevice with the cached credentials, and then reruns itself once while the request still
 * allows a retry. loginDevice writes the new token, cookie and password into the shared device
 * context and the per-user device cache, so later calls read them from there. Several remote-only
 * operations set the context's local flag to false before sending, and getLed later reads that
 * flag to choose its path.
 */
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
import com.jaltatia.iot.devices.common.SetEncryptKeyRequest;
import com.jaltatia.iot.devices.common.SetEncryptKeyResponse;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Camera driver on top of AbstractCamera that declares no fields of its own, so all per-device
 * state lives in the IOTContext's device context and the user-scoped caches it writes to.
 */
public class CommonCameraPlus extends AbstractCamera {

  /**
   * Hands the message broker to AbstractCamera; this class adds nothing to construction.
   */
  public CommonCameraPlus(MessageBroker messageBroker) {
    super(messageBroker);
  }

  /**
   * Reports the fixed camera category, whatever the device context holds.
   */
  @Override
  public DeviceCategory getDeviceCategory() {
    return DeviceCategory.DEVICE_CAMERA;
  }

  /**
   * Logs in on /login.fcgi and, on success, stores the session in the device context and the
   * user's device cache; doRefreshToken relies on this method returning SUCCESS and leaving token
   * and cookie in that context.
   */
  @Override
  public IOTResponse<LoginDeviceResponse> loginDevice(IOTRequest<LoginDeviceRequest> request) {
    try {
      // checkRequired from AbstractCamera validates the request before any field is read; if it
      // throws, the catch at the end turns the exception into an error response, as in every
      // operation here.
      checkRequired(request);
      DeviceContextImpl context = request.getIotContext().getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort() + "/login.fcgi";
      request.setLocalRequestUrl(url);

      LoginDeviceRequest loginDeviceRequest = request.getData();
      Map<String, String> body = new HashMap<>();
      body.put("Username", loginDeviceRequest.getUsername());
      // The incoming password is handled as Base64 text: a null or empty one falls back to the
      // Base64 form of "admin", and the MD5 hex of that Base64 string, not of the plain password,
      // is what goes into the form body.
      String password = loginDeviceRequest.getPassword();
      if (StringUtils.isEmpty(password)) {
        password = Utils.encodeBase64String("admin");
      }
      body.put("Password", Utils.md5Hex(password));
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request,
          CommonCameraUtils.convertToStringForLocal(body), null).send();
      // checkError returns null when the device reply carries no error, so null is the success
      // branch here and in every other operation of this class.
      IOTResponse<LoginDeviceResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);
      if (iotResponse == null) {
        LoginDeviceResponse loginDeviceResponse = CommonCameraUtils
          .parseToObject(deviceResponse.getResponse(), LoginDeviceResponse.class);
        // The calls chain because setDeviceToken returns the context; the cookie from the HTTP
        // reply is kept next to the token for later requests.
        context.setDeviceToken(loginDeviceResponse.getToken()).setCookie(deviceResponse.getCookie());

        // The context keeps the plain password: an empty request password is recorded as "admin",
        // otherwise the Base64 value is decoded, so doRefreshToken can re-encode it for the next
        // login.
        if (StringUtils.isEmpty(loginDeviceRequest.getPassword())) {
          context.setPassword("admin");
        } else {
          context.setPassword(Utils.decodeBase64String(loginDeviceRequest.getPassword()));
        }
        // A successful login clears the overload flag and the incorrect-password mark that
        // doRefreshToken may have set; mergeDevice then writes the context into the per-user cache
        // and notifyDeviceInfoChanged publishes MAC, password, token and cookie.
        context.setDeviceTokenOverload(false);
        context.setPasswordCorrect(true);
        DeviceCacheManagerImpl.getInstance(request.getIotContext().getUserContext())
          .mergeDevice(context);
        DeviceCacheManagerImpl.getInstance(request.getIotContext().getUserContext())
          .notifyDeviceInfoChanged(context.getMacAddress(), context.getPassword(), context.getDeviceToken(),context.getCookie());
        return request.clone(IOTResponseStatus.SUCCESS, loginDeviceResponse);
      } else if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode() == -1) {
        context.setDeviceTokenOverload(true);
        DeviceCacheManagerImpl.getInstance(request.getIotContext().getUserContext())
          .mergeDevice(context);
      }
      return iotResponse;
    } catch (Exception e) {
      // Any exception becomes an error response through request.clone(e) instead of propagating to
      // the caller.
      return request.clone(e);
    }
  }

  /**
   * Changes the device password on /setpass.fcgi; old and new passwords are sent exactly as given,
   * and this method does not update the password cached in the context.
   */
  @Override
  public IOTResponse<SetDevicePwdResponse> setDevicePwd(
    IOTRequest<SetDevicePwdRequest> request
  ) {
    try {
      checkRequired(request);
      IOTContextImpl iotContext = request.getIotContext();
      DeviceContextImpl context = request.getIotContext().getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort() + "/setpass.fcgi";
      request.setLocalRequestUrl(url);

      SetDevicePwdRequest setDevicePwdRequest = request.getData();
      Map<String, String> body = new HashMap<>();
      // The token is read from the context at call time, so the retry after a refresh sends the
      // newly stored token rather than the expired one.
      body.put("token", context.getDeviceToken());
      body.put("Username", setDevicePwdRequest.getUsername());
      body.put("OldPassword", setDevicePwdRequest.getOldPassword());
      body.put("NewPassword", setDevicePwdRequest.getNewPassword());
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), null).send();
      IOTResponse<SetDevicePwdResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);

      if (iotResponse == null) {
        SetDevicePwdResponse setDevicePwdResponse = new SetDevicePwdResponse();
        return request.clone(IOTResponseStatus.SUCCESS, setDevicePwdResponse);
      } else if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {

        // On an expired token a fresh login is attempted; if it succeeds and the retry flag is
        // still set, the flag is cleared before recursing so the nested call cannot retry again,
        // limiting the work to one re-login and one repeat. If the flag was already cleared, the
        // original expired-token response falls through unchanged.
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return setDevicePwd(request);
          }
        } else {
          // A failed refresh turns the response into FORBIDDEN with the expired-token code, so
          // callers cannot tell a wrong cached password from token overload by the code alone; the
          // message names both causes.
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
          return iotResponse;
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Turns on the wireless interface by posting only the token and Enable=1 to
   * /wireless_enable.fcgi; no other settings are sent.
   */
  @Override
  public IOTResponse<EnableWirelessResponse> enableWireless(
    IOTRequest<EnableWirelessRequest> request
  ) {
    try {
      checkRequired(request);
      IOTContextImpl iotContext = request.getIotContext();
      DeviceContextImpl context = request.getIotContext().getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/wireless_enable.fcgi";
      request.setLocalRequestUrl(url);

      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("Enable", "1");
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request,
          CommonCameraUtils.convertToStringForLocal(body), null).send();
      IOTResponse<EnableWirelessResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);

      if (iotResponse == null) {
        EnableWirelessResponse enableWirelessResponse = new EnableWirelessResponse();
        return request.clone(IOTResponseStatus.SUCCESS, enableWirelessResponse);
      } else if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return enableWireless(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
          return iotResponse;
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Disables wireless through the same /wireless_set.fcgi endpoint that setWiFiInfo uses, by
   * sending a complete settings set with Enable=0.
   */
  @Override
  public IOTResponse<DisableWirelessResponse> disableWireless(
    IOTRequest<DisableWirelessRequest> request
  ) {
    try {
      checkRequired(request);
      IOTContextImpl iotContext = request.getIotContext();
      DeviceContextImpl context = request.getIotContext().getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/wireless_set.fcgi";
      request.setLocalRequestUrl(url);

      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());

      // The key set matches setWiFiInfo's, but the values are constants and nulls, and
      // request.getData() is never read, so caller-supplied settings have no effect on this call.
      body.put("Enable", "0");
      body.put("Channel", "1");
      body.put("SSID", null);
      body.put("Auth", "None");
      body.put("Encryp", "TKIPAES");
      body.put("WepKeyIndex", "1");
      body.put("WepKey", null);
      body.put("WpaKey", null);
      body.put("HtExtCha", "2");
      body.put("SameAsHost", "0");

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), null).send();
      IOTResponse<DisableWirelessResponse> iotResponse = CommonCameraUtils
        .checkError(deviceResponse);

      if (iotResponse == null) {
        DisableWirelessResponse disableWirelessResponse = new DisableWirelessResponse();
        return request.clone(IOTResponseStatus.SUCCESS, disableWirelessResponse);
      } else if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return disableWireless(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Binds the camera to a cloud account by posting command=bind with the user context's email and
   * password to /cloud.fcgi.
   */
  @Override
  public IOTResponse<BindCloudResponse> bindCloud(
    IOTRequest<BindCloudRequest> request
  ) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      UserContext userContext = iotContext.getUserContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/cloud.fcgi";
      request.setLocalRequestUrl(url);

      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("command", "bind");
      body.put("username", userContext.getEmail());
      body.put("password", userContext.getPassword());
      // The camera name falls back to the model's string form when the alias is null or empty; a
      // non-empty alias is sent as it is.
      if (StringUtils.isEmpty(context.getDeviceAlias())) {
        body.put("cameraname", context.getModel().toString());
      } else {
        body.put("cameraname", context.getDeviceAlias());
      }

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), null).send();
      IOTResponse<BindCloudResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);

      if (iotResponse == null) {
        BindCloudResponse bindCloudResponse = new BindCloudResponse();
        return request.clone(IOTResponseStatus.SUCCESS, bindCloudResponse);
      } else if (iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return bindCloud(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * The day/night mode supplies two encodings: its key for the local form field daynightmode and
   * its value for the VISIONMODE JSON command; a successful reply is parsed into
   * SetDayNightModeResponse.
   */
  @Override
  public IOTResponse<SetDayNightModeResponse> setDayNightMode(
    IOTRequest<SetDayNightModeRequest> request
  ) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/daynightconf.fcgi";
      request.setLocalRequestUrl(url);

      SetDayNightModeRequest setDayNightModeRequest = request.getData();
      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("daynightmode",
        String.valueOf(setDayNightModeRequest.getDayNightMode().getKey()));

      // The JSON command describes the same change as the form body; getClient receives both, and
      // the reply is checked the same way afterwards.
      JsonObject postContent = new JsonObject();
      postContent.addProperty("command", "VISIONMODE");
      JsonObject params = new JsonObject();
      params.addProperty("mode", setDayNightModeRequest.getDayNightMode().getValue());
      postContent.add("content", params);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), postContent).send();
      IOTResponse<SetDayNightModeResponse> iotResponse = CommonCameraUtils
        .checkError(deviceResponse);

      if (iotResponse == null) {
        SetDayNightModeResponse setDayNightModeResponse = CommonCameraUtils
          .parseToObject(deviceResponse.getResponse(), SetDayNightModeResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS, setDayNightModeResponse);
      } else if (iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return setDayNightMode(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Asks the camera to scan for networks; the body is the bare string "Scan" rather than a form
   * map, so no token is placed in the body, yet a token-expired reply still runs the
   * refresh-and-retry path.
   */
  @Override
  public IOTResponse<ScanWiFiResponse> scanWiFi(
    IOTRequest<ScanWiFiRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/wireless_scan.fcgi";
      request.setLocalRequestUrl(url);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, "Scan", null).send();
      IOTResponse<ScanWiFiResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);

      if (iotResponse == null) {
        ScanWiFiResponse scanWiFiResponse = CommonCameraUtils
          .parseToObject(deviceResponse.getResponse(), ScanWiFiResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS, scanWiFiResponse);
      } else if (iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return scanWiFi(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Reads the current wireless settings with the bare body "Get" on /wireless_get.fcgi and parses
   * a successful reply into GetWiFiInfoResponse.
   */
  @Override
  public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(
    IOTRequest<GetWiFiInfoRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/wireless_get.fcgi";
      request.setLocalRequestUrl(url);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, "Get", null).send();
      IOTResponse<GetWiFiInfoResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);

      if (iotResponse == null) {
        GetWiFiInfoResponse scanWiFiResponse = CommonCameraUtils
          .parseToObject(deviceResponse.getResponse(), GetWiFiInfoResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS, scanWiFiResponse);
      } else if (iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return getWiFiInfo(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Copies each wireless field from the request into the form body unchanged; only HtExtCha is
   * converted, through Integer.toString, while the other values are passed as they are.
   */
  @Override
  public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(
    IOTRequest<SetWiFiInfoRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/wireless_set.fcgi";
      request.setLocalRequestUrl(url);

      SetWiFiInfoRequest setWiFiInfoRequest = request.getData();
      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("Enable", setWiFiInfoRequest.getEnable());
      body.put("Channel", setWiFiInfoRequest.getChannel());
      body.put("SSID", setWiFiInfoRequest.getSsid());
      body.put("Auth", setWiFiInfoRequest.getAuth());
      body.put("Encryp", setWiFiInfoRequest.getEncryp());
      body.put("WepKeyIndex", setWiFiInfoRequest.getWepKeyIndex());
      body.put("WepKey", setWiFiInfoRequest.getWepKey());
      body.put("WpaKey", setWiFiInfoRequest.getWpaKey());
      body.put("HtExtCha", Integer.toString(setWiFiInfoRequest.getHtExtCha()));
      body.put("SameAsHost", setWiFiInfoRequest.getSameAsHost());
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), null).send();
      IOTResponse<SetWiFiInfoResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);
      if (iotResponse == null) {
        SetWiFiInfoResponse setWiFiInfoResponse = new SetWiFiInfoResponse();
        return request.clone(IOTResponseStatus.SUCCESS, setWiFiInfoResponse);
      } else if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return setWiFiInfo(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Lists the system module names through /LINKIE.fcgi and returns them qualified with the domain
   * the device reports.
   */
  @Override
  public IOTResponse<GetSystemModuleNamesResponse> getSystemModuleNames(
    IOTRequest<GetSystemModuleNamesRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/LINKIE.fcgi";
      request.setLocalRequestUrl(url);
      // The query is the JSON {"system":{"get_module_names":{}}}; the form body carries it
      // Base64-encoded under "content" next to the token, and the LINKIE command carries the same
      // object unencoded.
      JsonObject systemObject = new JsonObject();
      JsonObject contentObject = new JsonObject();
      contentObject.add("get_module_names", new JsonObject());
      systemObject.add("system", contentObject);
      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("content", Utils.encodeBase64String(JsonUtils
        .toJson(systemObject)));

      JsonObject postContent = new JsonObject();
      postContent.addProperty("command", "LINKIE");
      postContent.add("content", systemObject);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), postContent).send();
      IOTResponse<GetSystemModuleNamesResponse> iotResponse = CommonCameraUtils
        .checkError(deviceResponse);
      if (iotResponse == null) {
        GetModuleNamesResponse getModuleNamesListResponse = CommonCameraUtils
          .parseToObject(deviceResponse.getResponse(), GetModuleNamesResponse.class);
        // The reply is parsed into GetModuleNamesResponse and the names are taken from its
        // content.system.get_module_names part.
        GetModuleNames getModuleNames = getModuleNamesListResponse.getContent()
          .getSystem().getGetModuleNames();
        String domain = getModuleNames.getDomain();
        List<String> names = getModuleNames.getNames();

        List<String> fullNames = new ArrayList<>();
        // With a non-empty domain, it is prefixed to every name, e.g. domain "d." and names
        // ["a","b"] become ["d.a","d.b"]; a null or empty domain leaves the list exactly as the
        // device sent it.
        if (!StringUtils.isEmpty(domain)) {
          for (String name : names) {
            fullNames.add(domain + name);
          }
          names = fullNames;
        }
        GetSystemModuleNamesResponse response = new GetSystemModuleNamesResponse();
        response.setModulesNames(names);
        return request.clone(IOTResponseStatus.SUCCESS, response);
      } else if (iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return getSystemModuleNames(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * The download-status and SD card operations delegate to LinkieCameraUtils with only the base
   * URL from localUrl, so endpoint paths, token handling and retries are up to that helper; unlike
   * the methods above, no checkRequired call or try/catch wraps them here.
   */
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
    DeviceContext context = request.getIotContext().getDeviceContext();
    return "https://" + context.getIPAddress() + ":" + context.getWebPort();
  }

  /**
   * Fetches modules and options for each requested module through /LINKIE.fcgi and, on success,
   * caches the camera-module part in LinkieManager for this user and device.
   */
  @Override
  public IOTResponse<GetModuleAndOptsResponse> getModuleAndOpts(
    IOTRequest<GetModuleAndOptsRequest> request
  ) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/LINKIE.fcgi";
      request.setLocalRequestUrl(url);

      GetModuleAndOptsRequest moduleAndOptsRequest = request.getData();
      List<String> modules = moduleAndOptsRequest.getModules();

      // Each requested name becomes a top-level key mapped to {"get_modules":{},"get_opts":{}},
      // e.g. ["video","audio"] yields {"video":{...},"audio":{...}}. Gson's JsonObject keeps one
      // entry per key, so a repeated name is queried once, and an empty list sends {}; a null list
      // throws and comes back through request.clone(e).
      JsonObject systemObject = new JsonObject();
      Iterator<String> iterator = modules.iterator();
      while (iterator.hasNext()) {
        String name = iterator.next();
        JsonObject subObject = new JsonObject();
        subObject.add("get_modules", new JsonObject());
        subObject.add("get_opts", new JsonObject());
        systemObject.add(name, subObject);
      }

      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("content", Utils.encodeBase64String(JsonUtils
        .toJson(systemObject)));

      JsonObject postContent = new JsonObject();
      postContent.addProperty("command", "LINKIE");
      postContent.add("content", systemObject);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), postContent).send();
      IOTResponse<GetModuleAndOptsResponse> iotResponse = CommonCameraUtils
        .checkError(deviceResponse);
      if (iotResponse == null) {
        GetModuleAndOptsResponse response = CommonCameraUtils
          .parseToObject(deviceResponse.getResponse(), GetModuleAndOptsResponse.class);
        // Only a non-null camera-module section is stored, so a reply without it does not call
        // putCameraModules at all.
        if (response.getCameraModules() != null) {
          LinkieManager.getInstance(iotContext.getUserContext()).putCameraModules(context, response.getCameraModules());
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
      } else if (iotResponse.getErrorCode() != null
        && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return getModuleAndOpts(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Remote-only: a context whose remote flag is null or false gets notSupported before anything is
   * sent.
   */
  @Override
  public IOTResponse<GetExtraInfoResponse> getExtraInfo(
    IOTRequest<GetExtraInfoRequest> request) {
    try {
      checkRequired(request);
      DeviceContextImpl context = request.getIotContext().getDeviceContext();
      if (context.isRemote() == null || !context.isRemote()) {
        return notSupported(request);
      }

      JsonObject postContent = new JsonObject();
      postContent.addProperty("command", "GET_EXTRA_INFO");
      postContent.add("content", new JsonObject());

      // The local flag is set to false on the shared device context and no form body is given, so
      // only the GET_EXTRA_INFO command is sent; the flag stays false afterwards, which sends a
      // later getLed on this context down its remote branch.
      context.setIsLocal(false);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, null, postContent).send();
      IOTResponse<GetExtraInfoResponse> iotResponse = CommonCameraUtils
        .checkError(deviceResponse);
      // The reply is parsed with parseResponse rather than parseToObject, and this path has no
      // token-expired retry, so any error is returned as checkError reported it.
      if (iotResponse == null) {
        GetExtraInfoResponse response = CommonCameraUtils
          .parseResponse(deviceResponse.getResponse(), GetExtraInfoResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS, response);
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Asks the camera to update firmware from fwUrl with an UPDATE_FW command; it forces the remote
   * path on the shared context and has no token refresh, so errors are returned as reported.
   */
  @Override
  public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> request) {
    try {
      checkRequired(request);
      DeviceContextImpl context = request.getIotContext()
        .getDeviceContext();
      UpdateFwRequest updateFwRequest = request.getData();
      JsonObject postContent = new JsonObject();
      postContent.addProperty("command", "UPDATE_FW");
      JsonObject updateContent = new JsonObject();
      updateContent.addProperty("fwUrl", updateFwRequest.getFwUrl());
      postContent.add("content", updateContent);

      context.setIsLocal(false);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, null, postContent).send();
      IOTResponse<UpdateFwResponse> iotResponse = CommonCameraUtils
        .checkError(deviceResponse);
      if (iotResponse == null) {
        UpdateFwResponse response = CommonCameraUtils
          .parseToObject(deviceResponse.getResponse(), UpdateFwResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS, response);
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Reads the LED state through one of two paths chosen by the context's local flag;
   * BooleanUtils.isTrue treats null as false, so an unset flag takes the remote path.
   */
  @Override
  public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();

      IOTResponse<GetLedResponse> iotResponse;
      if (BooleanUtils.isTrue(context.isLocal())) {
        String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
          + "/ledgetting.fcgi";
        request.setLocalRequestUrl(url);

        // Local path: the bare "Get" body on /ledgetting.fcgi, with the same refresh-and-retry on
        // an expired token as the other local operations.
        TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
          .getClient(request, "Get", null).send();

        iotResponse = CommonCameraUtils.checkError(deviceResponse);
        if (iotResponse == null) {
          GetLedResponse response = CommonCameraUtils.parseToObject(deviceResponse.getResponse(), GetLedResponse.class);
          return request.clone(IOTResponseStatus.SUCCESS, response);
        } else if (iotResponse.getErrorCode() != null
          && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {

          if (doRefreshToken(iotContext)) {
            if (request.isRetryAfterTokenExpired()) {
              request.setRetryAfterTokenExpired(false);
              return getLed(request);
            }
          } else {
            iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
            iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
            iotResponse.setMsg("Password incorrect or device token overload!");
          }
        }
      }
      else {
        // The remote path reuses GET_EXTRA_INFO and derives the LED state from its ledStatus: "ON"
        // in any letter case gives enable=1 and every other value gives 0, e.g. "on" gives 1 and
        // "OFF" gives 0. No token retry runs on this path.
        JsonObject postContent = new JsonObject();
        postContent.addProperty("command", "GET_EXTRA_INFO");
        postContent.add("content", new JsonObject());
        TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
          .getClient(request, null, postContent).send();
        iotResponse = CommonCameraUtils.checkError(deviceResponse);
        if (iotResponse == null) {
          GetExtraInfoResponse response = CommonCameraUtils
            .parseResponse(deviceResponse.getResponse(), GetExtraInfoResponse.class);
          GetLedResponse getLedResponse = new GetLedResponse();
          if (response.getLedStatus().equalsIgnoreCase("ON")) {
            getLedResponse.setEnable(1);
          }else {
            getLedResponse.setEnable(0);
          }
          return request.clone(IOTResponseStatus.SUCCESS, getLedResponse);
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Sends the LED state both as the raw number in the local form field and as a status string in
   * the LEDCONTROL command.
   */
  @Override
  public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
        + "/ledsetting.fcgi";
      request.setLocalRequestUrl(url);

      SetLedRequest setLedRequest = request.getData();
      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("enable", String.valueOf(setLedRequest.getEnable()));

      JsonObject postContent = new JsonObject();
      postContent.addProperty("command", "LEDCONTROL");
      JsonObject postLedContent = new JsonObject();
      // Only enable==1 maps to "ON"; any other number maps to "OFF" while the form body still
      // carries that number, e.g. enable=2 sends enable=2 in the form and status OFF in the
      // command.
      if (setLedRequest.getEnable() == 1) {
        postLedContent.addProperty("status", "ON");
      }
      else {
        postLedContent.addProperty("status", "OFF");
      }
      postContent.add("content", postLedContent);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
        .getClient(request, CommonCameraUtils.convertToStringForLocal(body), postContent).send();
      IOTResponse<SetLedResponse> iotResponse = CommonCameraUtils.checkError(deviceResponse);

      if (iotResponse == null) {
        SetLedResponse setLedResponse = new SetLedResponse();
        return request.clone(IOTResponseStatus.SUCCESS, setLedResponse);
      } else if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return setLed(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
          return iotResponse;
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Sets the encryption key through the local endpoint only: the local flag is forced to true and
   * the form body holds just EncryptKey, with no token; a successful reply is parsed into
   * SetEncryptKeyResponse.
   */
  @Override
  public IOTResponse<SetEncryptKeyResponse> setEncryptKey(IOTRequest<SetEncryptKeyRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContextImpl context = (DeviceContextImpl)iotContext.getDeviceContext();
      SetEncryptKeyRequest setEncryptKeyRequest = request.getData();
      String url = "https://"+ context.getIPAddress() + ":" + context.getWebPort()
              + "/setEncryptKey.fcgi";
      request.setLocalRequestUrl(url);
      ((DeviceContextImpl)iotContext.getDeviceContext()).setIsLocal(true);
      Map<String, String> body = new HashMap<>();
      body.put("EncryptKey", String.valueOf(setEncryptKeyRequest.getEncryptKey()));
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
              .getClient(request, CommonCameraUtils.convertToStringForLocal(body), null).send();
      IOTResponse<SetEncryptKeyResponse> iotResponse = CommonCameraUtils
              .checkError(deviceResponse);
      if (iotResponse == null) {
        SetEncryptKeyResponse setEncryptKeyResponse = CommonCameraUtils
                .parseToObject(deviceResponse.getResponse(), SetEncryptKeyResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS, setEncryptKeyResponse);
      } else if (iotResponse.getErrorCode() != null
              && iotResponse.getErrorCode() == TOKEN_EXPIRED_ERROR_CODE) {
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return setEncryptKey(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Sends a fixed flip change: request data is not read, the form carries the token with empty
   * flip and mirror fields, and the SET_IMAGE_FLIP command always carries mode "flip".
   */
  @Override
  public IOTResponse<SetVideoRotationStateResponse> setVideoRotationState(IOTRequest<SetVideoRotationStateRequest> request) {
    try {
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      DeviceContext context = iotContext.getDeviceContext();
      String url = "https://"+context.getIPAddress() + ":" + context.getWebPort()
              + "/setvideoctrls.fcgi";
      request.setLocalRequestUrl(url);

      Map<String, String> body = new HashMap<>();
      body.put("token", context.getDeviceToken());
      body.put("flip", "");
      body.put("mirror", "");
      JsonObject postContent = new JsonObject();
      postContent.addProperty("command", "SET_IMAGE_FLIP");
      JsonObject params = new JsonObject();
      params.addProperty("mode", "flip");
      postContent.add("content", params);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils
              .getClient(request, CommonCameraUtils.convertToStringForLocal(body), postContent).send();
      IOTResponse<SetVideoRotationStateResponse> iotResponse = CommonCameraUtils
              .checkError(deviceResponse);

      if (iotResponse == null) {
        SetVideoRotationStateResponse setVideoRotationStateResponse=new SetVideoRotationStateResponse();
        return request.clone(IOTResponseStatus.SUCCESS,setVideoRotationStateResponse);
      } else if (iotResponse.getErrorCode()!=null && iotResponse.getErrorCode()==TOKEN_EXPIRED_ERROR_CODE){
        if (doRefreshToken(iotContext)) {
          if (request.isRetryAfterTokenExpired()) {
            request.setRetryAfterTokenExpired(false);
            return setVideoRotationState(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    } catch (Exception e) {
      return request.clone(e);
    }
  }

  /**
   * Queries the two-way talk state for one terminal through a SPEAKER command whose inner command
   * is "doubletalk status" and whose appId is the terminal UUID; the remote path is forced on the
   * shared context.
   */
  @Override
  public IOTResponse<CheckDoubleTalkStateResponse> checkDoubleTalkState(IOTRequest<CheckDoubleTalkStateRequest> request) {
    try{
      checkRequired(request);
      IOTContext iotContext = request.getIotContext();
      CheckDoubleTalkStateRequest checkDoubleTalkStateRequest = request.getData();
      DeviceContextImpl context = (DeviceContextImpl)iotContext.getDeviceContext();
      context.setIsLocal(false);

      JsonObject postContent=new JsonObject();
      postContent.addProperty("command","SPEAKER");
      JsonObject params=new JsonObject();
      params.addProperty("command","doubletalk status");
      params.addProperty("appId",checkDoubleTalkStateRequest.getTerminalUUID());
      postContent.add("content",params);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) CommonCameraUtils.getClient(request,null,postContent).send();
      IOTResponse<CheckDoubleTalkStateResponse> iotResponse = CommonCameraUtils
              .checkError(deviceResponse);

      if(iotResponse==null){
        // A successful reply is parsed with parseResponse; an expired token refreshes and retries
        // once as in the local operations.
        CheckDoubleTalkStateResponse checkDoubleTalkStateResponse= CommonCameraUtils.parseResponse(deviceResponse.getResponse(),CheckDoubleTalkStateResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS,checkDoubleTalkStateResponse);
      }
      else if (iotResponse.getErrorCode()!=null && iotResponse.getErrorCode()==TOKEN_EXPIRED_ERROR_CODE){
        if(doRefreshToken(iotContext)){
          if(request.isRetryAfterTokenExpired()){
            request.setRetryAfterTokenExpired(false);
            return checkDoubleTalkState(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return  iotResponse;
    }catch (Exception e){
      return request.clone(e);
    }
  }

  /**
   * Logs in again with the username and plain password cached in the context, re-encoded to Base64
   * as loginDevice expects, and returns true only when that login succeeds and its token and
   * cookie are copied back into the context.
   */
  private boolean doRefreshToken(IOTContext iotContext) {
    DeviceContextImpl context = (DeviceContextImpl) iotContext.getDeviceContext();
    LoginDeviceRequest loginDeviceRequest = new LoginDeviceRequest();
    loginDeviceRequest.setUsername(context.getUsername());
    loginDeviceRequest.setPassword(Utils.encodeBase64String(context.getPassword()));
    IOTRequest<LoginDeviceRequest> request = new IOTRequest<>(iotContext, loginDeviceRequest);
    IOTResponse<LoginDeviceResponse> response = loginDevice(request);
    // Codes 1011 and 1003 are treated as a rejected password: a context holding only the MAC
    // address and passwordCorrect=false is merged into the cache so that this flag changes for the
    // device.
    if (response.getErrorCode() != null
            && (response.getErrorCode() == 1011 || response.getErrorCode() == 1003)) {

      DeviceContextImpl newContext = new DeviceContextImpl();
      newContext.setMacAddress(context.getMacAddress());
      newContext.setPasswordCorrect(false);
      DeviceCacheManagerImpl.getInstance(iotContext.getUserContext()).mergeDevice(newContext);
      // The fallback runs at most once: with a null password or one already equal to "admin" in
      // any case it stops with false; otherwise the password becomes "admin" and the recursive
      // call either succeeds or reaches this check with "admin" and stops. The context keeps
      // "admin" even if that login fails.
      if (context.getPassword() == null
              || "admin".equalsIgnoreCase(context.getPassword())) {
        return false;
      }
      // retry once with the default password
      context.setPassword("admin");
      return doRefreshToken(iotContext);
    }
    else if (response.getErrorCode() != null && response.getErrorCode() == -1) {
      return false;
    } else if (IOTResponseStatus.SUCCESS.equals(response.getStatus())) {
      // Token and cookie are copied from the login request's device context into the context the
      // caller holds, so the retried operation reads the new token when it rebuilds its body.
      DeviceContext newContext = request.getIotContext().getDeviceContext();
      context.setDeviceToken(newContext.getDeviceToken());
      context.setCookie(newContext.getCookie());
      return true;
    }
    // Any outcome that is neither SUCCESS nor one of the listed codes counts as a failed refresh.
    return false;
  }

  /**
   * Forwards the caller's prebuilt JSON command on the remote path without inspecting it and
   * parses the reply with parseResponse; an expired token triggers the same single refresh and
   * retry as the other operations.
   */
  @Override
  public IOTResponse<CommonPassthroughResponse> sendPassthrough(IOTRequest<CommonPassthroughRequest> request) {
    try{
      checkRequired(request);

      IOTContext iotContext=request.getIotContext();

      CommonPassthroughRequest commonPassthroughRequest= request.getData();

      DeviceContextImpl context=(DeviceContextImpl)iotContext.getDeviceContext();
      context.setIsLocal(false);

      TPDeviceResponse deviceResponse=(TPDeviceResponse) CommonCameraUtils.getClient(request,null,commonPassthroughRequest.getRequestContent()).send();
      IOTResponse<CommonPassthroughResponse> iotResponse=CommonCameraUtils.checkError(deviceResponse);

      if(iotResponse==null){
        CommonPassthroughResponse commonPassthroughResponse=CommonCameraUtils.parseResponse(deviceResponse.getResponse(),CommonPassthroughResponse.class);
        return request.clone(IOTResponseStatus.SUCCESS,commonPassthroughResponse);
      }
      else if(iotResponse.getErrorCode() !=null && iotResponse.getErrorCode()==TOKEN_EXPIRED_ERROR_CODE){
        if(doRefreshToken(iotContext)){
          if(request.isRetryAfterTokenExpired()){
            request.setRetryAfterTokenExpired(false);
            return  sendPassthrough(request);
          }
        } else {
          iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
          iotResponse.setErrorCode(TOKEN_EXPIRED_ERROR_CODE);
          iotResponse.setMsg("Password incorrect or device token overload!");
        }
      }
      return iotResponse;
    }catch (Exception e){
      return request.clone(e);
    }
  }

  /**
   * Fixed type string reported by every instance of this driver.
   */
  @Override
  public String getDeviceType() {
    return "IOT.IPCAMERA";
  }
}
