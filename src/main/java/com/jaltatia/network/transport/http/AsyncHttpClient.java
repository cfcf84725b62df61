/*
 * HttpClient variant whose execute, and call through it, runs the inherited doRequest and then
 * passes the response to responseHandler when one is set, before returning it.
 */
package com.jaltatia.network.transport.http;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.response.ResponseHandler;

/**
 * Http client that passes each response to a response handler, if one is set.
 */
public class AsyncHttpClient extends HttpClient {

    protected static SDKLogger logger = SDKLogger.getLoggerFor(AsyncHttpClient.class);

    protected ResponseHandler responseHandler;

    /**
     * The url starts as null, so setUrl must come before execute.
     */
    protected AsyncHttpClient() {
        super(null, null);
    }

    @Override
    public Object call() {
        return execute();
    }

    @Override
    public HttpResponse execute() {
        HttpResponse response = doRequest();
        if (responseHandler != null) {
            responseHandler.handle(response);
        }
        return response;
    }

}
