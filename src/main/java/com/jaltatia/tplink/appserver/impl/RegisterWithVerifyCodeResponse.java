package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "registerWithVerifyCode" method of the app server.
 */
public class RegisterWithVerifyCodeResponse extends Response {
}
