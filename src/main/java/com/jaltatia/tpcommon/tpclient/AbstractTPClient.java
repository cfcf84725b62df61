/*
 * Shared base for the device clients. The constructor captures the request, its context and the
 * payload, and call delegates to each subclass's send.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.device.DeviceClient;

public abstract class AbstractTPClient implements DeviceClient<TPDeviceResponse> {

    protected IOTRequest iotRequest = null;
    protected IOTContext iotContext = null;
    protected Object request = null;

    /**
     * iotRequest must be non-null because its context is read at once.
     */
    public AbstractTPClient(IOTRequest iotRequest, Object request){
        this.iotRequest = iotRequest;
        this.iotContext = iotRequest.getIotContext();
        this.request = request;
    }

    @Override
    public TPDeviceResponse call(){
        return (TPDeviceResponse) this.send();
    }
}
