package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "postPushInfo" method of the app server.
 */
public class PostPushInfoResponse extends Response {
}
