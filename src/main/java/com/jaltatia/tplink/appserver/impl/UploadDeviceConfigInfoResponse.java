package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "uploadDeviceConfigInfo" method of the app server.
 */
public class UploadDeviceConfigInfoResponse extends Response {
}
