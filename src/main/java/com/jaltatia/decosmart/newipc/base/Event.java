package com.jaltatia.decosmart.newipc.base;

/**
 * A value handed out once through LiveData: the screens' name for
 * com.jaltatia.cameranetwork.lifecycleutils.Event.
 */
public class Event<T> extends com.jaltatia.cameranetwork.lifecycleutils.Event<T> {

    public Event(T content) {
        super(content);
    }
}
