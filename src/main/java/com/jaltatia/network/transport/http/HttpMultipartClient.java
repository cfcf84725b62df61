/*
 * Uploads one attachment as a single-part multipart POST. doRequest runs buildHeaders, connect,
 * writeBody and readResponse in that order. The part header and footer are built first because
 * connect derives Content-Length from them, and writeBody writes to the output stream that connect
 * opens. setBoundary and setAttachment must be called before doRequest; a missing attachment ends
 * in an exception response. The client opens its own connection from the inherited url and
 * headers, without the provider, cookie or trust-all flag. The buffers and header map are appended
 * to and never cleared.
 */
package com.jaltatia.network.transport.http;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SSLConfig;
import com.jaltatia.network.protocol.SSLUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class HttpMultipartClient extends HttpClient {

    private static SDKLogger logger = SDKLogger.getLoggerFor(HttpMultipartClient.class);


    /**
     * connect appends the boundary parameter to this value in the Content-Type header.
     */
    protected String multipartContentType = "multipart/form-data";
    /**
     * An empty value leaves the Accept header out.
     */
    protected String accept = "*/*";
    protected String userAgent = "android-client";
    /**
     * Hold the part preamble and the closing delimiter. buildHeaders fills them and contentLength
     * measures them before anything is sent.
     */
    protected StringBuilder headerBuffer = new StringBuilder();
    protected StringBuilder footerBuffer = new StringBuilder();

    protected OutputStream outputStream;
    /**
     * Set by connect and disconnected in the finally block of doRequest, even when the request
     * failed partway.
     */
    private HttpURLConnection connection;
    /**
     * The same value must appear in the Content-Type parameter and in every delimiter of the body.
     * A null boundary is written as the text null.
     */
    protected String boundary;

    private InputStreamEntity attachment;


    public HttpMultipartClient(String requestId, String url) {
        super(requestId, url);
    }

    public void setAttachment(InputStreamEntity attachment) {
        this.attachment = attachment;
    }

    @Override
    public HttpResponse doRequest() {
        HttpResponse response;
        try {
            buildHeaders();
            connect();
            writeBody(attachment);
            response = readResponse();
        } catch (Exception e) {
            logger.logSevereWithThrowable(e.getMessage(), e);
            response = new HttpResponse();
            response.setException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }


    /**
     * Counts the UTF-8 bytes of the header and footer plus the attachment's own length. Take a
     * 150-byte header, a 20-character boundary and a 1000-byte attachment. The footer is 30 bytes:
     * three CRLF pairs, four dashes and the boundary. The total is 150 + 30 + 1000 = 1180. Called
     * before buildHeaders, it would count only the attachment.
     */
    protected int contentLength() throws UnsupportedEncodingException {
        int actual = (headerBuffer.toString().getBytes("UTF-8")).length;
        actual += (footerBuffer.toString().getBytes("UTF-8")).length;
        actual += attachment.getContentLength();
        return actual;
    }

    /**
     * Builds the preamble: the opening delimiter, any attachment headers, a Content-Disposition
     * that uses the filename as both field name and file name, and the blank line before the
     * content. The footer ends the content with two line breaks and closes with the final
     * --boundary-- delimiter.
     */
    protected void buildHeaders() {
        headerBuffer.append("--" + boundary).append("\r\n");
        Map<String, String> addHeaders = attachment.getHeaders();
        if (addHeaders != null && addHeaders.size() > 0) {
            for (Map.Entry<String, String> header : addHeaders.entrySet()) {
                headerBuffer.append(formatHeader(header.getKey(), header.getValue())).append("\r\n");
            }
        }
        headerBuffer.append("Content-Disposition: ").append("form-data")
                .append("; name=\"").append(attachment.getFilename()).append("\";").append(" filename=\"").append(attachment.getFilename()).append("\"")
                .append("\r\n");

        headerBuffer.append("\r\n");

        footerBuffer.append("\r\n");
        footerBuffer.append("\r\n");
        footerBuffer.append("--").append(boundary).append("--").append("\r\n");
    }


    protected void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        //add required headers
        addHeader("Content-Type", multipartContentType + "; boundary=" + boundary);
        if (!StringUtils.isEmpty(accept)) {
            addHeader("Accept", accept);
        }
        // Computed from the buffers, so buildHeaders must already have run.
        addHeader("Content-Length", String.valueOf(contentLength()));
        addHeader("User-Agent", userAgent);


        // Opened directly, so urlConnectionProvider is not consulted here.
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // Always POST, whatever requestMethod holds.
        connection.setRequestMethod("POST");

        // Includes the four headers just added; addHeader replaced any caller value with the same
        // name.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }

        if (connection instanceof HttpsURLConnection) {
            final SSLConfig sslConfig = Configuration.getConfig().getNetwork().getHttpConfig().getSslConfig();
            // Same rule as in HttpClient: checks apply only when an SSL config exists and its
            // trustAllCertificates is false. The inherited trustAllCertificates field is not read.
            if (sslConfig != null && BooleanUtils.isFalse(sslConfig.getTrustAllCertificates())) {
                HttpsURLConnection https = (HttpsURLConnection) connection;
                javax.net.ssl.TrustManager[] trustAllCerts = {SSLUtils.getTrustManager()};

                // Check certificates with the SDK trust manager and only accept the allowed hostnames
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, new SecureRandom());

                https.setSSLSocketFactory(sslContext.getSocketFactory());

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


        //openOutputStream
        outputStream = connection.getOutputStream();

    }


    /**
     * Sends header, content and footer in that order. The attachment stream is read to its end but
     * not closed here, and flush pushes out any buffered bytes.
     */
    private void writeBody(InputStreamEntity inputStreamEntity) throws IOException {
        //headers..
        outputStream.write(headerBuffer.toString().getBytes("UTF-8"));

        //body
        InputStream inputStream = inputStreamEntity.getInputStream();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        IOUtils.copy(bufferedInputStream, outputStream);

        //footer
        outputStream.write(footerBuffer.toString().getBytes("UTF-8"));
        outputStream.flush();
    }

    private String formatHeader(String name, String val) {
        return new StringBuilder().append(name).append(": ").append(val).toString();
    }

    protected HttpResponse readResponse() throws IOException {
        String responseString;

        //Get Response
        InputStream inputStream = null;
        // The error stream may be null for an error reply with no body. The reader constructor
        // then throws, and doRequest returns that as an exception response.
        if (connection.getResponseCode() < 400) {
            inputStream = connection.getInputStream();
        } else {
            inputStream = connection.getErrorStream();
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            responseString = IOUtils.toString(reader);
            reader.close();
            // Setting reader to null stops the finally block from closing it twice; the underlying
            // stream is still closed there.
            reader = null;

        } finally {
            if (reader != null) {
                reader.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
        logger.logInfoFormatted("[%s] Response Code: %d, Response: %s", requestId, connection.getResponseCode(), responseString);
        return new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(), responseString);
    }

    /**
     * Must be set before doRequest, because both buildHeaders and connect read it.
     */
    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    public void setContentTypeMultipart(String multipartContentType) {
        this.multipartContentType = multipartContentType;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
