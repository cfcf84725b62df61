package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.ListingResponse;
import com.jaltatia.iot.context.DeviceContextImpl;

/**
 * Result of the "getDeviceList" method of the app server.
 */
public class GetDeviceListResponse extends ListingResponse<DeviceContextImpl> {
}
