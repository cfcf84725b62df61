/*
 * Response for postEvent that lists IotEvent objects. The list starts empty, so getEvents returns
 * an empty list rather than null unless setEvents is given null.
 */
package com.jaltatia.iot.messagebroker.impl;

import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.events.IotEvent;

import java.util.ArrayList;
import java.util.List;

public class PostEventResponse extends Response {
    private List<IotEvent> events = new ArrayList<>();

    public static class Builder {
    }

    public List<IotEvent> getEvents() {
        return events;
    }

    public void setEvents(List<IotEvent> events) {
        this.events = events;
    }



}
