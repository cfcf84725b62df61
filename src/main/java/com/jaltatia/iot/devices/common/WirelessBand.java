/*
 * Enum named WirelessBand that declares no constants, so it has no values.
 */
package com.jaltatia.iot.devices.common;

public enum WirelessBand {
}
