/*
 * Holds the outcome of an IOTRequest: a status, an optional payload, an error code and message,
 * and the ids copied from the request. It also carries the exception, raw text, elapsed time and
 * the originating request. Constructors derive status, message and error code from an exception or
 * a payload. IOTRequest's clone overloads and ResponseBuilder fill the remaining fields through
 * the setters.
 */
package com.jaltatia.iot;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.common.schema.Attributes;
import com.jaltatia.common.schema.Ignore;
import com.jaltatia.iot.exceptions.ForbiddenException;
import com.jaltatia.iot.exceptions.IOTException;
import com.jaltatia.iot.exceptions.IOTRuntimeException;
import com.jaltatia.iot.exceptions.UnauthorizedException;

public class IOTResponse<T> {

    private IOTResponseStatus status;
    private T data;

    /**
     * Gson reads and writes this field under the name code.
     */
    @SerializedName("code")
    @Attributes
    private Integer errorCode;

    @Attributes
    private String msg;

    private String correlationId;

    private String requestId;

    /**
     * Transient, so Java serialization and Gson's default settings skip it.
     */
    @Ignore
    private transient Exception exception;

    @Ignore
    private String raw;

    @Ignore
    private Long responseTime;

    @Ignore
    private IOTRequest request;

    private String description;

    public IOTResponse() {
    }

    /**
     * Status starts as ERROR and stays so for a null exception, which also leaves msg null.
     * IOTException and IOTRuntimeException map to UNAUTHORIZED, FORBIDDEN or FAILED, and their
     * error code is copied only when non-null. Any other exception keeps status ERROR and gets a
     * message prefixed with its class name, for example "java.lang.IllegalStateException: boom".
     */
    public IOTResponse(Exception e) {

        this.status = IOTResponseStatus.ERROR;
        this.exception = e;
        if (e != null) {
            this.msg = e.getMessage();
            if (e instanceof IOTException || e instanceof IOTRuntimeException) {
                if (e instanceof UnauthorizedException) {
                    this.status = IOTResponseStatus.UNAUTHORIZED;
                } else if (e instanceof ForbiddenException) {
                    this.status = IOTResponseStatus.FORBIDDEN;
                } else {
                    this.status = IOTResponseStatus.FAILED;
                }

                if (e instanceof IOTException) {
                    IOTException cloudException = (IOTException) e;
                    if (cloudException.getErrorCode() != null) {
                        this.setErrorCode(cloudException.getErrorCode());
                    }
                } else if (e instanceof IOTRuntimeException) {
                    IOTRuntimeException cloudException = (IOTRuntimeException) e;
                    if (cloudException.getErrorCode() != null) {
                        this.setErrorCode(cloudException.getErrorCode());
                    }
                }
            } else {
                this.msg = e.getClass().getCanonicalName() + ": " + e.getMessage();
            }
        }
    }

    /**
     * The derived status is replaced by the given one, even when that is null; the message and
     * error code stay as derived.
     */
    public IOTResponse(IOTResponseStatus status, Exception e) {
        this(e);
        this.status = status;
    }

    /**
     * A payload that is itself an IOTResponseStatus becomes the status, and data stays null.
     * Anything else, including null, gives SUCCESS with that data.
     */
    public IOTResponse(T data) {
        if (data instanceof IOTResponseStatus) {
            this.status = (IOTResponseStatus) data;
        } else {
            this.status = IOTResponseStatus.SUCCESS;
            this.data = data;
        }
    }

    public IOTResponse(IOTResponseStatus status, T data) {
        this.status = status;
        this.data = data;
    }

    public IOTResponse(IOTResponseStatus status, Integer errorCode, String msg) {
        this.status = status;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public IOTResponseStatus getStatus() {
        return status;
    }

    public void setStatus(IOTResponseStatus status) {
        this.status = status;
    }

    public IOTRequest getRequest() {
        return request;
    }

    public void setRequest(IOTRequest request) {
        this.request = request;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns this same instance as a raw IOTResponse.
     */
    public IOTResponse get() {
        return this;
    }

}
