package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "logout" method of the app server.
 */
public class LogoutResponse extends Response {
}
