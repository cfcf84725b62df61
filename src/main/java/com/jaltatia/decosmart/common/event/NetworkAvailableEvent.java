/*
 * Wraps one boolean availability flag, set in the constructor and changeable later through its
 * setter.
 */
package com.jaltatia.decosmart.common.event;

public class NetworkAvailableEvent {
    private boolean available;

    public NetworkAvailableEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
