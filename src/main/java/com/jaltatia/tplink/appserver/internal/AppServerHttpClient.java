/*
 * Sends one request to an app server over HTTP and turns the JSON reply into an AppServerRes,
 * renewing the session token when the server reports it expired. A caller fills in the settings
 * through the Builder and then calls one of the send methods. Each send builds the URL with getUrl
 * and posts or gets through a transport client. It then rejects transport failures, non-200 codes
 * and empty or unparsable bodies, and reads error_code and msg. On a token error the send either
 * asks the TokenExpiryHandler for a new token or reuses one that the static TokenExpirationLock
 * holds for ten seconds after a renewal, then calls itself again. The token and the tokenExpired
 * flag change on the instance, so an instance allows one renewal in its lifetime.
 */
package com.jaltatia.tplink.appserver.internal;

import com.google.gson.JsonObject;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.CloudErrorConstants;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.config.AppServerParams;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.TPLINKAppServer;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.iot.exceptions.IOTRuntimeException;
import com.jaltatia.network.common.URLBuilder;
import com.jaltatia.network.transport.URLConnectionProvider;
import com.jaltatia.network.transport.http.HttpClient;
import com.jaltatia.network.transport.http.HttpMultipartClient;
import com.jaltatia.network.transport.http.HttpMultipartClientForPicFeedback;
import com.jaltatia.network.transport.http.HttpResponse;
import com.jaltatia.network.transport.http.InputStreamEntity;
import com.jaltatia.network.transport.http.NormalEntity;
import com.jaltatia.tplink.appserver.TokenExpiryHandler;
import com.jaltatia.tplink.appserver.impl.FeedbackWithPicRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * REQ is the type of the params object and RES is the type the reply's result is read into. A
 * renewal rewrites token and tokenExpired on the instance, so reusing an instance after a renewal
 * sends the renewed token and allows no further renewal.
 */
class AppServerHttpClient<REQ, RES> {
    /**
     * Static, so one renewed token is shared by every client instance whatever its type
     * parameters. It is also the monitor the renewal steps synchronize on, so only one thread at a
     * time checks or refreshes the shared token.
     */
    private static final TokenExpirationLock EXPIRATION_HANDLER_LOCK = new TokenExpirationLock();

    private String requestId;

    /**
     * Passed to the expiry handler when a token has to be renewed.
     */
    private IOTRequest context;

    private String appServerUrl;

    private String deviceId;

    /**
     * Only post and multipartPost put this into the body, next to the params.
     */
    private String method;

    /**
     * Body source: post and multipartPost wrap it with the method, postWithoutMethod() serializes
     * it directly, and postWithoutMethod(String) sends its toString().
     */
    private REQ request;

    private Class<RES> responseClz;

    /**
     * Sent as the token query parameter and replaced in place when a send renews it, so the
     * recursive retry's getUrl picks up the new value.
     */
    private String token;

    /**
     * Sent only by multipartPost, which rewinds it before a retry; the other sends ignore it.
     */
    private InputStreamEntity attachment;

    /**
     * Supplies the fallback endpoint when appServerUrl is blank and the read timeout for every
     * send, so it must be set before any send.
     */
    private TPLINKAppServer appServerConfig;

    /**
     * Optional client details that getUrl adds as query parameters; when null, none of them and no
     * locale are sent.
     */
    private AppServerParams appServerParams;

    /**
     * May be null, in which case no send renews a token and any token error is thrown as it is.
     */
    private TokenExpiryHandler tokenExpiryHandler;

    /**
     * Set before the first renewal attempt and never cleared. If the retried request again reports
     * an expired token, the check fails and the error is thrown instead of looping.
     */
    private boolean tokenExpired = false;

    public IOTRequest getContext() {
        return context;
    }

    void setContext(IOTRequest context) {
        this.context = context;
    }

    public String getRequestId() {
        return requestId;
    }

    void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMethod() {
        return method;
    }

    void setMethod(String method) {
        this.method = method;
    }

    public REQ getRequest() {
        return request;
    }

    void setRequest(REQ request) {
        this.request = request;
    }

