/*
 * Base HTTP media client whose subclasses supply the URL and request headers. connect opens a GET
 * with keep-alive and the configured timeouts, either through a URLConnectionProvider class named
 * in the configuration or through URL.openConnection, and keeps the body stream only on a 200
 * reply. Each getData call then reads one part from that stream: a header block, then exactly
 * Content-Length bytes as the payload. The expected order is connect, repeated getData calls, then
 * close. getData before a successful connect returns FAILED.
 */
package com.jaltatia.camera.network;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.TextUtils;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.devices.camera.impl.MediaData;
import com.jaltatia.iot.exceptions.IOTIOException;
import com.jaltatia.iot.exceptions.InvalidRequestException;
import com.jaltatia.network.transport.URLConnectionProvider;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class TPHttpStreamingClient implements TPStreamingClient {
    private static SDKLogger logger = SDKLogger.getLoggerFor(TPHttpStreamingClient.class);
    /**
     * Both timeouts are read once at class load, so later configuration changes do not reach them.
     */
    private static final int connectionTimeout = Configuration.getConfig()
            .getNetwork()
            .getHttpConfig()
            .getConnectionTimeout();
    private static final int readTimeout = Configuration.getConfig()
            .getNetwork()
            .getHttpConfig()
            .getReadTimeout();
    protected TPStreamingContext streamingContext;
    protected IOTContext iotContext;
    /**
     * Assigned only on a 200 reply; while it is null, every getData call returns FAILED.
     */
    private DataInputStream inputStream;

    /**
     * The configured class must offer a public static no-argument getInstance, since invoke
     * receives null as the target. A blank name returns null and connect falls back to
     * URL.openConnection. Reflection errors propagate, and connect turns them into ERROR.
     */
    private URLConnectionProvider createConnectionProvider()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String providerClass = Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
        if (Utils.isBlank(providerClass)) {
            return null;
        }

        return (URLConnectionProvider) Class.forName(providerClass).getMethod("getInstance").invoke(null);
    }

    @Override
    public TPStreamingContext getStreamingContext() {
        return streamingContext;
    }

    @Override
    public MediaStreamResponse connect() {
        try {
            // An empty subclass URL becomes an ERROR response through the catch below.
            if (TextUtils.isEmpty(getUrl())) {
                throw new InvalidRequestException("url is empty.");
            }
            URL url = new URL(getUrl());
            URLConnectionProvider provider = createConnectionProvider();
            HttpURLConnection connection;
            if (provider != null) {
                // The provider is given the URL before it is asked for the connection.
                provider.setURL(url);
                connection = (HttpURLConnection) provider.getUrlConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            Map<String, String> headers = getHeaders();
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Set after the subclass headers, so a subclass Connection header is replaced by
            // keep-alive.
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestMethod("GET");
            // Both timeouts are in milliseconds for HttpURLConnection.
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectionTimeout);
            MediaStreamResponse mediaStreamResponse = new MediaStreamResponse();
            // Sends the request and waits for the status line, so all request settings must be
            // made before this call.
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                inputStream = new DataInputStream(connection.getInputStream());
                mediaStreamResponse.setResponseStatus(IOTResponseStatus.SUCCESS);
            } else {
                mediaStreamResponse.setResponseStatus(IOTResponseStatus.FAILED);
            }
            mediaStreamResponse.setResponseCode(connection.getResponseCode());
            mediaStreamResponse.setResponseMessage(connection.getResponseMessage());
            // A 200 connection stays open because getData reads its input stream; any other reply
            // is disconnected at once.
            if (responseCode != 200) {
                connection.disconnect();
            }
            return mediaStreamResponse;
        } catch (Exception e) {
            logger.logSevereWithThrowable(e.getMessage(), e);
            return new MediaStreamResponse(IOTResponseStatus.ERROR, e);
        }
    }

    @Override
    public MediaStreamResponse getData() {
        if (inputStream == null) {
            return new MediaStreamResponse(
                    IOTResponseStatus.FAILED,
                    new IOTIOException("stream is unavailable", null));
        }
        try {
            // Every call consumes one header block and then its body, so each read starts where
            // the previous part ended.
            Map<String, String> headers = TPStreamingUtils.readHeaders(inputStream);
            // A null or empty header map yields FAILED, which MediaStream skips before trying the
            // next read.
            if (headers == null || headers.size() <= 0) {
                return new MediaStreamResponse(
                        IOTResponseStatus.FAILED,
                        new InvalidRequestException("unable to parse headers"));
            }
            MediaStreamResponse mediaStreamResponse = new MediaStreamResponse();
            MediaData mediaStreamData = new MediaData();
            mediaStreamResponse.setData(mediaStreamData);

            // The part's Content-Type decides the stream type of the payload.
            mediaStreamData.setStreamType(TPStreamingUtils.streamTypeFromMime(headers.get("Content-Type")));

            // A missing Content-Length leaves 0, which is rejected below. A non-numeric one
            // returns FAILED with the NumberFormatException.
            int contentLength = 0;
            String contentLengthStr = headers.get("Content-Length");
            if (!TextUtils.isEmpty(contentLengthStr)) {
                try {
                    contentLength = Integer.parseInt(contentLengthStr);
                } catch (NumberFormatException e) {
                    logger.logSevereWithThrowable(e.getMessage(), e);
                    return new MediaStreamResponse(IOTResponseStatus.FAILED, e);
                }
            }
            if (contentLength <= 0) {
                return new MediaStreamResponse(
                        IOTResponseStatus.FAILED,
                        new InvalidRequestException("content length is 0"));
            }
            byte[] content = new byte[contentLength];
            // Reads up to contentLength bytes into the buffer. Any positive count marks SUCCESS,
            // and otherwise the method ends with FAILED and no exception.
            int readBytes = TPStreamingUtils.readFully(inputStream, content, contentLength);
            if (readBytes > 0) {
                mediaStreamResponse.setResponseStatus(IOTResponseStatus.SUCCESS);
                mediaStreamData.setRawData(content);
                // The I-frame flag comes from an SPS check on the payload.
                mediaStreamData.setIsIFrame(TPStreamingUtils.isSpsFrame(content));
                return mediaStreamResponse;
            }
        } catch (IOException e) {
            logger.logSevereWithThrowable(e.getMessage(), e);
            return new MediaStreamResponse(IOTResponseStatus.ERROR, e);
        }
        return new MediaStreamResponse(IOTResponseStatus.FAILED, null);
    }

    @Override
    public void close() {
        // Only the input stream is closed; close does nothing if connect never got a 200 reply.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                logger.logSevereWithThrowable(e.getMessage(), e);
            }
        }
    }

    /**
     * Request headers for connect; null or empty adds none.
     */
    public abstract Map<String, String> getHeaders();

    /**
     * Full stream URL; an empty value makes connect fail.
     */
    public abstract String getUrl();

}
