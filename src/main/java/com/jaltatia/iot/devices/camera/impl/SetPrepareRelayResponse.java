/*
 * Response subclass that declares nothing beyond what Response provides.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Response;

public class SetPrepareRelayResponse extends Response {
}
