/*
 * Carries one SDK call: a Request payload with its method name, a per-request context holding user
 * and device data, request and correlation ids, a creation timestamp, an optional response handler
 * and a local URL. Requests are made either by the public constructors, which store clone() of the
 * caller's context, or by RequestBuilder, which fills a fresh instance and supplies a random id
 * and the current time when none were given. The clone overloads derive follow-up requests or
 * IOTResponse objects that carry this request's ids. ResponseBuilder assembles a response and
 * fills status, error code, message, elapsed time and id from the request or an exception.
 */
package com.jaltatia.iot;

import com.jaltatia.common.schema.Ignore;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.context.UserContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.jaltatia.iot.exceptions.ForbiddenException;
import com.jaltatia.iot.exceptions.IOTException;
import com.jaltatia.iot.exceptions.IOTRuntimeException;
import com.jaltatia.iot.exceptions.UnauthorizedException;
import com.jaltatia.network.response.ResponseHandler;

public class IOTRequest<T extends Request> implements ServiceContext {

    private static final long serialVersionUID = 1L;

    private String requestId;
    private String correlationId;
    /**
     * These fields are transient, so Java serialization leaves out the handler and the creation
     * time. The timestamp is the start point for the elapsed time computed in
     * ResponseBuilder.build().
     */
    private transient ResponseHandler responseHandler;
    private transient Long timestamp;

    private String method;
    private T data;
    @Ignore
    private String raw;
    private String module;

    /**
     * Always an IOTContextImpl: every constructor and setter casts the supplied IOTContext, so any
     * other implementation fails with ClassCastException.
     */
    private IOTContextImpl iotContext;

    /**
     * Every constructor sets this to true; only setRetryAfterTokenExpired changes it.
     */
    private boolean retryAfterTokenExpired;
    private String localRequestUrl;

    /**
     * Used only by RequestBuilder.build(). That method overwrites the id and timestamp set here
     * with the builder's values, then refills them if those were blank or null.
     */
    private IOTRequest() {
        this.requestId = Utils.randomId();
        this.timestamp = System.currentTimeMillis();
        retryAfterTokenExpired = true;
    }

    /**
     * Stores clone() of the given context rather than the object itself, and takes the method name
     * from the payload when one is given. A null context fails with NullPointerException at the
     * clone call.
     */
    public IOTRequest(IOTContext iotContext, T data) {
        this.iotContext = ((IOTContextImpl) iotContext).clone();
        this.data = data;
        if (data != null) {
            this.method = data.getMethod();
        }
        this.requestId = Utils.randomId();
        this.timestamp = System.currentTimeMillis();
        retryAfterTokenExpired = true;
    }

    /**
     * Fills only the cloned context, the timestamp and the retry flag; data, method and requestId
     * stay unset.
     */
    public IOTRequest(IOTContext iotContext) {
        this.iotContext = ((IOTContextImpl) iotContext).clone();
        this.timestamp = System.currentTimeMillis();
        retryAfterTokenExpired = true;
    }

    /**
     * Same as the two-argument constructor, and also records the local URL.
     */
    public IOTRequest(IOTContext iotContext, T data, String localRequestUrl) {
        this.iotContext = ((IOTContextImpl) iotContext).clone();
        this.localRequestUrl = localRequestUrl;
        this.data = data;
        if (data != null) {
            this.method = data.getMethod();
        }
        this.requestId = Utils.randomId();
        this.timestamp = System.currentTimeMillis();
        retryAfterTokenExpired = true;
    }

    /**
     * @return Method of this request.
     */
    public String getMethod() {
        return method;
    }

    /**
     * @param method Method of this request.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * @return Request object hosted by this request.
     */
    public T getData() {
        return data;
    }

    /**
     * @param data Request object hosted by this request.
     */
    public void setData(T data) {
        // A null payload is ignored rather than clearing data. A non-null payload also replaces
        // method with its own method name, which keeps the two in step.
        if (data == null) {
            return;
        }

        this.data = data;
        this.method = data.getMethod();
    }

