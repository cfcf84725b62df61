package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.app.AppVersionInfo;
import com.jaltatia.iot.common.ListingResponse;

/**
 * Result of the "getAppVersions" method of the app server.
 */
public class GetAppVersionsResponse extends ListingResponse<AppVersionInfo> {
}
