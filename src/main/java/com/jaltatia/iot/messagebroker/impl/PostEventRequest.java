/*
 * Request for the postEvent method, carrying an event's id, type, name, payload of type T and
 * timestamp through plain getters and setters.
 */
package com.jaltatia.iot.messagebroker.impl;

import com.jaltatia.iot.common.Request;

public class PostEventRequest<T> extends Request {

    private String id;
    private String type;
    private String name;
    private T data;
    /**
     * Boxed, so an unset timestamp reads as null.
     */
    private Long timestamp;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Always "postEvent", the same key under which MessageBrokerRequestFactory registers this
     * class.
     */
    @Override
    public String getMethod() {
        return "postEvent";
    }
}
