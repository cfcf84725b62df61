package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "resendRegEmail" method of the app server.
 */
public class ResendRegEmailResponse extends Response {
}
