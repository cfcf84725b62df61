package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "removeDeviceUser" method of the app server.
 */
public class RemoveDeviceUserResponse extends Response {
}
