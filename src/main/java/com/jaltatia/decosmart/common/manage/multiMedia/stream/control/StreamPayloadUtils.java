/*
 * Converts control-channel JSON with one shared Gson instance: plain conversions both ways for any
 * type, and toNotification, which turns a received notification payload into a
 * StreamControlNotification whose body is typed by its event type.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.CommonPayload;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.StreamControlNotification;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.ChannelMotorStatus;

/**
 * JSON of the control channel.
 */
public class StreamPayloadUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object payload) {
        return GSON.toJson(payload);
    }

    /**
     * The notification's params carry "event_type" and, under the same name, the event's body.
     * Returns null when there is no event type.
     */
    public static StreamControlNotification toNotification(CommonPayload payload) {
        JsonObject params = payload.getParams();
        if (params == null || !params.has("event_type")) {
            return null;
        }
        String eventType = params.get("event_type").getAsString();
        // The body sits under a key equal to the event type, so for event_type "stream_status" it
        // is read from params.stream_status; it is null when that key is missing.
        JsonElement body = params.get(eventType);
        Object result = body;
        if ("channel_motor_status".equals(eventType) && body != null) {
            result = GSON.fromJson(body, ChannelMotorStatus.class);
        } else if (body != null && body.isJsonPrimitive()) {
            result = body.getAsString();
        }
        return new StreamControlNotification(eventType, result);
    }
}
