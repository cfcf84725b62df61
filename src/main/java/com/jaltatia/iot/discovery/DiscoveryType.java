/*
 * Two discovery kinds, LOCAL and CLOUD, with ordinals 0 and 1.
 */
package com.jaltatia.iot.discovery;

public enum DiscoveryType {
    LOCAL, CLOUD
}
