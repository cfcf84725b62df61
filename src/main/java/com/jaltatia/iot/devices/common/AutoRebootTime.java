/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.jaltatia.iot.devices.common;

public class AutoRebootTime {
}
