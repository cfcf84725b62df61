package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common;

/**
 * A notification of the control channel: its event type and the event's body, typed by the event
 * (ChannelMotorStatus for "channel_motor_status").
 */
public class StreamControlNotification {
    private String eventType;
    private Object result;

    public StreamControlNotification(String eventType, Object result) {
        this.eventType = eventType;
        this.result = result;
    }

    public String getEventType() {
        return eventType;
    }

    public Object getResult() {
        return result;
    }
}
