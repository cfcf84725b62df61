/*
 * Describes one streamed upload part: its source stream, filename, declared byte length and
 * content type, with length and type also mirrored into a per-entity header map. The multipart
 * client reads only the stream, filename and length.
 */
package com.jaltatia.network.transport.http;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InputStreamEntity implements Serializable {

    private static final long serialVersionUID = -2741359814649782981L;

    /**
     * Transient, so a deserialized entity returns null from getInputStream.
     */
    private transient InputStream inputStream;
    private String filename;
    private long contentLength;
    private String contentType;
    private Map<String, String> headers;

    public InputStreamEntity(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
        this.addHeader("Content-Length", Long.toString(contentLength));
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
        this.addHeader("Content-Type", contentType);
    }

    public String getContentType() {
        return contentType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The map is created on first use, so getHeaders returns null until a header, length or type
     * is set; a repeated key replaces the earlier value.
     */
    public void addHeader(String key, String value) {
        if (null == this.headers) {
            this.headers = new HashMap<String, String>();
        }
        this.headers.put(key, value);
    }
}
