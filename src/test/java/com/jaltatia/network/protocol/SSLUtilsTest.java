/*
 * Checks that HTTPS calls made through HttpClient accept a self-signed server certificate only
 * when both the certificate file and the server's host name are listed in the SDK configuration.
 * The test builds an RSA key pair and certificate, writes the certificate as PEM, serves it from a
 * local HttpsServer, and loads a configuration through IOTMain twice, each time with a different
 * allowed host name. It checks the outcome of a GET after each load, then builds a Configuration
 * from the bundled sdk-config.xml.
 */
package com.jaltatia.network.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jaltatia.iot.IOTMain;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.network.transport.http.HttpClient;
import com.jaltatia.network.transport.http.HttpResponse;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.FileUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class SSLUtilsTest {

    /**
     * Builds SDK configuration XML that turns certificate trust on and allows one certificate,
     * read from the given PEM path under the alias local, and one host name; the timeouts and
     * provider value are fixed.
     */
    private static String sdkConfig(File certificate, String hostname) {
        return "<SDKConfig><Network><HTTPConfig><HTTPURLConnectionProvider>x</HTTPURLConnectionProvider>"
                + "<ConnectionTimeout>3000</ConnectionTimeout><ReadTimeout>3000</ReadTimeout><SSLConfig>"
                + "<TrustAllCertificates>false</TrustAllCertificates><AllowedCertificates><Certificates><Certificate>"
                + "<Alias>local</Alias><Location>" + certificate.getPath() + "</Location></Certificate></Certificates>"
                + "</AllowedCertificates><AllowedHostnames><Hostnames><Hostname>" + hostname + "</Hostname>"
                + "</Hostnames></AllowedHostnames></SSLConfig></HTTPConfig></Network></SDKConfig>";
    }

    @Test
    public void httpsTrustsTheConfiguredCertificateForAllowedHostsOnly() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Issuer and subject use this same name, so the certificate is self-signed; its common
        // name is the loopback address the client connects to.
        X500Name name = new X500Name("CN=127.0.0.1");
        // Valid from one minute before now to one hour after, so a small clock difference cannot
        // make it not yet valid; it has serial number one and is signed SHA256withRSA with the
        // pair's own private key.
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.ONE, new Date(System.currentTimeMillis() - 60000),
                new Date(System.currentTimeMillis() + 3600000), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        File pem = File.createTempFile("server", ".pem");
        pem.deleteOnExit();
        // PEM text is the DER encoding in MIME Base64, which breaks lines at 76 characters,
        // between the BEGIN and END marker lines.
        FileUtils.writeStringToFile(pem, "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder().encodeToString(certificate.getEncoded())
                + "\n-----END CERTIFICATE-----\n", StandardCharsets.US_ASCII);

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream and password creates an empty key store; setKeyEntry throws
        // on a store that was never loaded.
        keyStore.load(null, null);
        // The key entry and the KeyManagerFactory use the same empty password, or init cannot
        // recover the key.
        keyStore.setKeyEntry("server", pair.getPrivate(), new char[0], new X509Certificate[]{certificate});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, new char[0]);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // Only key managers are given, so the server presents this certificate; null trust
        // managers and a null random source take the defaults.
        serverContext.init(keys.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, read back below to build the URL.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", exchange -> {
            // The length 2 matches the two bytes of ok written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes(StandardCharsets.US_ASCII));
            exchange.close();
        });
        server.start();
        String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            IOTMain.initializer().usingConfig(sdkConfig(pem, "localhost")).init();
            assertNotNull("host not allowed", new HttpClient("s1", url).get().getException());

            // Loading the configuration again with the address itself allowed must make the same
            // server accepted.
            IOTMain.initializer().usingConfig(sdkConfig(pem, "127.0.0.1")).init();
            HttpResponse response = new HttpClient("s2", url).get();
            assertEquals(200, response.getResponseCode());
            assertEquals("ok", response.getData());
        } finally {
            server.stop(0);
            // Runs after the server is stopped even when an assertion failed; the Configuration is
            // discarded and is built from the bundled file only for what its constructor does.
            try (InputStream in = SSLUtilsTest.class.getClassLoader().getResourceAsStream("sdk-config.xml")) {
                new Configuration(new Persister().read(com.jaltatia.iot.config.SDKConfig.class, in));
            }
        }
    }
}
