/*
 * Sends a device payload through the cloud app server's passthrough call instead of the local
 * network. sendToCloud wraps the payload and the device's app server URL in a passthrough request
 * and clones the IOT request with the account token and request id. It returns the reply, or any
 * caught exception, as a TPDeviceResponse.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.util.IOTUtils;
import com.jaltatia.tplink.appserver.AppServer;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.PassthroughRequest;
import com.jaltatia.tplink.appserver.impl.PassthroughResponse;

import org.apache.commons.lang.StringUtils;

/*
  Sends device requests through the cloud app server as passthrough requests
 */
public class TPCloudClient extends AbstractTPClient {

    /**
     * Taken from AppServerService.getInstance when the client is built.
     */
    private AppServer appServer = AppServerService.getInstance();

    @Override
    public TPDeviceResponse send() {
        return sendToCloud();
    }

    public TPCloudClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    public TPDeviceResponse sendToCloud() {
        try {
            // A blank token is raised here so that the catch below reports it in the exception
            // field.
            if (StringUtils.isEmpty(IOTUtils.getAccountToken(iotRequest))) {
                throw new Exception("Account Token is empty!");
            }

            PassthroughRequest passthroughRequest = new PassthroughRequest();
            passthroughRequest.setRequestData(request);
            passthroughRequest.setAppServerUrl(iotContext.getDeviceContext().getAppServerUrl());

            IOTRequest iotPassthroughRequest = iotRequest.cloneUsingBuilder().withAccountToken(IOTUtils.getAccountToken(iotRequest))
                    .withRequest(passthroughRequest).withRequestId(iotRequest.getRequestId()).build();

            IOTResponse<PassthroughResponse> cloudResponse = appServer.passthrough(iotPassthroughRequest);
            if (cloudResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                PassthroughResponse passthroughResponse = cloudResponse.getData();
                // A success without a payload yields empty response text rather than null.
                String responseData = passthroughResponse == null ? "" : passthroughResponse.getResponseData();
                return new TPDeviceResponse(cloudResponse,null, responseData);
            }

            // On failure the cloud response is kept with no text, so checkError reports its
            // exception or error code.
            return new TPDeviceResponse(cloudResponse, null, null);
        } catch (Exception e) {
            return new TPDeviceResponse(null, e, null);
        }
    }


}
