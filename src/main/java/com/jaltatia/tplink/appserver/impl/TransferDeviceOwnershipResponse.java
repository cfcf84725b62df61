package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "transferDeviceOwnership" method of the app server.
 */
public class TransferDeviceOwnershipResponse extends Response {
}
