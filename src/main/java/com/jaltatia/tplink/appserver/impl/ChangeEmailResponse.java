package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "changeEmail" method of the app server.
 */
public class ChangeEmailResponse extends Response {
}
