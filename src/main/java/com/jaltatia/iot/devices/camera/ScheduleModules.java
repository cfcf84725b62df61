/*
 * Empty class; it declares no fields, constructors or methods of its own.
 */
package com.jaltatia.iot.devices.camera;

public class ScheduleModules {
}
