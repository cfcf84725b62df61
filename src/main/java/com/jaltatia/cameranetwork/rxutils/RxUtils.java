/*
 * Builds RxJava transformers that check a stream of Response objects. A successful response passes
 * on whole, as its result, or as true, and a failed one becomes an error carrying a
 * CameraException. Each public factory returns a lambda that maps the upstream through a private
 * helper. The optional Request only fills in the exception's method name and tag.
 */
package com.jaltatia.cameranetwork.rxutils;

import android.text.TextUtils;

import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.net.CameraException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class RxUtils {

    private RxUtils() {
    }

    public static <T> ObservableTransformer<Response<T>, T> extractResult() {
        return extractResult(null);
    }

    public static <T> ObservableTransformer<Response<T>, Response<T>> checkResponse() {
        return checkResponse(null);
    }

    public static <T> ObservableTransformer<Response<T>, Response<T>> checkResponse(Request request) {
        return upstream -> RxUtils.flatMapResponse(request, upstream);
    }

    private static ObservableSource flatMapResponse(Request request, Observable upstream) {
        return upstream.flatMap(response -> RxUtils.checkResponse(request, (Response) response));
    }

    private static ObservableSource checkResponse(Request request, Response response) {
        if (response.isSuccess()) {
            return Observable.just(response);
        }
        return Observable.error(buildException(request, response));
    }

    public static <T> ObservableTransformer<Response<T>, T> extractResult(Request request) {
        return upstream -> RxUtils.flatMapResult(request, upstream);
    }

    private static ObservableSource flatMapResult(Request request, Observable upstream) {
        return upstream.flatMap(response -> RxUtils.extractResult(request, (Response) response));
    }

    private static ObservableSource extractResult(Request request, Response response) {
        if (response.isSuccess()) {
            // RxJava rejects null items, so a success whose result is null makes just throw inside
            // flatMap, and the stream ends with that error instead.
            return Observable.just(response.getResult());
        }
        return Observable.error(buildException(request, response));
    }

    /**
     * If the response has no method name, the request's method is used; with a null request the
     * empty or null method is kept. The tag is the request's text followed by the response's text,
     * so with no request it is just the response.
     */
    private static CameraException buildException(Request request, Response response) {
        String method = response.getMethod();
        if (TextUtils.isEmpty(method)) {
            method = request != null ? request.getMethod() : method;
        }
        StringBuilder requestTag = new StringBuilder();
        if (request != null) {
            requestTag.append(request.toString());
        }
        requestTag.append(response.toString());
        return new CameraException(response.getErrorCode(), method, requestTag.toString());
    }

    public static ObservableTransformer<Response, Boolean> checkSuccess() {
        return checkSuccess(null);
    }

    private static ObservableSource flatMapSuccess(Request request, Observable upstream) {
        // switchMap is used here rather than flatMap; because each inner source is a just or error
        // that finishes at once, every response still yields its own flag or error.
        return upstream.switchMap(response -> RxUtils.toSuccessFlag(request, (Response) response));
    }

    public static ObservableTransformer<Response, Boolean> checkSuccess(Request request) {
        return upstream -> RxUtils.flatMapSuccess(request, upstream);
    }

    private static ObservableSource toSuccessFlag(Request request, Response response) {
        if (response.isSuccess()) {
            return Observable.just(true);
        }
        return Observable.error(buildException(request, response));
    }
}
