package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.ListingResponse;
import com.jaltatia.iot.devices.common.Firmware;

/**
 * Result of the "getIntlFwList" method of the app server.
 */
public class GetIntlFwListResponse extends ListingResponse<Firmware> {
}
