package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "unbindDevice" method of the app server.
 */
public class UnbindDeviceResponse extends Response {
}
