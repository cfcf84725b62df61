/*
 * Media source contract: connect once, pull parts with getData, then close.
 */
package com.jaltatia.camera.network;

public interface TPStreamingClient {
    TPStreamingContext getStreamingContext();
    MediaStreamResponse connect();
    MediaStreamResponse getData();
    void close();
}
