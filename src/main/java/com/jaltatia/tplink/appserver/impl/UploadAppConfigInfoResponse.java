package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "uploadAppConfigInfo" method of the app server.
 */
public class UploadAppConfigInfoResponse extends Response {
}
