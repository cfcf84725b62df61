/*
 * Posts a device payload over HTTP to the request's local URL and wraps the result in a
 * TPDeviceResponse. Timeouts are read once from configuration when the class loads, and the URL is
 * fixed at construction. execute builds a form-encoded POST carrying the device context's cookie.
 * Transport failures go into the exception field, non-200 replies become a JSON error body, and a
 * success returns the body with the client's cookie.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.devices.common.DeviceResponse;
import com.jaltatia.network.transport.URLConnectionProvider;
import com.jaltatia.network.transport.http.HttpClient;
import com.jaltatia.network.transport.http.HttpResponse;
import com.jaltatia.network.transport.http.HttpResponseType;

import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;

/*
    Sends device requests over HTTP
 */
public class TPHTTPClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLoggerFor(TPHTTPClient.class);

    /**
     * Shared by every instance, so configuration changes made after class loading are not picked
     * up.
     */
    private static final int connectionTimeout;
    private static final int readTimeout;

    @Override
    public TPDeviceResponse send() {
        return execute();
    }

    static {
        connectionTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getConnectionTimeout();
        readTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getReadTimeout();
    }

    private String urlPath;

    public TPHTTPClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
        setUrlPath(iotRequest.getLocalRequestUrl());
    }

    /**
     * The configured value is a class name whose public static getInstance is called by
     * reflection. A blank name returns null, so no provider is set. A name that cannot be resolved
     * throws, and execute reports that as an exception response.
     */
    private URLConnectionProvider getUrlConnectionProvider() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        String urlConnectionProviderClass = Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
        return Utils.isBlank(urlConnectionProviderClass) ? null
                : (URLConnectionProvider) Class.forName(urlConnectionProviderClass).getMethod("getInstance").invoke(null);
    }

    public TPDeviceResponse execute() {
        logger.logInfoFormatted("Local Request Url: %s", this.getUrlPath());

        try {
            HttpClient httpClient = new HttpClient(iotRequest.getRequestId(), this.getUrlPath(), true);
            if (request != null) {
                // A null payload sends no body; otherwise the payload's toString becomes the body.
                httpClient.setRequest(request.toString());
            }
            httpClient.setResponseType(HttpResponseType.STRING);
            httpClient.setRequestMethod("POST");
            httpClient.setContentType("application/x-www-form-urlencoded");
            httpClient.setCookie(iotContext.getDeviceContext().getCookie());
            httpClient.setConnectionTimeout(connectionTimeout);
            httpClient.setReadTimeout(readTimeout);
            httpClient.setReferer(this.getUrlPath());

            // Set url connection provider if configured
            URLConnectionProvider urlConnectionProvider = getUrlConnectionProvider();
            if (urlConnectionProvider != null) {
                httpClient.setUrlConnectionProvider(urlConnectionProvider);
            }

            HttpResponse httpResponse = httpClient.post();

            if (httpResponse.getException() != null) {
                return new TPDeviceResponse(null, null, httpResponse.getException(), null);
            }

            // For example, a 404 becomes a DeviceResponse holding error code 404 and the status
            // message, serialized to JSON. The exception stays null, so the transport checkError
            // sees no error and the caller must read the body.
            if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
                DeviceResponse response = new DeviceResponse();
                response.setErrorCode(httpResponse.getResponseCode());
                response.setMsg(httpResponse.getResponseMessage());

                return new TPDeviceResponse(null, null, null, JsonUtils.toJson(response));
            }

            String response = String.valueOf(httpResponse.getData());
            logger.logInfoFormatted("Response: %s", response);

            // Read after the post and returned so that the caller can keep it for later requests.
            String cookie = httpClient.getCookie();

            return new TPDeviceResponse(null, cookie, null, response);
        }
        catch (Exception e){
            logger.logSevereWithThrowable(e.getMessage(), e);
            return new TPDeviceResponse(null, null, e, null);
        }
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
