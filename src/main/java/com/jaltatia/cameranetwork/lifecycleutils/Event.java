/*
 * Wrapper that hands its non-null content out once: the first getContentIfNotHandled returns it
 * and marks it handled, and later calls return null.
 */
package com.jaltatia.cameranetwork.lifecycleutils;

public class Event<T> {
    private T content;

    private boolean handled = false;

    public Event(T content) {
        // Because null is forbidden, a null from getContentIfNotHandled always means the content
        // was already handled.
        if (content == null)
            throw new IllegalArgumentException("null values in Event are not allowed.");

        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        } else {
            handled = true;
            return content;
        }
    }

    /** Returns the content whether or not it was handed out already. */
    public T peekContent() {
        return content;
    }

    public boolean hasBeenHandled() {
        return handled;
    }
}
