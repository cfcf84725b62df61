package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "setAlias" method of the app server.
 */
public class SetAliasResponse extends Response {
}