    public boolean isRetryAfterTokenExpired() {
        return retryAfterTokenExpired;
    }

    public void setRetryAfterTokenExpired(boolean retryAfterTokenExpired) {
        this.retryAfterTokenExpired = retryAfterTokenExpired;
    }

    public String toJSON() {
        return Utils.toJson(this);
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public IOTContextImpl getIotContext() {
        return iotContext;
    }

    /**
     * Unlike the constructors, this stores the given object itself, so later changes to that
     * object show up in this request.
     */
    public void setIotContext(IOTContext iotContext) {
        this.iotContext = (IOTContextImpl) iotContext;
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

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocalRequestUrl() {
        return localRequestUrl;
    }

    public void setLocalRequestUrl(String localRequestUrl) {
        this.localRequestUrl = localRequestUrl;
    }

    /**
     * Creates the context and its user context on first use, so the account and email setters
     * below never hit null. An existing context is modified in place.
     */
    private UserContextImpl getOrCreateUserContext() {
        if (iotContext == null) {
            iotContext = new IOTContextImpl();
        }

        UserContextImpl userContext = iotContext.getUserContext();
        if (userContext == null) {
            userContext = new UserContextImpl();
            iotContext.setUserContext(userContext);
        }

        return userContext;
    }

    public void setAccountToken(String accountToken) {
        getOrCreateUserContext().setAccountToken(accountToken);
    }

    public void setAccountId(Long accountId) {
        getOrCreateUserContext().setAccountId(accountId);
    }

    public void setEmail(String email) {
        // The email passes through Utils.normalize before it is stored, as in
        // RequestBuilder.withEmail.
        final String normalizedEmail = Utils.normalize(email);
        getOrCreateUserContext().setEmail(normalizedEmail);
    }

    /**
     * Copies only the context, request id and response handler. Module, method, data, correlation
     * id, local URL and timestamp are not carried, so build() stamps a new time. The context is
     * passed by reference, so the builder's user or device setters also modify this request's
     * context object.
     */
    public <S extends Request> RequestBuilder<S> cloneUsingBuilder() {
        RequestBuilder<S> builder = new RequestBuilder<>();
        builder
            .withIotContext(iotContext)
            .withRequestId(requestId)
            .withResponseHandler(responseHandler);
        return builder;
    }

    /**
     * Raw, so a chain ending in build() can be handed to a method that takes an IOTRequest of a
     * given request type.
     */
    @SuppressWarnings("rawtypes")
    public static RequestBuilder builder() {
        return new RequestBuilder();
    }

    /**
     * Collects values and creates the request only in build(). The private helpers create a
     * missing IOTContextImpl, user context or device context on demand, so the user and device
     * setters can be called in any order.
     */
    public static class RequestBuilder<T extends Request> {

        private String module;
        private String method;
        private T data;
        private IOTContextImpl iotContext;
        private String localRequestUrl;
        private String requestId;
        private transient ResponseHandler responseHandler;
        private transient Long timestamp;

        private IOTContextImpl getOrCreateIotContext() {
            if (iotContext == null) {
                iotContext = new IOTContextImpl();
            }

            return iotContext;
        }

        private UserContextImpl getOrCreateUserContext() {
            IOTContextImpl iotContext = getOrCreateIotContext();

            UserContextImpl userContext = iotContext.getUserContext();
            if (userContext == null) {
                userContext = new UserContextImpl();
                iotContext.setUserContext(userContext);
            }

            return userContext;
        }

        private DeviceContextImpl getOrCreateDeviceContext() {
            IOTContextImpl iotContext = getOrCreateIotContext();

            DeviceContextImpl deviceContext = iotContext.getDeviceContext();
            if (deviceContext == null) {
                deviceContext = new DeviceContextImpl();
                iotContext.setDeviceContext(deviceContext);
            }

            return deviceContext;
        }

        public <IOTC extends IOTContext> RequestBuilder<T> withIotContext(IOTC iotContext) {
            this.iotContext = (IOTContextImpl) iotContext;
            return this;
        }

        /**
         * Replaces the whole user context and discards values from earlier withEmail,
         * withAccountId or withAccountToken calls. Calling those setters afterwards writes into
         * the given object.
         */
        public <UC extends UserContext> RequestBuilder<T> withUserContext(UC userContext) {
            getOrCreateIotContext().setUserContext(userContext);
            return this;
        }

        /**
         * Replaces the whole device context, discarding earlier withDeviceId, withDeviceType or
         * withModel values.
         */
        public <DC extends DeviceContext> RequestBuilder<T> withDeviceContext(DC deviceContext) {
            getOrCreateIotContext().setDeviceContext(deviceContext);
            return this;
        }

        public RequestBuilder<T> withDeviceId(String deviceId) {
            getOrCreateDeviceContext().setDeviceId(deviceId);
            return this;
        }

        public RequestBuilder<T> withAccountId(Long accountId) {
            getOrCreateUserContext().setAccountId(accountId);
            return this;
        }

        public RequestBuilder<T> withDeviceType(String deviceType) {
            getOrCreateDeviceContext().setDeviceType(deviceType);
            return this;
        }

        public RequestBuilder<T> withModel(DeviceModel model) {
            getOrCreateDeviceContext().setModel(model);
            return this;
        }

        public RequestBuilder<T> withEmail(String email) {
            getOrCreateUserContext().setEmail(Utils.normalize(email));
            return this;
        }

        public RequestBuilder<T> withAccountToken(String accountToken) {
            getOrCreateUserContext().setAccountToken(accountToken);
            return this;
        }

        public RequestBuilder<T> withModule(String module) {
            this.module = module;
            return this;
        }

        public RequestBuilder<T> withMethod(String method) {
            this.method = method;
            return this;
        }

        /**
         * The request must be non-null, because its method name is read at once. That method name
         * also wins over withMethod in build().
         */
        public RequestBuilder<T> withRequest(T request) {
            this.data = request;
            this.method = request.getMethod();
            return this;
        }

        public RequestBuilder<T> withLocalRequestUrl(String localRequestUrl) {
            this.localRequestUrl = localRequestUrl;
            return this;
        }

        public RequestBuilder<T> withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public RequestBuilder<T> withResponseHandler(ResponseHandler responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        public RequestBuilder<T> withTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Method is set before data because setData overwrites method with the payload's own name
         * whenever data is non-null. For example, withMethod("a") and withRequest(r) with
         * r.getMethod() returning "b" give method "b" in either order. The withMethod value stays
         * only when there is no data.
         */
        public IOTRequest<T> build() {
            IOTRequest<T> iotRequest = new IOTRequest<>();
            iotRequest.setIotContext(iotContext);
            iotRequest.setModule(module);

            iotRequest.setMethod(method);
            iotRequest.setData(data);
            iotRequest.setLocalRequestUrl(localRequestUrl);
            iotRequest.setRequestId(requestId);
            iotRequest.setResponseHandler(responseHandler);
            iotRequest.setTimestamp(timestamp);

            // The builder's own requestId field is not updated, so each build() on one builder
            // without withRequestId gets a different random id.
            if (Utils.isBlank(iotRequest.getRequestId())) {
                iotRequest.setRequestId(Utils.randomId());
            }

            // Here the builder keeps the stamped time, so a second build() on the same builder
            // reuses the first call's timestamp instead of taking a new one.
            if (timestamp == null) {
                timestamp = System.currentTimeMillis();
                iotRequest.setTimestamp(timestamp);
            }
            return iotRequest;
        }
    }

    /**
     * The new request gets a fresh timestamp and a retry flag of true from the constructor. It
     * keeps this request's id, correlation id and raw text, and its context goes through clone().
     * Module, local URL and response handler are not carried over.
     */
    public <REQ extends Request> IOTRequest<REQ> clone(REQ newReq) {
        IOTRequest<REQ> clonedRequest = new IOTRequest<>(iotContext, newReq);
        clonedRequest.setRequestId(requestId);
        clonedRequest.setCorrelationId(correlationId);
        clonedRequest.setRaw(raw);
        return clonedRequest;
    }

    /**
     * Same as the overload above, with the given local URL set on the new request.
     */
    public <REQ extends Request> IOTRequest<REQ> clone(REQ newReq, String localRequestUrl) {
        IOTRequest<REQ> clonedRequest = new IOTRequest<>(iotContext, newReq, localRequestUrl);
        clonedRequest.setRequestId(requestId);
        clonedRequest.setCorrelationId(correlationId);
        clonedRequest.setRaw(raw);
        return clonedRequest;
    }

    /**
     * The raw constructor call resolves to IOTResponse(T data) with the status as data. Because
     * the argument is an IOTResponseStatus, that constructor sets it as the status and leaves data
     * null; data is set a few lines below.
     */
    @SuppressWarnings("unchecked")
    public <RES extends Response> IOTResponse<RES> clone(IOTResponseStatus status, RES data) {
        IOTResponse<RES> iotResponse = new IOTResponse(status);
        iotResponse.setRequestId(requestId);
        iotResponse.setCorrelationId(correlationId);
        iotResponse.setData(data);
        return iotResponse;
    }

    /**
     * Status, message and error code come from the exception, as IOTResponse(Exception) derives
     * them; only the ids are copied from this request.
     */
    public <RES extends Response> IOTResponse<RES> clone(Exception exception) {
        IOTResponse<RES> iotResponse = new IOTResponse<>(exception);
        iotResponse.setRequestId(requestId);
        iotResponse.setCorrelationId(correlationId);
        return iotResponse;
    }

    /**
     * The given status replaces the status derived from the exception, even when the given status
     * is null.
     */
    public <RES extends Response> IOTResponse<RES> clone(IOTResponseStatus status, Exception exception) {
        IOTResponse<RES> iotResponse = new IOTResponse<>(exception);
        iotResponse.setStatus(status);
        iotResponse.setRequestId(requestId);
        iotResponse.setCorrelationId(correlationId);
        return iotResponse;
    }

    /**
     * The status here is always FAILED, whatever the error code.
     */
    public <RES extends Response> IOTResponse<RES> clone(int errorCode, String msg, String description) {
        IOTResponse<RES> iotResponse = new IOTResponse<>(IOTResponseStatus.FAILED, errorCode, msg);
        iotResponse.setRequestId(requestId);
        iotResponse.setCorrelationId(correlationId);
        iotResponse.setDescription(description);
        return iotResponse;
    }

    /**
     * The status is used only for its numeric code, and the response status is FAILED. For
     * example, clone(s, "m") gives status FAILED, error code s.getCode(), message "m" and no
     * description.
     */
    public <RES extends Response> IOTResponse<RES> clone(IOTResponseStatus status, String msg) {
        return clone(status.getCode(), msg, null);
    }

    public <RES extends Response> IOTResponse<RES> clone(int errorCode, String msg) {
        return clone(errorCode, msg, null);
    }

    /**
     * Seeds the builder with this request, its id and its correlation id; later withRequestId or
     * withCorrelationId calls override them.
     */
    public <R> ResponseBuilder<R> responseBuilder() {
        ResponseBuilder<R> builder = new ResponseBuilder<>();
        builder
            .withIotRequest(this);
        return builder;
    }

    /**
     * Derived values never overwrite explicit ones, except status, which UnauthorizedException and
     * ForbiddenException force.
     */
    public static class ResponseBuilder<R> {

        private R data;
        private String msg;
        private String description;
        private IOTResponseStatus status;
        private transient Exception exception;
        private IOTRequest request;
        private String raw;
        private String requestId;
        private Long responseTime;
        private Integer errorCode;
        private String correlationId;

        /**
         * The request must be non-null, because its ids are read at once.
         */
        public ResponseBuilder<R> withIotRequest(IOTRequest request) {
            this.request = request;
            this.requestId = request.getRequestId();
            this.correlationId = request.getCorrelationId();
            return this;
        }

        public ResponseBuilder<R> withStatus(IOTResponseStatus status) {
            this.status = status;
            return this;
        }

        public ResponseBuilder<R> withErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public ResponseBuilder<R> withMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public ResponseBuilder<R> withDescription(String description) {
            this.description = description;
            return this;
        }

        public ResponseBuilder<R> withException(Exception exception) {
            this.exception = exception;
            return this;
        }

        public ResponseBuilder<R> withResponse(R data) {
            this.data = data;
            return this;
        }

        public ResponseBuilder<R> withResponseTime(Long responseTime) {
            this.responseTime = responseTime;
            return this;
        }

        public ResponseBuilder<R> withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public ResponseBuilder<R> withCorrelationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }

        public ResponseBuilder<R> withRaw(String raw) {
            this.raw = raw;
            return this;
        }

        public IOTResponse<R> build() {
            IOTResponse<R> iotResponse = new IOTResponse<>();

            iotResponse.setRequest(request);
            iotResponse.setStatus(status);

            iotResponse.setErrorCode(errorCode);
            iotResponse.setMsg(msg);
            iotResponse.setDescription(description);

            iotResponse.setData(data);
            iotResponse.setRaw(raw);

            iotResponse.setResponseTime(responseTime);
            iotResponse.setRequestId(requestId);
            iotResponse.setCorrelationId(correlationId);
            iotResponse.setRaw(raw);

            // Status is decided first: UnauthorizedException and ForbiddenException force
            // UNAUTHORIZED or FORBIDDEN, even over withStatus. Then error code, message and a
            // still-null status are filled only where no explicit value was set.
            if (exception != null) {
                iotResponse.setException(exception);
                if (exception instanceof UnauthorizedException) {
                    iotResponse.setStatus(IOTResponseStatus.UNAUTHORIZED);
                } else if (exception instanceof ForbiddenException) {
                    iotResponse.setStatus(IOTResponseStatus.FORBIDDEN);
                }

                // For IOTRuntimeException and IOTException, the code and message come from the
                // exception and the fallback status is FAILED.
                if (exception instanceof IOTRuntimeException) {
                    IOTRuntimeException cloudException = (IOTRuntimeException) exception;

                    if (iotResponse.getErrorCode() == null) {
                        iotResponse.setErrorCode(cloudException.getErrorCode());
                    }

                    if (Utils.isBlank(iotResponse.getMsg())) {
                        iotResponse.setMsg(cloudException.getMessage());
                    }

                    if (iotResponse.getStatus() == null) {
                        iotResponse.setStatus(IOTResponseStatus.FAILED);
                    }
                } else if (exception instanceof IOTException) {
                    IOTException cloudException = (IOTException) exception;

                    if (iotResponse.getErrorCode() == null) {
                        iotResponse.setErrorCode(cloudException.getErrorCode());
                    }

                    if (Utils.isBlank(iotResponse.getMsg())) {
                        iotResponse.setMsg(cloudException.getMessage());
                    }

                    if (iotResponse.getStatus() == null) {
                        iotResponse.setStatus(IOTResponseStatus.FAILED);
                    }
                } else {
                    if (Utils.isBlank(iotResponse.getMsg())) {
                        iotResponse.setMsg(exception.getMessage());
                    }

                    if (iotResponse.getErrorCode() == null) {
                        iotResponse.setErrorCode(CloudErrorConstants.IOT_GENERAL_EXCEPTION);
                    }

                    if (iotResponse.getStatus() == null) {
                        iotResponse.setStatus(IOTResponseStatus.ERROR);
                    }
                }
            }

            // Elapsed time is derived only when none was supplied: a request stamped at 1000 and
            // built at 1250 gives 250 milliseconds.
            if (responseTime == null && request != null && request.getTimestamp() != null) {
                responseTime = System.currentTimeMillis() - request.getTimestamp();
                iotResponse.setResponseTime(responseTime);
            }

            // Falls back to the request's id when a withRequestId call after withIotRequest left
            // the id blank.
            if (Utils.isBlank(requestId) && request != null) {
                requestId = request.getRequestId();
                iotResponse.setRequestId(requestId);
            }
            return iotResponse;
        }
    }
}
