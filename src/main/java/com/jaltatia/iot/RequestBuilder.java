package com.jaltatia.iot;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.common.Response;

import java.util.Map;

/**
 * Turns the parameters of an incoming call into a module's request object.
 */
public class RequestBuilder {

    public interface RequestFactory {

        String getModule();

        Class<? extends Request> getRequestClass(String method);

        Class<? extends Response> getResponseClass(String method);

        Request build(Map<String, String[]> params, String postDataStr);
    }
}
