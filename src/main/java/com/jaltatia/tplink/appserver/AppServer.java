/*
 * Exposes only passthrough; code typed as AppServer cannot call AbstractAppServer's other handlers
 * or invoke.
 */
package com.jaltatia.tplink.appserver;

import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.impl.PassthroughRequest;
import com.jaltatia.tplink.appserver.impl.PassthroughResponse;

public interface AppServer {
    IOTResponse<PassthroughResponse> passthrough(IOTRequest<PassthroughRequest> request);
}
