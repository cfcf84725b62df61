package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "changePhone" method of the app server.
 */
public class ChangePhoneResponse extends Response {
}
