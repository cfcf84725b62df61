package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "checkPassword" method of the app server.
 */
public class CheckPasswordResponse extends Response {
}
