package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "updateAccountInfo" method of the app server.
 */
public class UpdateAccountInfoResponse extends Response {
}
