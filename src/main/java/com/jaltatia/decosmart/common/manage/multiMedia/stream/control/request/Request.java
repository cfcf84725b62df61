/*
 * Base of the request classes: it holds the "method" field that subclass constructors pass in,
 * such as "get" or "do". Gson writes this field next to each subclass's own key.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class Request {

    @SerializedName("method")
    private String method;

    /**
     * Stores the given method name as is; the value can still be changed later through setMethod.
     */
    public Request(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
