package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "setBadge" method of the app server.
 */
public class SetBadgeResponse extends Response {
}
