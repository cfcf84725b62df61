/*
 * Builds Linkie camera commands, sends them to the device over a local HTTP client or the cloud
 * client, and turns the replies into typed IOTResponse objects. Each public operation follows the
 * same order: build a LinkieCameraCommand, send it through sendCommand, check the transport-level
 * error, parse the reply into a LinkieCameraCommand with getResponse, check the inner method's
 * err_code, and then copy its fields into the SDK response type. Any exception along the way,
 * including a null parsed reply, is returned as an error response by request.clone(e).
 */
package com.jaltatia.camera.linkie.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltatia.camera.common.api.CommonCameraUtils;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.device.DeviceClient;
import com.jaltatia.iot.devices.common.DeviceResponse;
import com.jaltatia.iot.devices.common.GetDownloadStatusRequest;
import com.jaltatia.iot.devices.common.GetDownloadStatusResponse;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateRequest;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateResponse;
import com.jaltatia.iot.devices.common.SetSdcardFormatRequest;
import com.jaltatia.iot.devices.common.SetSdcardFormatResponse;
import com.jaltatia.tpcommon.model.smartlife.iot.Method;
import com.jaltatia.tpcommon.tpclient.TPClientUtils;
import com.jaltatia.tpcommon.tpclient.TPCloudClient;
import com.jaltatia.tpcommon.tpclient.TPDeviceResponse;
import com.jaltatia.tpcommon.tpclient.TPHTTPClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

public class LinkieCameraUtils extends TPClientUtils{

    private static final SDKLogger logger = SDKLogger.getLoggerFor(LinkieCameraUtils.class);

    /**
     * A null isLocal flag counts as remote. In sendCommand, the local client receives the encoded
     * request body as its moduleName argument, and the cloud client receives the command object
     * itself.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, String moduleName, LinkieCommand command) {
        Boolean isLocal = Utils.orDefault(iotRequest.getIotContext().getDeviceContext().isLocal(), false);
        if (isLocal) return new TPHTTPClient(iotRequest, moduleName);
        return new TPCloudClient(iotRequest, command);
    }

    /**
     * Sends a command to the camera's LINKIE.fcgi under baseUrl ("http://ip:port"): locally as
     * the Base64 of its JSON beside the device token, remotely as the command itself.
     */
    public static TPDeviceResponse sendCommand(IOTRequest iotRequest, String baseUrl, LinkieCameraCommand command) {
        // The URL is set on the request for every call, although only the local client builds its
        // body from the token and content map.
        iotRequest.setLocalRequestUrl(baseUrl + "/LINKIE.fcgi");
        Map<String, String> body = new HashMap<>();
        body.put("token", iotRequest.getIotContext().getDeviceContext().getDeviceToken());
        body.put("content", Utils.encodeBase64String(command.toString()));
        // convertToStringForLocal turns the token/content map into the body string the local
        // client posts.
        return (TPDeviceResponse) getClient(iotRequest, CommonCameraUtils.convertToStringForLocal(body), command).send();
    }

