/*
 * Sends one HTTP or HTTPS request per doRequest call, built from fields set beforehand: url,
 * method, timeouts, cookie, headers, content type and an optional body. The connection comes from
 * urlConnectionProvider when set, else from the URL. For HTTPS it either trusts every certificate
 * on that connection alone or, when the configuration asks for checks, uses the SDK trust manager
 * and a hostname allow list. Failures come back as an HttpResponse carrying the exception, and a
 * Set-Cookie reply updates cookie for the next call on this instance.
 */
package com.jaltatia.network.transport.http;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Constants;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SSLConfig;
import com.jaltatia.network.protocol.SSLUtils;
import com.jaltatia.network.transport.Transport;
import com.jaltatia.network.transport.URLConnectionProvider;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Performs http/https requests.
 * If the url starts with "https" then the certificate is checked with the configured trust manager and
 * allowed hostnames, unless the client is created with trustAllCertificates set to true or the
 * configuration trusts all certificates.
 */
public class HttpClient implements Transport {

    protected static SDKLogger logger = SDKLogger.getLoggerFor(HttpClient.class);

    /**
     * Parsed into a URL on each doRequest; a null or malformed value ends in an exception response
     * rather than a throw.
     */
    protected String url;
    /**
     * Sent as the Cookie header when not empty, and replaced after each reply that carries
     * Set-Cookie.
     */
    protected String cookie;
    protected int connectionTimeout = 10000;
    protected int readTimeout = 10000;
    /**
     * Tags log lines. A blank id passed in is replaced by Utils.randomId in the constructors and
     * ignored by setRequestId.
     */
    protected String requestId;
    /**
     * Defaults to POST. get and post overwrite this field for good, so a later execute or call
     * reuses the last method.
     */
    protected String requestMethod = "POST";
    /**
     * Chooses how doRequest reads the reply: STRING decodes text, BYTES loads raw bytes, and
     * STREAM hands the open stream to the caller.
     */
    protected HttpResponseType responseType = HttpResponseType.STRING;
    /**
     * Created lazily by addHeader and applied after Cookie and Content-Type, so an entry with
     * either of those names overrides them.
     */
    protected Map<String, String> headers;
    protected boolean sniEnabled;
    /**
     * When set, it is asked for the connection first; a null result falls back to opening the URL
     * directly.
     */
    protected URLConnectionProvider<URLConnection> urlConnectionProvider = null;
    protected String request;
    protected String contentType;

    /**
     * Guards only the request log line and the final response line. The BYTES and STREAM lines and
     * the error log are written regardless.
     */
    protected boolean loggingEnabled = true;

    /**
     * When true, HTTPS connections skip the configured trust manager and the hostname list.
     */
    protected boolean trustAllCertificates = false;

    @Override
    public Object call() {
        return execute();
    }

    /**
     * A blank requestId is swapped for a random one, so the log lines of this request can still be
     * told apart.
     */
    public HttpClient(String requestId, String url) {
        this.url = url;
        this.requestId = requestId;
        if (Utils.isBlank(this.requestId)) {
            this.requestId = Utils.randomId();
        }
    }

