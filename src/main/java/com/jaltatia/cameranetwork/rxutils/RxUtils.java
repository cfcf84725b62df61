package com.jaltatia.cameranetwork.rxutils;

import android.text.TextUtils;

import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.net.CameraException;

import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.m;

/**
 * Builds mappings on Response.isSuccess(). A failure becomes a CameraException built from the
 * response and, when given, the request.
 */
public final class RxUtils {

    private RxUtils() {
    }

    public static <T> m<Response<T>, T> extractResult() {
        // A null request means the exception's method and tag come from the response alone.
        return extractResult(null);
    }

    public static <T> m<Response<T>, Response<T>> checkResponse() {
        return checkResponse(null);
    }

    public static <T> m<Response<T>, Response<T>> checkResponse(Request request) {
        return upstream -> RxUtils.flatMapResponse(request, upstream);
    }

    private static l flatMapResponse(Request request, i upstream) {
        return upstream.b(response -> RxUtils.checkResponse(request, (Response) response));
    }

    private static l checkResponse(Request request, Response response) {
        if (response.isSuccess()) {
            return i.a(response);
        }
        return i.a(buildException(request, response));
    }

    public static <T> m<Response<T>, T> extractResult(Request request) {
        return upstream -> RxUtils.flatMapResult(request, upstream);
    }

    private static l flatMapResult(Request request, i upstream) {
        return upstream.b(response -> RxUtils.extractResult(request, (Response) response));
    }

    private static l extractResult(Request request, Response response) {
        if (response.isSuccess()) {
            return i.a(response.getResult());
        }
        return i.a(buildException(request, response));
    }

    /**
     * The response's own method wins. The request's method is used only when the response method
     * is empty and a request is given.
     */
    private static CameraException buildException(Request request, Response response) {
        String method = response.getMethod();
        if (TextUtils.isEmpty(method)) {
            method = request != null ? request.getMethod() : method;
        }
        // The tag holds the request text first, when present, then the response text.
        StringBuilder requestTag = new StringBuilder();
        if (request != null) {
            requestTag.append(request.toString());
        }
        requestTag.append(response.toString());
        return new CameraException(response.getErrorCode(), method, requestTag.toString());
    }

    public static m<Response, Boolean> checkSuccess() {
        return checkSuccess(null);
    }

    private static l flatMapSuccess(Request request, i upstream) {
        return upstream.h(response -> RxUtils.toSuccessFlag(request, (Response) response));
    }

    public static m<Response, Boolean> checkSuccess(Request request) {
        return upstream -> RxUtils.flatMapSuccess(request, upstream);
    }

    /**
     * A failed response is never reported as false. It produces the built CameraException instead.
     */
    private static l toSuccessFlag(Request request, Response response) {
        if (response.isSuccess()) {
            return i.a(true);
        }
        return i.a(buildException(request, response));
    }
}
