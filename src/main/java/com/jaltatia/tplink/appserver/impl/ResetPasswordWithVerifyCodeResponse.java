package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "resetPasswordWithVerifyCode" method of the app server.
 */
public class ResetPasswordWithVerifyCodeResponse extends Response {
}
