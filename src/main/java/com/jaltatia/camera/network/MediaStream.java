/*
 * Runs one streaming session on the calling thread. It takes the context from the client,
 * connects, and then reads responses in a loop, passing each non-null payload to the context's
 * MediaCollector. A connect result other than SUCCESS is reported as "Connection failed". Any
 * exception, including an ERROR response thrown from the loop, is reported as "Streaming failed".
 * Within this class running is only ever set to true, so the loop is left through an exception.
 * The client is closed in every case.
 */
package com.jaltatia.camera.network;

import com.jaltatia.iot.IOTResponseStatus;

public class MediaStream implements Runnable {

    private TPStreamingClient streamingClient;
    private TPStreamingContext streamingContext;
    private boolean running;

    public TPStreamingClient getStreamingClient() {
        return streamingClient;
    }

    public void setStreamingClient(TPStreamingClient streamingClient) {
        this.streamingClient = streamingClient;
    }

    @Override
    public void run() {
        try {
            // Read before connecting so the catch block can still reach the collector if connect
            // or a later step throws.
            streamingContext = streamingClient.getStreamingContext();
            MediaStreamResponse rawStreamResponse = streamingClient.connect();
            // Both FAILED and ERROR end the run here. A non-200 reply from TPHttpStreamingClient
            // carries no exception, so the collector then gets a null throwable.
            if (rawStreamResponse.getResponseStatus() != IOTResponseStatus.SUCCESS) {
                if (streamingContext.getMediaCollector() != null) {
                    streamingContext.getMediaCollector().onStreamError(
                            "Connection failed",
                            rawStreamResponse.getException());
                }
                return;
            }
            running = true;
            while (running) {
                MediaStreamResponse response = streamingClient.getData();
                // Only ERROR ends the stream. FAILED responses, such as missing headers or a zero
                // Content-Length, are skipped and the next read is tried.
                if (response != null && response.getResponseStatus() == IOTResponseStatus.ERROR) {
                    throw response.getException();
                }
                // With no collector, frames are read and dropped.
                if (streamingContext.getMediaCollector() == null || response == null || response.getData() == null) {
                    continue;
                }
                streamingContext.getMediaCollector().onMediaData(response.getData());
            }

        } catch (Exception e) {
            if (streamingContext != null && streamingContext.getMediaCollector() != null) {
                streamingContext.getMediaCollector().onStreamError("Streaming failed", e);
            }
        } finally {
            // Runs after the early return as well, so the client is closed even when connecting
            // failed.
            streamingClient.close();
        }
    }
}
