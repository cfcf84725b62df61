/*
 * Static helpers for camera device calls. getClient chooses a local HTTP client or a cloud client
 * from the device context. checkError turns a TPDeviceResponse into a failure IOTResponse, or
 * returns null when it finds no error. The remaining methods build URL-encoded query strings,
 * convert between objects and JSON with Gson, and unwrap a responseData/msg envelope into a typed
 * object.
 */
package com.jaltatia.camera.common.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.device.DeviceClient;
import com.jaltatia.iot.devices.common.DeviceResponse;
import com.jaltatia.tpcommon.tpclient.TPClientUtils;
import com.jaltatia.tpcommon.tpclient.TPCloudClient;
import com.jaltatia.tpcommon.tpclient.TPDeviceResponse;
import com.jaltatia.tpcommon.tpclient.TPHTTPClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class CommonCameraUtils extends TPClientUtils {

    /**
     * get http client
     *
     * @param context client执行上下文
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest context, Object localClientBuilder, Object cloudClientBuilder) {
        // false is the fallback passed to Utils.orDefault, so only a local flag that resolves to
        // true selects TPHTTPClient.
        boolean isLocal = Utils.orDefault(context.getIotContext().getDeviceContext().isLocal(), false);
        if (isLocal) {
            return new TPHTTPClient(context, localClientBuilder);
        } else {
            return new TPCloudClient(context, cloudClientBuilder);
        }
    }

    /**
     * 检查是否有错误信息并封装成response
     */
    public static IOTResponse checkError(TPDeviceResponse originResponse) {
        // A null return means no error was detected. The checks run in priority order: exception
        // first, then the cloud status, then the device body.
        IOTResponse response = null;
        if (originResponse.getException() != null) {
            // A transport exception becomes ERROR, and the cloud and device bodies are not
            // examined.
            response = new IOTResponse(IOTResponseStatus.ERROR, originResponse.getException());
        } else if (originResponse.getCloudResponse() != null && originResponse.getCloudResponse().getStatus() != IOTResponseStatus.SUCCESS) {
            // A cloud response whose status is not SUCCESS becomes FAILED. Its msg and error code
            // are copied, and its data is copied only when present.
            response = new IOTResponse();
            response.setStatus(IOTResponseStatus.FAILED);
            response.setMsg(originResponse.getCloudResponse().getMsg());
            response.setErrorCode(originResponse.getCloudResponse().getErrorCode());
            if (originResponse.getCloudResponse().getData() != null) {
                response.setData(originResponse.getCloudResponse().getData());
            }
        } else if (originResponse.getResponse() != null) {
            String content = originResponse.getResponse();
            // The body may hold two JSON objects joined by "}&&{", and only the first is kept.
            // Example: for {"a":1}&&{"b":2}, indexOf gives 6, so substring(0, 7) yields {"a":1}.
            if (content.contains("}&&{")) {
                content = content.substring(0, content.indexOf("}&&{") + 1);
            }
            // Gson returns null for empty input, which leaves errorCode null. Non-JSON text makes
            // Gson throw.
            DeviceResponse deviceResponse = parseToObject(content, DeviceResponse.class);
            Integer errorCode = deviceResponse == null ? null : deviceResponse.getErrorCode();
            // An error code of null, 0 or 200 counts as success and leaves the response null. Any
            // other code, for example -1, produces FAILED with that code and the device message.
            if (!(errorCode == null || errorCode == 0 || errorCode == 200)) {
                response = new IOTResponse();
                response.setStatus(IOTResponseStatus.FAILED);
                response.setErrorCode(errorCode);
                response.setMsg(deviceResponse.getMsg());
            }
        }
        return response;
    }

    /**
     * 功能描述 : 将String类型的参数转换为本地URL的请求
     */
    public static String convertToStringForLocal(Map<String, String> params) {
        // Keys are appended raw and values are URL-encoded as UTF-8. Entries with a null value are
        // skipped, and the pair order follows the map's keySet iteration. Example: {a="x y",
        // b=null} yields "a=x+y". An empty map yields "".
        StringBuilder builder = new StringBuilder();
        String encode;
        for (String key : params.keySet()) {
            try {
                if (params.get(key) != null) {
                    encode = URLEncoder.encode(params.get(key), "UTF-8");
                    builder.append(key).append("=").append(encode).append("&");
                }
            } catch (UnsupportedEncodingException e) {
            }
        }
        // drop the trailing "&", if any parameter was appended
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static String parseToStr(Object obj) {
        Gson gson = new Gson();
        // A new Gson instance is created on every call, for both serialising and parsing.
        return gson.toJson(obj);
    }

    public static <T> T parseToObject(String str, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(str, clazz);
    }

    public static <T> T parseResponse(String response, Class<T> clazz) {
        // Example: {"responseData":{"msg":{"k":1}}} parses {"k":1}. Without msg, the whole
        // responseData object is parsed. Without responseData, the result is null. msg must be a
        // JSON object, or getAsJsonObject throws.
        JsonObject jsonResponse = Utils.toJsonObject(response);
        if (jsonResponse.has("responseData")) {
            JsonObject responseData = jsonResponse.getAsJsonObject("responseData");

            if (responseData.has("msg")) {
                return parseToObject(responseData.getAsJsonObject("msg").toString(), clazz);
            }
            return parseToObject(responseData.toString(), clazz);
        }
        return null;
    }
}
