package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "modifyCloudPassword" method of the app server.
 */
public class ModifyCloudPasswordResponse extends Response {
}
