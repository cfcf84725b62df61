/*
 * Base for per-module request factories. Subclasses fill the method-to-class maps in initialize,
 * and build uses those maps to turn raw query parameters and a JSON body into a typed Request.
 */
package com.jaltatia.iot;

import com.google.gson.JsonObject;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.exceptions.InvalidRequestException;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRequestFactory implements RequestBuilder.RequestFactory {
    protected Map<String, Class<? extends Request>> requestClzMap = new HashMap<String, Class<? extends Request>>();
    protected Map<String, Class<? extends Response>> responseClzMap = new HashMap<String, Class<? extends Response>>();
    private String module;

    public AbstractRequestFactory(String module) {
        this.module = module;
        // Called from the constructor, so a subclass's initialize runs before that subclass's own
        // field initializers; it can use the two maps declared here, but not fields of its own.
        initialize();
    }

    protected abstract void initialize();


    @Override
    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }


    @Override
    public Class<? extends Request> getRequestClass(String method) {
        return requestClzMap.get(method);
    }

    @Override
    public Class<? extends Response> getResponseClass(String method) {
        return responseClzMap.get(method);
    }

    @Override
    public Request build(Map<String, String[]> params, String postDataStr) {
        // A method given as a query parameter wins over a method field in the body.
        String method = Utils.getFirstParam(params, "method");
        JsonObject postData = Utils.toJsonObject(postDataStr);
        if (Utils.isBlank(method)) {
            method = Utils.getJsonString(postData, "method");
        }
        if (Utils.isBlank(method)) {
            throw new InvalidRequestException("Mandatory parameter missing: method");
        }
        // The body's data object is the payload when present; otherwise the query parameters are,
        // so a body without data, such as {"method":"x"}, still takes its fields from the
        // parameters.
        JsonObject jsonObject = (postData != null && postData.has("data")) ? postData.getAsJsonObject("data") : Utils.toJsonObject(params);
        if (getRequestClass(method) == null) {
            throw new InvalidRequestException(getModule() + " does not support method: " + method);
        }
        return parseRequest(method, jsonObject);
    }


    protected Request parseRequest(String method, JsonObject el) {
        return Utils.fromJsonElement(el, getRequestClass(method));
    }


}
