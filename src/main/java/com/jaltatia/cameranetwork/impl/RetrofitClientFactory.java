/*
 * Each client gets its own OkHttp client and Retrofit instance. These are built per call with the
 * query-parameter interceptor when a fetcher is given, and with the trust manager chosen once in
 * the constructor. The local client uses that trust manager directly. The remote client gets it
 * only when it came from a root certificate, and otherwise gets null, which keeps OkHttp's default
 * TLS setup. Both create methods take a cookie persistence argument but pass it to neither
 * builder.
 */
package com.jaltatia.cameranetwork.impl;

import com.jaltatia.cameranetwork.impl.Interceptor.IQueryParamFetcher;
import com.jaltatia.cameranetwork.impl.cookie.ICookiePersistence;
import com.jaltatia.cameranetwork.impl.local.LocalCameraApi;
import com.jaltatia.cameranetwork.impl.local.LocalCameraClient;
import com.jaltatia.cameranetwork.impl.remote.CloudAccessApi;
import com.jaltatia.cameranetwork.impl.remote.RemoteCameraClient;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.net.ClientFactory;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the clients on Retrofit with Gson and RxJava 2. With a root certificate, HTTPS servers
 * must chain to it; without one, the cloud is checked against the platform's trusted roots, and the
 * local camera's own certificate is taken as it is, as a camera on the local network presents a
 * self-signed one.
 */
public class RetrofitClientFactory implements ClientFactory {
    /**
     * Set once in the constructor and shared by every client this factory builds.
     */
    private final X509TrustManager trustManager;

    public RetrofitClientFactory(InputStream rootCertificate) {
        try {
            // Any failure to read or parse the certificate, an empty stream included, is rethrown
            // as IllegalArgumentException with its cause.
            trustManager = rootCertificate != null ? trustOnly(rootCertificate) : new AcceptingTrustManager();
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable root certificate", e);
        }
    }

    @Override
    public LocalCameraClient createLocalClient(String baseUrl, ICookiePersistence cookiePersistence,
                                               IQueryParamFetcher queryParamFetcher, String token,
                                               Account account) {
        // The client keeps the account for logins that are called without one.
        return new LocalCameraClient(token, baseUrl,
                retrofit(baseUrl, queryParamFetcher).create(LocalCameraApi.class), account);
    }

    /**
     * token names the camera to the cloud; passThroughToken is the user's cloud token.
     */
    @Override
    public RemoteCameraClient createRemoteClient(String baseUrl, ICookiePersistence cookiePersistence,
                                                 IQueryParamFetcher queryParamFetcher, String token,
                                                 String passThroughToken) {
        // When no certificate was given, the instanceof test sends remote traffic to the
        // platform's trusted roots, because null skips the TLS block in retrofit.
        return new RemoteCameraClient(token, passThroughToken,
                retrofit(baseUrl, queryParamFetcher,
                        trustManager instanceof AcceptingTrustManager ? null : trustManager)
                        .create(CloudAccessApi.class));
    }

    private Retrofit retrofit(String baseUrl, IQueryParamFetcher queryParamFetcher) {
        return retrofit(baseUrl, queryParamFetcher, trustManager);
    }

    private Retrofit retrofit(String baseUrl, IQueryParamFetcher queryParamFetcher, X509TrustManager trust) {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        // Without a fetcher, requests go out with no added query parameters.
        if (queryParamFetcher != null) {
            http.addInterceptor(new Interceptor(queryParamFetcher));
        }
        // Null keeps OkHttp's default socket factory and trust checks.
        if (trust != null) {
            try {
                SSLContext ssl = SSLContext.getInstance("TLS");
                // No key managers and the default random source: only the server check changes,
                // and no client certificate is offered.
                ssl.init(null, new TrustManager[]{trust}, null);
                http.sslSocketFactory(ssl.getSocketFactory(), trust);
            } catch (GeneralSecurityException e) {
                // Unchecked, so a missing TLS provider fails when the client is built rather than
                // on each call.
                throw new IllegalStateException(e);
            }
        }
        if (trust instanceof AcceptingTrustManager) {
            http.hostnameVerifier((host, session) -> true);
        }
        // Retrofit rejects a base URL without a trailing slash, so one is appended when missing,
        // and the "." endpoints then post to the base path itself.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(http.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static X509TrustManager trustOnly(InputStream certificate) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null gives an empty store, so the given root is its one anchor and servers
        // must chain to it.
        keyStore.load(null, null);
        // Reads one X.509 certificate from the stream; the alias only names it inside this store.
        keyStore.setCertificateEntry("root", CertificateFactory.getInstance("X.509").generateCertificate(certificate));
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The cast expects the first manager of the default algorithm to be an X509TrustManager.
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    private static class AcceptingTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
