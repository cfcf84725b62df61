/*
 * Result of a stream connect or read. It carries a status, an optional exception and a media
 * payload for reads, and for connects the HTTP response code and message.
 */
package com.jaltatia.camera.network;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.devices.camera.impl.MediaData;

public class MediaStreamResponse {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(MediaStreamResponse.class);
    /**
     * Set to SUCCESS, FAILED or ERROR by the clients. MediaStream ends a running stream only on
     * ERROR, while FAILED reads are skipped.
     */
    private IOTResponseStatus responseStatus;
    private Exception exception;
    /**
     * Present only on successful reads.
     */
    private MediaData data;
    /**
     * Filled by connect from the HTTP reply; reads leave it null.
     */
    private Integer responseCode;
    private String responseMessage;
    /**
     * Leaves the status null until a setter is called. MediaStream treats any status other than
     * SUCCESS after connect as a failed connection.
     */
    public MediaStreamResponse() {
    }

    /**
     * Used for failure results; data stays null.
     */
    public MediaStreamResponse(final IOTResponseStatus responseStatus, final Exception exception) {
        this.responseStatus = responseStatus;
        this.exception = exception;
    }

    public MediaData getData() {
        return data;
    }

    public void setData(MediaData data) {
        this.data = data;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public IOTResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(IOTResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
