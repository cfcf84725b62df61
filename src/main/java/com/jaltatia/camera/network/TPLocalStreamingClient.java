/*
 * Streams media straight from a camera on the local network. The URL is the device IP on port 8080
 * at /stream/video/mixed, with query parameters taken from the streaming context. Requests carry
 * an HTTP Basic Authorization header built from the device credentials.
 */
package com.jaltatia.camera.network;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.TextUtils;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.devices.camera.impl.VideoResolution;

import java.util.HashMap;
import java.util.Map;

public class TPLocalStreamingClient extends TPHttpStreamingClient {
    private static SDKLogger logger = SDKLogger.getLoggerFor(TPLocalStreamingClient.class);

    public TPLocalStreamingClient(IOTContext iotContext, TPStreamingContext streamingContext) {
        this.iotContext = iotContext;
        this.streamingContext = streamingContext;
    }

    /**
     * Joins only the non-empty settings, adding "&" only after an earlier one, so no stray
     * separators appear. With the defaults H264, 1080P and AAC the result is
     * "video=H264&resolution=" plus the resolution value, then "&audio=AAC". With all three unset
     * it is empty.
     */
    private String buildQueryString() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(streamingContext.getVideo())) {
            builder.append("video=").append(streamingContext.getVideo());
        }
        VideoResolution resolution = streamingContext.getResolution();
        if (resolution != null) {
            if (builder.length()>0) {
                builder.append("&");
            }
            builder.append("resolution=").append(resolution.getValue());
        }
        if (!TextUtils.isEmpty(streamingContext.getAudio())) {
            if (builder.length()>0) {
                builder.append("&");
            }
            builder.append("audio=").append(streamingContext.getAudio());
        }
        return builder.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        StringBuilder authBuilder = new StringBuilder();
        // The password is Base64-encoded on its own, joined as username:encodedPassword, and the
        // whole string is encoded again. The device therefore receives the password encoded twice.
        authBuilder
                .append(iotContext.getDeviceContext().getUsername())
                .append(":")
                .append(Utils.encodeBase64String(iotContext.getDeviceContext().getPassword()));
        headers.put(
                "Authorization",
                "Basic " + Utils.encodeBase64String(authBuilder.toString()));
        return headers;
    }

    @Override
    public String getUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        // The "?" is always appended, so an empty query string leaves the URL ending in "?".
        urlBuilder
                .append("http://")
                .append(iotContext.getDeviceContext().getIPAddress())
                .append(":8080/stream/video/mixed?")
                .append(buildQueryString());
        return urlBuilder.toString();
    }
}
