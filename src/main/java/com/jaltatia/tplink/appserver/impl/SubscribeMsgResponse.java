package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "subscribeMsg" method of the app server.
 */
public class SubscribeMsgResponse extends Response {
}