    public static IOTResponse<GetDownloadStatusResponse> getDownloadStatus(IOTRequest<GetDownloadStatusRequest> request, String baseUrl) {
        try {
            LinkieCameraCommand command = new LinkieCameraCommand();
            command.update = new LinkieCameraCommand.Update(new LinkieCameraCommand.Update.GetDownloadStatus());
            TPDeviceResponse tpDeviceResponse = sendCommand(request, baseUrl, command);
            // The transport check runs before parsing; a null result from checkError means the
            // call went through.
            IOTResponse<GetDownloadStatusResponse> response = checkError(tpDeviceResponse);
            if (response != null) return response;
            // If the reply holds neither "content" nor "responseData", getResponse returns null
            // and this dereference throws, which the catch below turns into an error response.
            LinkieCameraCommand.Update.GetDownloadStatus status = getResponse(tpDeviceResponse.getResponse()).update.get_download_status;
            // The inner GetDownloadStatus is a Method, so its own err_code is checked separately
            // from the transport result.
            response = checkError(status);
            if (response != null) return response;
            GetDownloadStatusResponse downloadStatusResponse = new GetDownloadStatusResponse();
            downloadStatusResponse.setDownloadRatio(status.ratio);
            downloadStatusResponse.setStatus(status.status);
            return request.clone(IOTResponseStatus.SUCCESS, downloadStatusResponse);
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    public static IOTResponse<SetSdcardFormatResponse> setSdcardFormat(IOTRequest<SetSdcardFormatRequest> request, String baseUrl) {
        try {
            LinkieCameraCommand.Sdcard.SetFormatSdcard format = new LinkieCameraCommand.Sdcard.SetFormatSdcard();
            // The requested file system is passed to the device unchanged.
            format.file_system = request.getData().getFileSystem();
            LinkieCameraCommand command = new LinkieCameraCommand();
            command.sdcard = new LinkieCameraCommand.Sdcard(format);
            TPDeviceResponse tpDeviceResponse = sendCommand(request, baseUrl, command);
            IOTResponse<SetSdcardFormatResponse> response = checkError(tpDeviceResponse);
            if (response != null) return response;
            // Only the inner set_format_sd_card error is checked; on success an empty
            // SetSdcardFormatResponse is returned.
            response = checkError(getResponse(tpDeviceResponse.getResponse()).sdcard.set_format_sd_card);
            if (response != null) return response;
            return request.clone(IOTResponseStatus.SUCCESS, new SetSdcardFormatResponse());
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    public static IOTResponse<GetSdcardFormatStateResponse> getSdcardFormatState(IOTRequest<GetSdcardFormatStateRequest> request, String baseUrl) {
        try {
            LinkieCameraCommand command = new LinkieCameraCommand();
            command.sdcard = new LinkieCameraCommand.Sdcard(new LinkieCameraCommand.Sdcard.GetFormatSdcard());
            TPDeviceResponse tpDeviceResponse = sendCommand(request, baseUrl, command);
            IOTResponse<GetSdcardFormatStateResponse> response = checkError(tpDeviceResponse);
            if (response != null) return response;
            LinkieCameraCommand.Sdcard.GetFormatSdcard state = getResponse(tpDeviceResponse.getResponse()).sdcard.get_format_sd_card;
            response = checkError(state);
            if (response != null) return response;
            GetSdcardFormatStateResponse formatStateResponse = new GetSdcardFormatStateResponse();
            // A missing progress value becomes 0, and a missing is_formatting flag counts as
            // false, because BooleanUtils.isTrue treats null as false.
            formatStateResponse.setFormatProgress(Utils.orDefault(state.format_progress, 0));
            formatStateResponse.setFormatting(BooleanUtils.isTrue(state.is_formatting));
            formatStateResponse.setFileSystem(state.file_system);
            return request.clone(IOTResponseStatus.SUCCESS, formatStateResponse);
        } catch (Exception e) {
            return request.clone(e);
        }
    }

    /**
     * Reads "content" first and "responseData" only when "content" is absent. It re-serializes the
     * chosen element to JSON text before Gson maps it onto LinkieCameraCommand, and returns null
     * when neither key exists.
     */
    public static LinkieCameraCommand getResponse(String responseBody) {
        JsonObject jsonObject = Utils.toJsonObject(responseBody);
        String data = null;
        if (jsonObject.has("content")) {
            data = jsonObject.get("content").toString();
        } else  if (jsonObject.has("responseData")) {
            data = jsonObject.get("responseData").toString();
        }
        if (data != null) {
            return Utils.fromJson(data, LinkieCameraCommand.class);
        }
        return null;
    }

    /**
     * 校验返回错误
     */
    public static IOTResponse checkError(TPDeviceResponse response, Method method) {
        // The outer transport check takes precedence. The method's err_code is consulted only when
        // the transport reported no error.
        IOTResponse iotResponse = checkError(response);
        if (iotResponse != null) return iotResponse;
        //内层错误单独处理
        return checkError(method);
    }

    /**
     * 校验返回错误（兼容多方法，单返回结构）
     */
    public static IOTResponse checkMultiError(TPDeviceResponse response) {
        // Delegates directly to the transport check and inspects no per-method error code.
        return checkError(response);
    }

    /**
     * 校验返回错误
     */
    public static IOTResponse checkError(TPDeviceResponse response) {
        // Checks in a fixed order: a client exception gives ERROR, a non-SUCCESS cloud status
        // gives FAILED with the cloud message, code and data, and a device body error code gives
        // FAILED. A null result means none of these applied.
        if (response.getException() != null) {
            return new IOTResponse(IOTResponseStatus.ERROR, response.getException());
        } else if (response.getCloudResponse() != null && response.getCloudResponse().getStatus() != IOTResponseStatus.SUCCESS) {
            IOTResponse iotResponse = new IOTResponse();
            iotResponse.setStatus(IOTResponseStatus.FAILED);
            iotResponse.setMsg(response.getCloudResponse().getMsg());
            iotResponse.setErrorCode(response.getCloudResponse().getErrorCode());
            if (response.getCloudResponse().getData() != null)
                iotResponse.setData(response.getCloudResponse().getData());
            return iotResponse;
        } else if (response.getResponse() != null) {
            DeviceResponse deviceResponse = parseToObject(response.getResponse(), DeviceResponse.class);
            // Codes 0 and 200 both mean success, and a body without errorCode passes. For example,
            // errorCode -1 yields FAILED with code -1 and the device message.
            if (deviceResponse.getErrorCode() != null
                    && deviceResponse.getErrorCode() != 0
                    && deviceResponse.getErrorCode() != 200) {
                IOTResponse iotResponse = new IOTResponse();
                iotResponse.setStatus(IOTResponseStatus.FAILED);
                iotResponse.setErrorCode(deviceResponse.getErrorCode());
                iotResponse.setMsg(deviceResponse.getMsg());
                return iotResponse;
            }
        }
        return null;
    }

    /**
     * 单个方法校验错误码，有值返回，无值返回null
     */
    public static IOTResponse checkError(Method method) {
        // A null method or a null or zero err_code counts as success and yields null.
        if (method != null
                && method.err_code != null
                && method.err_code != 0) {
            IOTResponse iotResponse = new IOTResponse();
            iotResponse.setStatus(IOTResponseStatus.FAILED);
            iotResponse.setErrorCode(method.err_code);
            iotResponse.setMsg(method.err_msg);
            return iotResponse;
        }
        return null;
    }

    /**
     * Parse json string to object
     * @param data the json to be parsed
     * @param type  the class of object to be converted to
     */
    public static <T> T parseToObject(String data, Class<T> type) {
        // A new Gson instance is created on each call. Fields missing from the JSON stay at their
        // Java defaults.
        return new Gson().fromJson(data, type);
    }

}
