package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "addDeviceUser" method of the app server.
 */
public class AddDeviceUserResponse extends Response {
}
