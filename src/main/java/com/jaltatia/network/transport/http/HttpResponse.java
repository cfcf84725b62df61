/*
 * Result of one HTTP request: either a status code, message and body text, or the exception that
 * stopped the request before a reply was read.
 */
package com.jaltatia.network.transport.http;

import java.io.InputStream;

public class HttpResponse {

    /**
     * Raw bytes and a stream can be attached through setters; the multipart client fills neither.
     */
    private byte[] bytes;
    private InputStream inputStream;
    private Exception exception;

    /**
     * Boxed so the no-argument constructor used on the failure path leaves it null, which
     * getResponseCode turns into -1.
     */
    private Integer responseCode;
    private String responseMessage;
    private String data;

    public HttpResponse() {

    }

    public HttpResponse(int responseCode, String responseMessage, String data) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.data = data;
    }

    public int getResponseCode() {
        return responseCode != null ? responseCode : -1;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

}
