/*
 * Sends one multipart/form-data POST carrying text fields and image parts, and turns the reply or
 * any failure into an HttpResponse. doRequest runs a fixed order: prepareBody builds the text
 * fields and closing boundary in memory, openConnection derives Content-Length from those buffers
 * plus each file entity's declared length, writeBody streams fields, file parts and closing line,
 * and readResponse reads the body as UTF-8 text. The boundary, both buffers and fileHeaderLength
 * are instance state filled by prepareBody, so openConnection and writeBody depend on it having
 * run first.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class HttpMultipartClientForPicFeedback extends HttpClient {
    private static final SDKLogger logger =
            SDKLogger.getLoggerFor(HttpMultipartClient.class);

    private HttpURLConnection connection;
    protected OutputStream outputStream;

    protected String host;
    protected String accept = "*/*";
    protected String userAgent = "android-client";

    protected String boundary;

    /**
     * Parts are written in insertion order, and the add methods drop nulls, so the write and
     * length loops need no null checks.
     */
    private List<InputStreamEntity> inputStreamEntities = new ArrayList<InputStreamEntity>();
    private List<NormalEntity> normalEntities = new ArrayList<NormalEntity>();
    
    public HttpMultipartClientForPicFeedback(String url,String requestId) {
        super(url,requestId);
    }

    public void addInputStreamEntity(InputStreamEntity inputStreamEntity) {
        if (null != inputStreamEntity) {
            this.inputStreamEntities.add(inputStreamEntity);
        }
    }

    public void addNormalEntity(NormalEntity normalEntity) {
        if (null != normalEntity) {
            this.normalEntities.add(normalEntity);
        }
    }

    /**
     * Any exception from the four steps, including TLS setup, is logged and returned inside an
     * HttpResponse with no status code, so getResponseCode reports -1; the connection is
     * disconnected on success and failure alike.
     */
    @Override
    public HttpResponse doRequest() {
        try {
            prepareBody();
            openConnection();
            writeBody();
            return readResponse();
        } catch (Exception e) {
            logger.logSevereWithThrowable(e.getMessage(),e);
            HttpResponse response = new HttpResponse();
            response.setException(e);
            return response;
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    /**
     * Byte length of a file part's fixed framing with empty name and filename, set by prepareBody
     * and read by computeContentLength.
     */
    private int fileHeaderLength = 0;
    /**
     * Both buffers are only appended to and never cleared, so each instance serves a single
     * request; a second prepareBody would repeat their content.
     */
    protected StringBuilder formFieldsBuffer = new StringBuilder();
    protected StringBuilder closingBuffer = new StringBuilder();

    protected void prepareBody() throws UnsupportedEncodingException {
        // A boundary given through setBoundary is kept; otherwise one is made from the current
        // time, and it must exist before the header length and part text are computed.
        if (null == boundary) {
            boundary = "multipart-boundary-" + System.currentTimeMillis();
        }
        fileHeaderLength = computeFileHeaderLength();
        
        writeFormFields();

        closingBuffer.append("--").append(boundary).append("--").append("\r\n");
    }

    /**
     * Writes bytes in the same order computeContentLength counted them: fields, each file part,
     * then the closing line.
     */
    protected void writeBody() throws IOException {
        outputStream.write(formFieldsBuffer.toString().getBytes("UTF-8"));

        writeFileEntries();

        outputStream.write(closingBuffer.toString().getBytes("UTF-8"));

        outputStream.flush();
    }

    protected void openConnection()
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        if (!StringUtils.isEmpty(accept)) {
            addHeader("Accept", accept);
        }
        addHeader("Accept-Encoding", "gzip, deflate");

        // The length is fixed before any byte is sent, from the prepared buffers and declared file
        // lengths, so each InputStreamEntity's content length must equal the bytes its stream
        // yields.
        addHeader("Content-Length", String.valueOf(this.computeContentLength()));


        addHeader("User-Agent", userAgent);
        setContentType("multipart/form-data" + "; boundary=" + this.boundary);
        addHeader("Content-Type", contentType);

        // Request properties can only be set before the output stream is opened, so all headers
        // are collected first and copied onto the connection below.
        connection = (HttpURLConnection) new URL(url).openConnection();

        // Prepare the connection
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");

        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // Custom TLS handling is used only when an SSL config exists and its trust-all flag is
        // exactly false; BooleanUtils.isFalse treats null as not false, so a missing flag or
        // config leaves the connection on the HttpsURLConnection defaults.
        if (connection instanceof HttpsURLConnection) {
            Boolean trustCertificate = true;
            SSLConfig sslConfig = Configuration.getConfig().getNetwork().getHttpConfig().getSslConfig();
            if (sslConfig != null && BooleanUtils.isFalse(sslConfig.getTrustAllCertificates())) {
                trustCertificate = false;
            }

            if(BooleanUtils.isFalse(trustCertificate)) {
                HttpsURLConnection httpsConn = (HttpsURLConnection) connection;
                // Trust decisions come from SSLUtils' trust manager inside a fresh TLS context,
                // and only this connection's socket factory is replaced.
                TrustManager[] trustAllCerts = new TrustManager[] { SSLUtils.getTrustManager() };
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, trustAllCerts, new SecureRandom());                
                httpsConn.setSSLSocketFactory(sc.getSocketFactory());
                // Blank hosts are refused; otherwise a host passes only if matchesAllowedHost
                // accepts it for at least one configured hostname, so an empty list refuses every
                // host.
                httpsConn.setHostnameVerifier(new HostnameVerifier() {
                    
                    @Override
                    public boolean verify(String host, SSLSession session) {
                        if (Utils.isBlank(host)) {
                            return false;
                        }
                        
                        boolean match = false;
                        for (String allowedHostname : sslConfig.getAllowedHostnames().getHostnames().getHostname()) {
                            if (matchesAllowedHost(host, allowedHostname)) {
                                match = true;
                                break;
                            }
                        }
                        return match; 
                    }
                });
            }
        }

        outputStream = connection.getOutputStream();
    }

    protected void writeFormFields() {
        for (NormalEntity normalEntity : normalEntities) {
            writeFormField(normalEntity);
        }
    }

    /**
     * For field name "k" and value "v" this appends "--<boundary>",
     * "Content-Disposition:form-data; name=\"k\"", an empty line and "v", each ended by CRLF; a
     * null value is appended as the text "null".
     */
    private void writeFormField(NormalEntity normalEntity) {
        // --boundary\r\nContent-Disposition:form-data; name="field-name"\r\n\r\nfield-value\r\n
        formFieldsBuffer.append("--" + boundary).append("\r\n");
        formFieldsBuffer.append("Content-Disposition:").append("form-data").append("; name=\"")
                .append(normalEntity.getName()).append("\"").append("\r\n");
        formFieldsBuffer.append("\r\n");
        formFieldsBuffer.append(normalEntity.getValue());
        formFieldsBuffer.append("\r\n");
    }

    protected void writeFileEntries() throws IOException {
        for (InputStreamEntity inputStreamEntity : inputStreamEntities) {
            writeFileEntry(inputStreamEntity, "form-data");
        }
    }

    /**
     * Every file part is labelled image/png whatever the entity's own content type, and the
     * filename fills both name and filename, which is why computeContentLength adds the filename
     * bytes twice.
     */
    private void writeFileEntry(InputStreamEntity entity, String contentDisposition)
            throws IOException {
        // --boundary\r\nContent-Disposition:<contentDisposition>; name="<file-name>";
        // filename="<file-name>"\r\nContent-Type:image/png\r\n\r\n
        String part1 = "--" + boundary;
        String part2Format = "\r\nContent-Disposition:%s; name=\"%s\"; filename=\"%s\"\r\nContent-Type:image/png\r\n\r\n";
        String part2 = String.format(part2Format, contentDisposition, entity.getFilename(),
                entity.getFilename());

        String head = part1 + part2;
        outputStream.write(head.getBytes("UTF-8"));

        // The entity's stream is copied to its end but not closed here, so closing it is left to
        // whoever supplied it.
        InputStream in = entity.getInputStream();
        BufferedInputStream bfin = new BufferedInputStream(in);
        IOUtils.copy(bfin, outputStream);

        // Write end of file entry
        outputStream.write("\r\n".getBytes("UTF-8"));
    }

    /**
     * Example: with a 32-character boundary the fixed framing is 117 bytes, so a 1000-byte file
     * named "a.png" adds 117 + 1000 + 5 × 2 = 1127 bytes to the form-field and closing lengths.
     */
    protected int computeContentLength() throws UnsupportedEncodingException {
        int contentLength = 0;
        contentLength += formFieldsBuffer.toString().getBytes("UTF-8").length;

        for (InputStreamEntity inputStreamEntity : inputStreamEntities) {
            contentLength += fileHeaderLength + (int)(inputStreamEntity.getContentLength())
                    + inputStreamEntity.getFilename().getBytes("UTF-8").length * 2;
        }
        contentLength += closingBuffer.toString().getBytes("UTF-8").length;

        return contentLength;
    }

    protected HttpResponse readResponse() throws IOException {
        BufferedReader reader = null;
        InputStream in = null;
        String response;
        try {
            // Codes below 400 read the normal stream and 400 or above the error stream, so error
            // bodies come back as data instead of being thrown.
            if (connection.getResponseCode() < 400) {
                in = connection.getInputStream();
            } else {
                in = connection.getErrorStream();
            }
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

            response = IOUtils.toString(reader);
        } finally {
            if (null != reader) {
                reader.close();
            }
            if (null != in) {
                in.close();
            }
        }
        logger.logInfoFormatted("[%s] Response Code: %d, Response: %s", requestId, connection.getResponseCode(), response);
        // HttpURLConnection keeps the status after the first read, so asking again after the
        // streams close sends no new request.
        return new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(),
                response);
    }

    /**
     * Measures the framing with empty name and filename plus the CRLF that ends each file part,
     * leaving only filename bytes and stream length to vary per entity.
     */
    private int computeFileHeaderLength() throws UnsupportedEncodingException {
        String part1 = "--" + boundary;
        String part2Format = "\r\nContent-Disposition:%s; name=\"%s\"; filename=\"%s\"\r\nContent-Type:image/png\r\n\r\n%s";
        String part2 = String.format(part2Format, "form-data", "", "", "\r\n");

        String head = part1 + part2;
        return head.getBytes("UTF-8").length;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Takes effect only if called before doRequest, since prepareBody generates a boundary just
     * when none is set.
     */
    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

}
