package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "getFwDownloadProgress" method of the app server.
 */
public class GetFwDownloadProgressResponse extends Response {
}
