/*
 * Read-only log event with an event code, a priority and message text; nothing here assigns them.
 */
package com.jaltatia.libtputility.serializablelogger;

public class ConcealLogEvent {

    private int eventCode;


    private int priority;

    /**
     * 日志内容
     */
    private String message;

    public int getEventCode() {
        return eventCode;
    }

    public int getPriority() {
        return priority;
    }

    public String getMessage() {
        return message;
    }
}
