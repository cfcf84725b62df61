package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "checkVerifyCode" method of the app server.
 */
public class CheckVerifyCodeResponse extends Response {
}
