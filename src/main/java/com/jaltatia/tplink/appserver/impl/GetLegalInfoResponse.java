package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "getLegalInfo" method of the app server.
 */
public class GetLegalInfoResponse extends Response {
}