    public HttpClient(String requestId, String url, boolean trustAllCertificates) {
        this.url = url;
        this.requestId = requestId;
        if (Utils.isBlank(this.requestId)) {
            this.requestId = Utils.randomId();
        }
        this.trustAllCertificates = trustAllCertificates;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public HttpResponseType getResponseType() {
        return responseType;
    }

    public void setResponseType(HttpResponseType responseType) {
        this.responseType = responseType;
    }

    /**
     * Header names are map keys, so adding a name again replaces its earlier value. Because this
     * is a HashMap, the headers are applied in no fixed order.
     */
    public void addHeader(String headerName, String value) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(headerName, value);
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setReferer(String refererUrl) {
        addHeader("Referer", refererUrl);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        if (Utils.isBlank(requestId)) {
            return;
        }
        this.requestId = requestId;
    }

    public URLConnectionProvider<URLConnection> getUrlConnectionProvider() {
        return urlConnectionProvider;
    }

    public void setUrlConnectionProvider(URLConnectionProvider<URLConnection> urlConnectionProvider) {
        this.urlConnectionProvider = urlConnectionProvider;
    }

    public void setSniEnabled(boolean sniEnabled) {
        this.sniEnabled = sniEnabled;
    }

    /**
     * Execute http/https request
     *
     * @return the response, or a response carrying the exception if the request failed
     */
    public HttpResponse doRequest() {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        InputStream is = null;
        HttpResponse response;
        try {
            if (loggingEnabled) {
                logger.logInfoFormatted("[%s] URL: %s, Request: %s", requestId, url, request);
            }
            URL url = new URL(this.url);
            if (urlConnectionProvider != null) {
                urlConnectionProvider.setURL(url);
                // The cast throws for a connection that is not HTTP, and the catch below turns
                // that into an exception response.
                urlConnection = (HttpURLConnection) urlConnectionProvider.getUrlConnection();
            }
            // Reached when there is no provider or the provider returned null, for example after
            // an IOException in HTTPURLConnectionProvider.
            if (urlConnection == null) {
                urlConnection = (HttpURLConnection) url.openConnection();
            }
            if (urlConnection instanceof HttpsURLConnection) {
                if (trustAllCertificates) {
                    // Only this connection trusts every certificate; the process default stays.
                    TrustAllCertificates trustAll = new TrustAllCertificates();
                    SSLContext trustAllContext = SSLContext.getInstance("TLS");
                    trustAllContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                    HttpsURLConnection trustAllHttps = (HttpsURLConnection) urlConnection;
                    trustAllHttps.setSSLSocketFactory(trustAllContext.getSocketFactory());
                    trustAllHttps.setHostnameVerifier(trustAll);
                } else {
                    // With no SSL config, or with trustAllCertificates true or null
                    // (BooleanUtils.isFalse is false for null), the connection keeps the platform
                    // defaults.
                    final SSLConfig sslConfig = Configuration.getConfig().getNetwork().getHttpConfig().getSslConfig();
                    if (sslConfig != null && BooleanUtils.isFalse(sslConfig.getTrustAllCertificates())) {
                        HttpsURLConnection https = (HttpsURLConnection) urlConnection;
                        TrustManager[] trustAllCerts = {com.jaltatia.network.protocol.SSLUtils.getTrustManager()};

                        // Check certificates with the SDK trust manager and only accept the allowed hostnames
                        final SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, trustAllCerts, new SecureRandom());

                        https.setSSLSocketFactory(sslContext.getSocketFactory());

                        // On each handshake the verifier reads the allowed hostnames from the
                        // captured config, rejects a blank name and accepts the first match.
                        https.setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                if (Utils.isBlank(hostname)) return false;
                                for (String host : sslConfig.getAllowedHostnames().getHostnames().getHostname()) {
                                    if (matchesAllowedHost(hostname, host)) {
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
                    }
                }
            }

            // Output is enabled only when there is a body to write, so a GET with no body never
            // opens the output stream.
            urlConnection.setDoOutput(Utils.isNotBlank(request));
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod(requestMethod);
            urlConnection.setConnectTimeout(connectionTimeout);
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setInstanceFollowRedirects(true);
            if (!StringUtils.isEmpty(getCookie())) {
                urlConnection.setRequestProperty("Cookie", getCookie());
            }

            if (!Utils.isBlank(contentType)) {
                urlConnection.setRequestProperty("Content-Type", contentType);
            }
            urlConnection.setUseCaches(false);
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    urlConnection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // The body is sent as UTF-8 bytes, whatever charset contentType names.
            if (!Utils.isBlank(request)) {
                DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
                out.write(request.getBytes(Constants.UTF_8));
                out.close();
            }

            //Get Response
            if (urlConnection.getResponseCode() < 400) {
                is = urlConnection.getInputStream();
            } else {
                is = urlConnection.getErrorStream();
            }
            // The input stream is taken for status codes below 400 and the error stream otherwise.
            // Only the cookie pair before the first semicolon is kept: SID=1; Path=/ stores SID=1.
            // If the reply has several Set-Cookie fields, getHeaderField returns the last one.
            String cookieHeader = urlConnection.getHeaderField("Set-Cookie");
            if (!StringUtils.isEmpty(cookieHeader)) {
                setCookie(cookieHeader.split(";")[0]);
            }
            String responseString = null;
            // BYTES reads the whole body into memory. The response text stays null, so the later
            // log line prints null.
            if (responseType == HttpResponseType.BYTES) {
                byte[] responseBytes = IOUtils.toByteArray(is);
                logger.logInfoFormatted("[%s] Response Code: %d, Response:", requestId, urlConnection.getResponseCode());
                response = new HttpResponse(urlConnection.getResponseCode(), urlConnection.getResponseMessage(), null);
                response.setBytes(responseBytes);

            } else if (responseType == HttpResponseType.STREAM) {
                logger.logInfoFormatted("[%s] Response Code: %d, Response:", requestId, urlConnection.getResponseCode());
                response = new HttpResponse(urlConnection.getResponseCode(), urlConnection.getResponseMessage(), null);
                // The stream is handed over unread, and the finally block leaves both it and the
                // connection open, so the caller must read and close it.
                response.setInputStream(is);

            } else {
                // The error stream can be null for an error reply with no body; the response then
                // has a status but no text.
                if (is != null) {
                    reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    StringBuilder result = new StringBuilder();
                    result.append(IOUtils.toString(reader));
                    reader.close();
                    reader = null;
                    responseString = result.toString();
                    response = new HttpResponse(urlConnection.getResponseCode(), urlConnection.getResponseMessage(), responseString);
                } else {
                    response = new HttpResponse(urlConnection.getResponseCode(), urlConnection.getResponseMessage(), null);
                }
            }
            if (loggingEnabled) {
                logger.logInfoFormatted("[%s] Response Code: %d, Response: %s", requestId, urlConnection.getResponseCode(), responseString);
            }
        } catch (Exception e) {
            // Any failure, from a bad URL to a TLS handshake error or a timeout, is logged and
            // returned inside an otherwise empty response instead of being thrown.
            logger.logSevereWithThrowable(e.getMessage(), e);
            response = new HttpResponse();
            response.setException(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            // In STREAM mode the caller owns the stream, so it is not closed here.
            if (is != null && responseType != HttpResponseType.STREAM) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            // The connection stays open only in STREAM mode with a stream to hand over. A STREAM
            // reply with no stream is disconnected like the others.
            if (urlConnection != null && (responseType != HttpResponseType.STREAM || is == null)) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Accepts an exact match or a subdomain of host. With host b.c, the names b.c and a.b.c match
     * but xb.c does not, because a dot is required. With host .b.c, a.b.c matches but b.c itself
     * does not. hostname must not be null.
     */
    public static boolean matchesAllowedHost(String hostname, String host) {
        if (Utils.isBlank(host)) {
            return false;
        }
        if (hostname.equals(host)) {
            return true;
        }
        return hostname.endsWith(host.startsWith(".") ? host : "." + host);
    }

    /**
     * Leaves requestMethod set to GET, so a later execute or call also sends GET.
     */
    public HttpResponse get() {
        requestMethod = "GET";
        return doRequest();
    }

    public HttpResponse post() {
        requestMethod = "POST";
        return doRequest();
    }

    public HttpResponse execute() {
        return doRequest();
    }

}
