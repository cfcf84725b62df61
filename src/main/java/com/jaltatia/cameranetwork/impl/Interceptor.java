/*
 * An OkHttp interceptor that asks the fetcher for two parameter maps, both keyed by the request's
 * full URL, and appends them to the query before passing the request down the chain.
 */
package com.jaltatia.cameranetwork.impl;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the parameters the fetcher gives for a URL to its query.
 */
public class Interceptor implements okhttp3.Interceptor {
    private final IQueryParamFetcher fetcher;

    public Interceptor(IQueryParamFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        HttpUrl.Builder builder = request.url().newBuilder();
        // Both lookups use the URL as it was before any parameter was added, and addQueryParameter
        // appends, so a name the URL already has, or that both maps give, appears twice.
        addAll(builder, fetcher.getQueryParams(url));
        addAll(builder, fetcher.getExtraParams(url));
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }

    private static void addAll(HttpUrl.Builder builder, Map<String, String> params) {
        // A null map adds nothing, so a fetcher may return null for URLs it has no parameters for.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
    }

    public interface IQueryParamFetcher {
        Map<String, String> getQueryParams(String url);

        Map<String, String> getExtraParams(String url);
    }
}
