package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "register" method of the app server.
 */
public class RegisterResponse extends Response {
}
