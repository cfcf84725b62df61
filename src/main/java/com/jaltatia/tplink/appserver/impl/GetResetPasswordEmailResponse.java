package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "getResetPasswordEmail" method of the app server.
 */
public class GetResetPasswordEmailResponse extends Response {
}
