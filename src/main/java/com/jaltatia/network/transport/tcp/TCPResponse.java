package com.jaltatia.network.transport.tcp;

/**
 * TCPResponse encapsulates the response data after
 * sending a request to the TCP server.
 */
public class TCPResponse {

    private Exception exception;
    private byte[] data;

    /**
     * Clients set exception only on failure; data may be null on success as well as on failure.
     */
    public TCPResponse(Exception exception, byte[] data) {
        this.exception = exception;
        this.data = data;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
