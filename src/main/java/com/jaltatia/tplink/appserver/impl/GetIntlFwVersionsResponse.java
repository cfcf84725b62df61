package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.ListingResponse;
import com.jaltatia.iot.devices.common.Firmware;

/**
 * Result of the "getIntlFwVersions" method of the app server.
 */
public class GetIntlFwVersionsResponse extends ListingResponse<Firmware> {
}