    public Class<RES> getResponseClz() {
        return responseClz;
    }

    void setResponseClz(Class<RES> responseClz) {
        this.responseClz = responseClz;
    }

    public String getToken() {
        return token;
    }

    void setToken(String token) {
        this.token = token;
    }

    public InputStreamEntity getAttachment() {
        return attachment;
    }

    public void setAttachment(InputStreamEntity attachment) {
        this.attachment = attachment;
    }

    public TPLINKAppServer getAppServerConfig() {
        return appServerConfig;
    }

    void setAppServerConfig(TPLINKAppServer appServerConfig) {
        this.appServerConfig = appServerConfig;
    }

    public AppServerParams getAppServerParams() {
        return appServerParams;
    }

    void setAppServerParams(AppServerParams appServerParams) {
        this.appServerParams = appServerParams;
    }

    public TokenExpiryHandler getTokenExpiryHandler() {
        return tokenExpiryHandler;
    }

    void setTokenExpiryHandler(TokenExpiryHandler tokenExpiryHandler) {
        this.tokenExpiryHandler = tokenExpiryHandler;
    }

    /**
     * Uses the given base, or the configured endpoint when the base is blank, and adds query
     * parameters for the token and for each non-blank field of appServerParams, in the order
     * token, appName, appVer, termID, ospf, netType, locale. A malformed base is rethrown as
     * GeneralException.
     */
    private String getUrl(String baseAppServerUrl, String token) {
        String url = Utils.isBlank(baseAppServerUrl) ?
                (appServerConfig.getEndpoint())
                : baseAppServerUrl;
        URLBuilder urlBuilder = null;
        try {
            urlBuilder = new URLBuilder(url);
        } catch (URISyntaxException e) {
            throw new GeneralException(e);
        }
        if (!Utils.isBlank(token)) {
            urlBuilder.addQueryParam("token", token);
        }
        if (appServerParams != null) {
            if (!Utils.isBlank(appServerParams.getAppName())) {
                urlBuilder.addQueryParam("appName", appServerParams.getAppName());
            }
            if (!Utils.isBlank(appServerParams.getAppVersion())) {
                urlBuilder.addQueryParam("appVer", appServerParams.getAppVersion());
            }
            if (!Utils.isBlank(appServerParams.getTerminalID())) {
                urlBuilder.addQueryParam("termID", appServerParams.getTerminalID());

            }
            if (!Utils.isBlank(appServerParams.getOsPlatform())) {
                urlBuilder.addQueryParam("ospf", appServerParams.getOsPlatform());
            }
            if (!Utils.isBlank(appServerParams.getNetworkType())) {
                urlBuilder.addQueryParam("netType", appServerParams.getNetworkType());
            }
            // Locale is the one parameter always sent when appServerParams is set. A blank value
            // falls back to the JVM default, so a default of Locale.US sends en_US.
            if (!Utils.isBlank(appServerParams.getLocale())) {
                urlBuilder.addQueryParam("locale", appServerParams.getLocale());
            } else {
                urlBuilder.addQueryParam("locale", Locale.getDefault().toString());
            }
        }

        return urlBuilder.toString();
    }

