/*
 * Acts as one device's StreamControlCallback: it numbers outgoing requests from one counter, keeps
 * only the latest response, and routes each notification by event type to the
 * StreamNotificationCallback set on it. reset zeroes the counter and drops the stored response
 * before a new stream.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.StreamPayloadUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.CommonPayload;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.StreamControlNotification;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.StreamControlRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.ChannelMotorStatus;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.MotorStatus;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.StreamNotificationCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.StreamStatus;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.Request;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The control side of one device's stream: numbers the requests sent on it and hands the
 * device's notifications to the notification callback by kind.
 */
public class StreamControlClient implements StreamControlCallback {
    /**
     * Starts at zero and is incremented before use, so the first request after construction or
     * reset gets seq 1.
     */
    private final AtomicInteger seq = new AtomicInteger(0);
    private StreamNotificationCallback notificationCallback;
    private CommonPayload lastResponse;

    public void setNotificationCallback(StreamNotificationCallback notificationCallback) {
        this.notificationCallback = notificationCallback;
    }

    /**
     * Starts the numbering again and forgets the last response, for a new stream.
     */
    public void reset() {
        seq.set(0);
        lastResponse = null;
    }

    /**
     * The request as JSON, with the next sequence number.
     */
    public String toRequest(Request request) {
        StreamControlRequest<Request> controlRequest = new StreamControlRequest<>(request);
        controlRequest.setSeq(getCurrentSeq());
        return StreamPayloadUtils.toJson(controlRequest);
    }

    public CommonPayload getLastResponse() {
        return lastResponse;
    }

    /**
     * The number for the request about to be sent: each call takes the next one.
     */
    @Override
    public int getCurrentSeq() {
        return seq.incrementAndGet();
    }

    @Override
    public void onResponse(CommonPayload payload) {
        // Overwrites any earlier response without comparing its seq to the request that was sent.
        lastResponse = payload;
    }

    @Override
    public void onNotification(String mac, StreamControlNotification notification) {
        // Read once into a local so the null check and the dispatch below use the same callback;
        // with none set, notifications are dropped.
        StreamNotificationCallback callback = notificationCallback;
        if (callback == null) {
            return;
        }
        Object result = notification.getResult();
        if ("channel_motor_status".equals(notification.getEventType())) {
            // Only the first status in the list is forwarded; an empty or missing list, or a body
            // not parsed as ChannelMotorStatus, reports nothing.
            List<String> status = result instanceof ChannelMotorStatus ? ((ChannelMotorStatus) result).getStatus() : null;
            if (status != null && !status.isEmpty()) {
                callback.onMotorStatus(mac, MotorStatus.fromValue(status.get(0)));
            }
        } else if ("stream_status".equals(notification.getEventType())) {
            // String.valueOf turns a null body into the text "null" before it is looked up.
            callback.onStreamStatus(mac, StreamStatus.fromValue(String.valueOf(result)));
        } else if ("lens_mask".equals(notification.getEventType())) {
            // True only when the body is exactly the string "on"; any other value, including null,
            // reports false.
            callback.onBooleanResult(mac, "on".equals(result));
        } else if (result instanceof String) {
            callback.onStringResult(mac, (String) result);
        }
    }
}
