package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "getVerifyCode" method of the app server.
 */
public class GetVerifyCodeResponse extends Response {
}
