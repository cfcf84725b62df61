/*
 * Acts both as a hostname verifier and an X509 trust manager that accepts any certificate chain,
 * and can install itself as the process-wide HttpsURLConnection default.
 */
package com.jaltatia.network.transport.http;

import com.jaltatia.common.utils.Utils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements HostnameVerifier, X509TrustManager {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return !Utils.isBlank(hostname);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // NOTE :: Do nothing
    }

    @Override
    public void checkServerTrusted( X509Certificate[] chain, String authType) {
        // NOTE :: Do nothing
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    /**
     * Sets the default socket factory and hostname verifier for HttpsURLConnection instances
     * created afterwards; a connection given its own factory, as the multipart client does when
     * trust-all is off, keeps it. Checked setup failures are rethrown as RuntimeException.
     */
    public static void installAsDefault() {
        try {
            TrustAllCertificates trustAll = new TrustAllCertificates();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] { trustAll }, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(trustAll);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed setting up all thrusting certificate manager.", e);
        } catch (KeyManagementException e) {
            throw new RuntimeException("Failed setting up all thrusting certificate manager.", e);
        }
    }
}