    /**
     * Same as the two-argument form, with a deviceId parameter placed after the token when
     * deviceId is non-blank; in this class only multipartPost uses this form.
     */
    private String getUrl(String baseAppServerUrl, String token, String deviceId) {
        String url = Utils.isBlank(baseAppServerUrl) ?
                (appServerConfig.getEndpoint())
                : baseAppServerUrl;
        URLBuilder urlBuilder = null;
        try {
            urlBuilder = new URLBuilder(url);
        } catch (URISyntaxException e) {
            throw new GeneralException(e);
        }
        if (!Utils.isBlank(token)) {
            urlBuilder.addQueryParam("token", token);
        }
        if (!Utils.isBlank(deviceId)) {
            urlBuilder.addQueryParam("deviceId", deviceId);
        }
        if (appServerParams != null) {
            if (!Utils.isBlank(appServerParams.getAppName())) {
                urlBuilder.addQueryParam("appName", appServerParams.getAppName());
            }
            if (!Utils.isBlank(appServerParams.getAppVersion())) {
                urlBuilder.addQueryParam("appVer", appServerParams.getAppVersion());
            }
            if (!Utils.isBlank(appServerParams.getTerminalID())) {
                urlBuilder.addQueryParam("termID", appServerParams.getTerminalID());

            }
            if (!Utils.isBlank(appServerParams.getOsPlatform())) {
                urlBuilder.addQueryParam("ospf", appServerParams.getOsPlatform());
            }
            if (!Utils.isBlank(appServerParams.getNetworkType())) {
                urlBuilder.addQueryParam("netType", appServerParams.getNetworkType());
            }
            if (!Utils.isBlank(appServerParams.getLocale())) {
                urlBuilder.addQueryParam("locale", appServerParams.getLocale());
            } else {
                urlBuilder.addQueryParam("locale", Locale.getDefault().toString());
            }
        }

        return urlBuilder.toString();
    }


