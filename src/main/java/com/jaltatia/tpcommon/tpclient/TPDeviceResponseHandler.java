/*
 * Abstract response handler that adds no members to the network ResponseHandler contract.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.network.response.ResponseHandler;

public abstract class TPDeviceResponseHandler implements ResponseHandler {
}
