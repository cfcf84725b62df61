/*
 * Empty class whose only member is a no-argument constructor.
 */
package com.jaltatia.decosmart.common.event;

public class CloudDiscoveryOnceEvent {
    public CloudDiscoveryOnceEvent() {
    }
}