    /**
     * Sends a JSON body holding the method and the request as params, and returns the parsed
     * reply. The steps are: rethrow a transport exception, throw on a non-200 status, throw No
     * response for a blank or unparsable body, then check the server's error_code before reading
     * the result.
     */
    @SuppressWarnings("unchecked")
    public AppServerRes<RES> post() throws Exception {
        AppServerReq reqBody = new AppServerReq<>();
        reqBody.setMethod(getMethod());
        reqBody.setParams(getRequest());
        // The URL is rebuilt on every call, so the retry after a renewal carries the new token.
        HttpClient client = new HttpClient(getRequestId(), getUrl(getAppServerUrl(), getToken()));
        client.setRequest(Utils.toJson(reqBody));
        client.setReadTimeout(appServerConfig.getTimeout());
        client.setContentType("application/json");
        client.setSniEnabled(false);
        // Looked up by reflection on every send. When no provider class is configured, the client
        // keeps its own connection handling.
        URLConnectionProvider provider = getURLConnectionProvider();
        if (provider != null) {
            client.setUrlConnectionProvider(provider);
        }
        HttpResponse httpResponse = client.post();
        // A transport failure recorded in the response is rethrown unchanged rather than wrapped.
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }
        // Only 200 counts as success; any other status, including other 2xx codes, is thrown with
        // the HTTP code and message.
        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }
        String respStr = httpResponse.getData();
        if (Utils.isBlank(respStr)) {
            throw new IOTRuntimeException(-99006, "No response");
        }
        JsonObject jsonObject = Utils.toJsonObject(respStr);
        // A null from the parser is handled the same way as an empty body.
        if (jsonObject == null) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        AppServerRes res = new AppServerRes<>();
        // A missing error_code leaves the code at AppServerRes's default, and only a nonzero code
        // counts as a failure below.
        if (jsonObject.has("error_code")) {
            res.setErrorCode(jsonObject.get("error_code").getAsInt());
        }
        if (jsonObject.has("msg")) {
            res.setMsg(jsonObject.get("msg").getAsString());
        }
        if (res.getErrorCode() != 0) {
            // Renew an expired token once and retry the request
            if (tokenExpiryHandler != null && (res.getErrorCode() == CloudErrorConstants.APP_TOKEN_EXPIRED || res.getErrorCode() == CloudErrorConstants.APP_ACCOUNT_LOGGED_IN_OTHER_PLACES) &&
                    !tokenExpired) {
                // The flag is set before the handler runs, so even when renewal throws, this
                // instance never asks again.
                tokenExpired = true;
                // A thread that enters first checks whether another request renewed within the
                // last ten seconds, and if so takes that token without calling the handler. For
                // example, three requests fail together: the first to enter calls onTokenExpired
                // and stores the token, and the other two find isValid true and reuse it.
                synchronized (EXPIRATION_HANDLER_LOCK) {
                    if (EXPIRATION_HANDLER_LOCK.isValid()) {
                        token = EXPIRATION_HANDLER_LOCK.renewedToken();
                    } else {
                        String newToken = tokenExpiryHandler.onTokenExpired(context);
                        // A blank token from the handler means renewal failed. The server's
                        // original code and message are thrown, and nothing is stored in the
                        // shared lock.
                        if (Utils.isBlank(newToken)) {
                            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
                        }
                        token = newToken;
                        EXPIRATION_HANDLER_LOCK.setRenewedToken(token);
                    }
                    // The retry runs while this thread still holds the lock, so other threads wait
                    // for the whole retried request, not just the renewal.
                    return post();
                }
            }
            // Reached for any other nonzero code, when no handler is set, or on this instance's
            // second token error.
            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
        }
        // The result member must be a JSON object. When RES is String, its JSON text is stored
        // unparsed; otherwise it is deserialized into the response class. With no result member,
        // the reply carries only the code and message.
        if (jsonObject.has("result")) {
            JsonObject e = jsonObject.getAsJsonObject("result");

            if(getResponseClz().equals(String.class)){
                res.setResult(e.toString());
            }else{
                res.setResult(Utils.fromJsonElement(e, getResponseClz()));
            }

        }
        return res;
    }

    /**
     * Posts the request object's toString() as the body, with the caller's content type and
     * without the method wrapper. Unlike post, the error code is also read from an errorCode
     * member when error_code is absent; when both exist, error_code wins.
     */
    @SuppressWarnings("unchecked")
    public AppServerRes<RES> postWithoutMethod(String contentType) throws Exception {
        HttpClient client = new HttpClient(getRequestId(), getUrl(getAppServerUrl(), getToken()));
        client.setRequest(getRequest().toString());
        client.setReadTimeout(appServerConfig.getTimeout());
        client.setContentType(contentType);
        client.setSniEnabled(false);
        URLConnectionProvider provider = getURLConnectionProvider();
        if (provider != null) {
            client.setUrlConnectionProvider(provider);
        }
        HttpResponse httpResponse = client.post();
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }
        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }
        String respStr = httpResponse.getData();
        if (Utils.isBlank(respStr)) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        JsonObject jsonObject = Utils.toJsonObject(respStr);
        if (jsonObject == null) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        AppServerRes res = new AppServerRes<>();
        if (jsonObject.has("error_code")) {
            res.setErrorCode(jsonObject.get("error_code").getAsInt());
        } else if (jsonObject.has("errorCode")) {
            res.setErrorCode(jsonObject.get("errorCode").getAsInt());
        }
        if (jsonObject.has("msg")) {
            res.setMsg(jsonObject.get("msg").getAsString());
        }
        if (res.getErrorCode() != 0) {
            // Same one-time renewal as post, on an expired or logged-in-elsewhere code, with the
            // retry reusing the same content type.
            if (tokenExpiryHandler != null && (res.getErrorCode() == CloudErrorConstants.APP_TOKEN_EXPIRED || res.getErrorCode() == CloudErrorConstants.APP_ACCOUNT_LOGGED_IN_OTHER_PLACES) &&
                    !tokenExpired) {
                tokenExpired = true;
                synchronized (EXPIRATION_HANDLER_LOCK) {
                    if (EXPIRATION_HANDLER_LOCK.isValid()) {
                        token = EXPIRATION_HANDLER_LOCK.renewedToken();
                    } else {
                        String newToken = tokenExpiryHandler.onTokenExpired(context);
                        if (Utils.isBlank(newToken)) {
                            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
                        }
                        token = newToken;
                        EXPIRATION_HANDLER_LOCK.setRenewedToken(token);
                    }
                    return postWithoutMethod(contentType);
                }
            }
            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
        }
        if (jsonObject.has("result")) {
            JsonObject e = jsonObject.getAsJsonObject("result");

            if(getResponseClz().equals(String.class)){
                res.setResult(e.toString());
            }else{
                res.setResult(Utils.fromJsonElement(e, getResponseClz()));
            }


        }
        return res;
    }

    /**
     * Serializes the request object itself to JSON with no method wrapper. Reply handling matches
     * post, reading only error_code.
     */
    @SuppressWarnings("unchecked")
    public AppServerRes<RES> postWithoutMethod() throws Exception {
        HttpClient client = new HttpClient(getRequestId(), getUrl(getAppServerUrl(), getToken()));
        client.setRequest(Utils.toJson(getRequest()));
        client.setReadTimeout(appServerConfig.getTimeout());
        client.setContentType("application/json");
        client.setSniEnabled(false);
        URLConnectionProvider provider = getURLConnectionProvider();
        if (provider != null) {
            client.setUrlConnectionProvider(provider);
        }
        HttpResponse httpResponse = client.post();
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }
        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }
        String respStr = httpResponse.getData();
        if (Utils.isBlank(respStr)) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        JsonObject jsonObject = Utils.toJsonObject(respStr);
        if (jsonObject == null) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        AppServerRes res = new AppServerRes<>();
        if (jsonObject.has("error_code")) {
            res.setErrorCode(jsonObject.get("error_code").getAsInt());
        }
        if (jsonObject.has("msg")) {
            res.setMsg(jsonObject.get("msg").getAsString());
        }
        if (res.getErrorCode() != 0) {
            if (tokenExpiryHandler != null && (res.getErrorCode() == CloudErrorConstants.APP_TOKEN_EXPIRED || res.getErrorCode() == CloudErrorConstants.APP_ACCOUNT_LOGGED_IN_OTHER_PLACES) &&
                    !tokenExpired) {
                tokenExpired = true;
                synchronized (EXPIRATION_HANDLER_LOCK) {
                    if (EXPIRATION_HANDLER_LOCK.isValid()) {
                        token = EXPIRATION_HANDLER_LOCK.renewedToken();
                    } else {
                        String newToken = tokenExpiryHandler.onTokenExpired(context);
                        if (Utils.isBlank(newToken)) {
                            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
                        }
                        token = newToken;
                        EXPIRATION_HANDLER_LOCK.setRenewedToken(token);
                    }
                    return postWithoutMethod();
                }
            }
            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
        }
        if (jsonObject.has("result")) {
            JsonObject e = jsonObject.getAsJsonObject("result");

            if(getResponseClz().equals(String.class)){
                res.setResult(e.toString());
            }else{
                res.setResult(Utils.fromJsonElement(e, getResponseClz()));
            }


        }
        return res;
    }

    /**
     * Sends a multipart form built from the request plus one part per input stream entity. No
     * connection provider or SNI setting is applied. Only -20651 triggers renewal, and the retry
     * rebuilds the form from the same request, its pictures' streams put back at their start.
     */
    public AppServerRes<RES> multiPostForFeedbackWithPic(FeedbackWithPicRequest request) throws Exception {

        // Of the transport settings the other sends apply, only the read timeout is set here.
        HttpMultipartClientForPicFeedback httpClient = new HttpMultipartClientForPicFeedback(getRequestId(), getUrl(getAppServerUrl(),
                getToken()));
        httpClient.setReadTimeout(appServerConfig.getTimeout());

        // The form fields come from the feedback request argument, not from this client's request
        // field, and two of them carry fixed values.
        httpClient.addNormalEntity(new NormalEntity("DATA[email]", request.getUserAccount()));
        httpClient.addNormalEntity(new NormalEntity("REQUEST", "RAWEMAILSERVICE"));
        httpClient.addNormalEntity(new NormalEntity("DATA[subject]", request.getSubject()));
        httpClient.addNormalEntity(new NormalEntity("DATA[content]", request.getContent()));
        httpClient.addNormalEntity(new NormalEntity("DATA[service]", "Feedback"));
        httpClient.addNormalEntity(new NormalEntity("DATA[cc]", request.getCcEmail()));
        // The retry below reuses these same entities rather than building new ones.
        for (InputStreamEntity item : request.getInputStreamEntities()) {
            httpClient.addInputStreamEntity(item);
        }

        HttpResponse httpResponse = httpClient.post();
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }
        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }
        String respStr = httpResponse.getData();
        if (Utils.isBlank(respStr)) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        JsonObject jsonObject = Utils.toJsonObject(respStr);
        if (jsonObject == null) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        AppServerRes res = new AppServerRes<>();
        // Either error_code or errorCode is accepted, as in postWithoutMethod(String).
        if (jsonObject.has("error_code")) {
            res.setErrorCode(jsonObject.get("error_code").getAsInt());
        } else if (jsonObject.has("errorCode")) {
            res.setErrorCode(jsonObject.get("errorCode").getAsInt());
        }
        if (jsonObject.has("msg")) {
            res.setMsg(jsonObject.get("msg").getAsString());
        }
        if (res.getErrorCode() != 0) {
            if (tokenExpiryHandler != null && ((res.getErrorCode() == CloudErrorConstants.APP_TOKEN_EXPIRED)) &&
                    !tokenExpired) {
                tokenExpired = true;
                synchronized (EXPIRATION_HANDLER_LOCK) {
                    if (EXPIRATION_HANDLER_LOCK.isValid()) {
                        token = EXPIRATION_HANDLER_LOCK.renewedToken();
                    } else {
                        String newToken = tokenExpiryHandler.onTokenExpired(context);
                        if (Utils.isBlank(newToken)) {
                            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
                        }
                        token = newToken;
                        EXPIRATION_HANDLER_LOCK.setRenewedToken(token);
                    }
                    // Null entries are skipped by this rewind loop.
                    for (InputStreamEntity item : request.getInputStreamEntities()) {
                        if (item != null) {
                            rewind(item);
                        }
                    }
                    return multiPostForFeedbackWithPic(request);
                }
            }
            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
        }
        if (jsonObject.has("result")) {
            JsonObject e = jsonObject.getAsJsonObject("result");
            if (getResponseClz().equals(String.class)) {
                res.setResult(e.toString());
            } else {
                res.setResult(Utils.fromJsonElement(e, getResponseClz()));
            }
        }
        return res;
    }

    /**
     * Sends the JSON method-and-params body together with the attachment as multipart form data,
     * using the URL form that adds deviceId. The renewal codes are the same as in post.
     */
    @SuppressWarnings("unchecked")
    public AppServerRes<RES> multipartPost() throws Exception {
        AppServerReq reqBody = new AppServerReq<>();
        reqBody.setMethod(getMethod());
        reqBody.setParams(getRequest());
        HttpMultipartClient httpClient = new HttpMultipartClient(getRequestId(), getUrl(getAppServerUrl(), getToken(),getDeviceId()));
        httpClient.setRequest(Utils.toJson(reqBody));
        httpClient.setReadTimeout(appServerConfig.getTimeout());
        httpClient.setContentTypeMultipart("multipart/form-data");
        httpClient.setBoundary("upload-account-avatar-boundary");
        httpClient.setAttachment(attachment);
        httpClient.setSniEnabled(false);
        URLConnectionProvider provider = getURLConnectionProvider();
        if (provider != null) {
            httpClient.setUrlConnectionProvider(provider);
        }
        HttpResponse httpResponse = httpClient.post();
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }
        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }
        String respStr = httpResponse.getData();
        if (Utils.isBlank(respStr)) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        JsonObject jsonObject = Utils.toJsonObject(respStr);
        if (jsonObject == null) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        AppServerRes res = new AppServerRes<>();
        if (jsonObject.has("error_code")) {
            res.setErrorCode(jsonObject.get("error_code").getAsInt());
        }
        if (jsonObject.has("msg")) {
            res.setMsg(jsonObject.get("msg").getAsString());
        }
        if (res.getErrorCode() != 0) {
            if (tokenExpiryHandler != null && (res.getErrorCode() == CloudErrorConstants.APP_TOKEN_EXPIRED || res.getErrorCode() == CloudErrorConstants.APP_ACCOUNT_LOGGED_IN_OTHER_PLACES) &&
                    !tokenExpired) {
                tokenExpired = true;
                synchronized (EXPIRATION_HANDLER_LOCK) {
                    if (EXPIRATION_HANDLER_LOCK.isValid()) {
                        token = EXPIRATION_HANDLER_LOCK.renewedToken();
                    } else {
                        String newToken = tokenExpiryHandler.onTokenExpired(context);
                        if (Utils.isBlank(newToken)) {
                            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
                        }
                        token = newToken;
                        EXPIRATION_HANDLER_LOCK.setRenewedToken(token);
                    }
                    // The attachment stream is set back to its start so that the retried upload
                    // sends the whole content again.
                    rewind(attachment);
                    return multipartPost();
                }
            }
            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
        }
        if (jsonObject.has("result")) {
            JsonObject e = jsonObject.getAsJsonObject("result");
            // Unlike the other sends, there is no String case here: the result is always
            // deserialized into the response class.
            res.setResult(Utils.fromJsonElement(e, getResponseClz()));
        }
        return res;
    }

    /**
     * Puts an attachment's stream, which the send just made read to its end, back at its start for
     * the retry: a file stream through its channel, any other by reset, which throws for a stream
     * that can't go back.
     */
    private static void rewind(InputStreamEntity entity) throws IOException {
        InputStream in = entity.getInputStream();
        if (in instanceof FileInputStream) {
            ((FileInputStream) in).getChannel().position(0);
        } else {
            in.reset();
        }
    }

    /**
     * Reads a class name from the network HTTP configuration, loads it, and calls its public
     * no-argument getInstance with a null receiver, which works only if that method is static. A
     * blank name returns null. Lookup and invoke failures surface as the declared checked
     * exceptions, which the sends pass on. The returned object must be a URLConnectionProvider, or
     * the cast throws ClassCastException.
     */
    private URLConnectionProvider getURLConnectionProvider() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        String httpUrlConnectionProvider = Configuration.getConfig().getNetwork().getHttpConfig()
                .getHttpUrlConnectionProvider();
        if (!Utils.isBlank(httpUrlConnectionProvider)) {
            Class<?> clz = Class.forName(httpUrlConnectionProvider);
            Method method = clz.getMethod("getInstance");
            return (URLConnectionProvider) method.invoke(null);
        }
        return null;
    }

    /**
     * Sends a GET with no body to the same URL form as post, with no connection provider or SNI
     * setting. Only APP_TOKEN_EXPIRED triggers renewal; a logged-in-elsewhere code is thrown at
     * once.
     */
    @SuppressWarnings("unchecked")
    public AppServerRes<RES> get() throws Exception {
        HttpClient client = new HttpClient(getRequestId(), getUrl(getAppServerUrl(), getToken()));
        client.setReadTimeout(appServerConfig.getTimeout());
        client.setContentType("application/json");
        HttpResponse httpResponse = client.get();
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }
        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }
        String respStr = httpResponse.getData();
        if (Utils.isBlank(respStr)) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        JsonObject jsonObject = Utils.toJsonObject(respStr);
        if (jsonObject == null) {
            throw new IOTRuntimeException(-99006, "No response");
        }

        AppServerRes res = new AppServerRes<>();
        if (jsonObject.has("error_code")) {
            res.setErrorCode(jsonObject.get("error_code").getAsInt());
        }
        if (jsonObject.has("msg")) {
            res.setMsg(jsonObject.get("msg").getAsString());
        }
        if (res.getErrorCode() != 0) {
            if (tokenExpiryHandler != null && res.getErrorCode() == CloudErrorConstants.APP_TOKEN_EXPIRED &&
                    !tokenExpired) {
                tokenExpired = true;
                synchronized (EXPIRATION_HANDLER_LOCK) {
                    if (EXPIRATION_HANDLER_LOCK.isValid()) {
                        token = EXPIRATION_HANDLER_LOCK.renewedToken();
                    } else {
                        String newToken = tokenExpiryHandler.onTokenExpired(context);
                        if (Utils.isBlank(newToken)) {
                            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
                        }
                        token = newToken;
                        EXPIRATION_HANDLER_LOCK.setRenewedToken(token);
                    }
                    return get();
                }
            }
            throw new IOTRuntimeException(res.getErrorCode(), res.getMsg());
        }
        if (jsonObject.has("result")) {
            JsonObject e = jsonObject.getAsJsonObject("result");

            if(getResponseClz().equals(String.class)){
                res.setResult(e.toString());
            }else{
                res.setResult(Utils.fromJsonElement(e, getResponseClz()));
            }
        }
        return res;
    }

    /**
     * Shares a renewed token between requests for ten seconds after renewal.
     */
    private static final class TokenExpirationLock {
        /**
         * Read by the sends only while they hold this object's monitor, and cleared together with
         * valid when the timer fires.
         */
        private String renewedToken;

        /**
         * True from setRenewedToken until the ten-second timer runs invalidate.
         */
        private boolean valid = false;

        /**
         * Called from inside a send's synchronized block; each call starts its own timer.
         */
        public void setRenewedToken(String renewedToken) {
            this.renewedToken = renewedToken;
            this.valid = true;
            startTimer();
        }

        private void startTimer() {
            // A daemon timer, so a pending invalidation never keeps the JVM from exiting. It is
            // cancelled after its single run, which ends its thread.
            final Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // invalidate is synchronized on this same object, so it waits while a send
                    // holds the lock and cannot clear the token between a thread's isValid check
                    // and its read.
                    invalidate();
                    timer.cancel();
                }
            }, 10 * 1000);
        }

        public String renewedToken() {
            return this.renewedToken;
        }

        public boolean isValid() {
            return this.valid;
        }

        public synchronized void invalidate() {
            this.valid = false;
            this.renewedToken = null;
        }
    }

    /**
     * Collects settings and copies them into a new client on build, with no checks.
     * appServerConfig must be set before any send, and responseClz must be set for any reply that
     * has a result.
     */
    public static final class Builder<RES> {
        private String requestId;

        private String appServerUrl;

        private String deviceId;

        private String method;

        /**
         * Typed Object, which is why build returns a client whose REQ is Object.
         */
        private Object request;

        private Class<RES> responseClz;

        private String token;

        private InputStreamEntity attachment;

        private TPLINKAppServer appServerConfig;

        private AppServerParams appServerParams;

        private TokenExpiryHandler tokenExpiryHandler;

        private IOTRequest context;

        public Builder<RES> context(IOTRequest context) {
            this.context = context;
            return this;
        }

        public Builder<RES> requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder<RES> appServerUrl(String appServerUrl) {
            this.appServerUrl = appServerUrl;
            return this;
        }

        public Builder<RES> deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder<RES> method(String method) {
            this.method = method;
            return this;
        }

        public Builder<RES> request(Object request) {
            this.request = request;
            return this;
        }

        public Builder<RES> responseClz(Class<RES> responseClz) {
            this.responseClz = responseClz;
            return this;
        }

        public Builder<RES> token(String token) {
            this.token = token;
            return this;
        }

        public Builder<RES> attachment(InputStreamEntity attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder<RES> appServerConfig(TPLINKAppServer appServerConfig) {
            this.appServerConfig = appServerConfig;
            return this;
        }

        public Builder<RES> appServerParams(AppServerParams appServerParams) {
            this.appServerParams = appServerParams;
            return this;
        }

        public Builder<RES> tokenExpiryHandler(TokenExpiryHandler tokenExpiryHandler) {
            this.tokenExpiryHandler = tokenExpiryHandler;
            return this;
        }

        /**
         * Each call makes a fresh client whose tokenExpired is false, so every built client gets
         * its own one-time renewal.
         */
        public AppServerHttpClient<Object, RES> build() {
            AppServerHttpClient<Object, RES> client = new AppServerHttpClient<>();
            client.setRequestId(this.requestId);
            client.setAppServerUrl(this.appServerUrl);
            client.setDeviceId(this.deviceId);
            client.setMethod(this.method);
            client.setRequest(this.request);
            client.setResponseClz(this.responseClz);
            client.setToken(this.token);
            client.setAttachment(this.attachment);
            client.setAppServerConfig(this.appServerConfig);
            client.setAppServerParams(this.appServerParams);
            client.setTokenExpiryHandler(this.tokenExpiryHandler);
            client.setContext(this.context);
            return client;
        }
    }

}
