/*
 * Keeps one process-wide KeyStore, created by the first installCertificate call, and builds trust
 * managers from it. installCertificate and getTrustManager are both synchronized on the class, so
 * they don't interleave. trustedNames is a separate copy-on-write set fed by addTrustedName.
 * Certificates should be installed before getTrustManager is called, because the factory reads the
 * store as it is at that moment.
 */
package com.jaltatia.network.protocol;

import com.jaltatia.iot.config.SSLCertificateConfig;
import com.jaltatia.iot.exceptions.ConfigurationException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Keeps the certificates and host names the SDK config allows. getTrustManager trusts exactly the
 * installed certificates.
 */
public class SSLUtils {

    /**
     * Null until the first certificate is installed; calling getTrustManager before then passes
     * null to factory.init, which for the standard factory falls back to the platform's default
     * trust store.
     */
    private static KeyStore keyStore;
    private static final Set<String> trustedNames = new CopyOnWriteArraySet<>();

    /**
     * Reads the X.509 certificate at the config's Location, a class path resource or else a file,
     * and stores it under its Alias.
     */
    public static synchronized void installCertificate(SSLCertificateConfig certificateConfig) {
        String location = certificateConfig.getLocation();
        // The class path is tried first, and only when no resource has that name is the location
        // opened as a file path; try-with-resources closes whichever streams were opened.
        try (InputStream resource = SSLUtils.class.getClassLoader().getResourceAsStream(location);
             InputStream in = resource != null ? resource : new FileInputStream(location)) {
            // The store is made empty only once, so later calls add their entries to that same
            // store.
            if (keyStore == null) {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
            }
            // An existing certificate entry under the same alias is replaced by the new
            // certificate.
            keyStore.setCertificateEntry(certificateConfig.getAlias(),
                    CertificateFactory.getInstance("X.509").generateCertificate(in));
        } catch (Exception e) {
            // Any failure, such as a missing file, a bad certificate or a keystore error, becomes
            // a ConfigurationException naming the location.
            throw new ConfigurationException("Unable to install certificate: " + location, e);
        }
    }

    public static void addTrustedName(String hostname) {
        trustedNames.add(hostname);
    }

    public static synchronized TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            // Only the first manager is returned; the default algorithm's factory yields a single
            // X509 trust manager.
            return factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new ConfigurationException("Unable to create the trust manager", e);
        }
    }
}
