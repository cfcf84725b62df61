/*
 * Carries the outcome of one device exchange: a transport exception, the cloud response when the
 * cloud was used, the raw response text and an HTTP session cookie. checkError finds no transport
 * error when both the exception and the cloud response are null.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.IOTResponse;

public class TPDeviceResponse {

    private static final SDKLogger logger = SDKLogger.getLoggerFor(TPDeviceResponse.class);

    protected String cookie;

    protected IOTResponse cloudResponse;

    protected Exception exception;

    protected String response;

    /**
     * Every field stays null, which checkError reads as no error and which carries no data.
     */
    public TPDeviceResponse() {
    }

    public TPDeviceResponse(IOTResponse cloudResponse, String cookie, Exception exception, String response) {
        this.cookie = cookie;
        this.cloudResponse = cloudResponse;
        this.exception = exception;
        this.response = response;
    }

    /**
     * Leaves cookie null, for transports that return no cookie.
     */
    public TPDeviceResponse(IOTResponse cloudResponse, Exception exception, String response){
        this.cookie = null;
        this.cloudResponse = cloudResponse;
        this.exception = exception;
        this.response = response;
    }

    public IOTResponse getCloudResponse() {
        return cloudResponse;
    }

    public Exception getException() {
        return exception;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getResponse() {
        return response;
    }


}
