package stubs;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubs.appserver.AppServerStandIn;
import stubs.camera.CameraStandIn;

/**
 * Starts the stand-ins for what this machine can't reach: the cloud app server and the cameras
 * (see README, "Stand-ins"). One call from the start command or a test; it sets the system
 * properties that point the app's settings at them and returns the ports.
 */
public final class StandIns {
    private static AppServerStandIn appServer;
    private static CameraStandIn cameras;
    private static FileChannel portsLock;

    private StandIns() {
    }

    /**
     * Starts the app server on a free port of 127.0.0.1 and one camera, once per process, and
     * sets appserver.endpoint and tdp.broadcast.address to point at them. Returns the app
     * server's port and then each camera's web port.
     */
    public static synchronized int[] start() throws Exception {
        if (appServer == null) {
            holdCameraPorts();
            appServer = new AppServerStandIn(0);
            cameras = new CameraStandIn(appServer);
            cameras.addCamera();
        }
        System.setProperty("appserver.endpoint", appServer.url());
        System.setProperty("tdp.broadcast.address", "127.0.0.1");
        int[] ports = new int[1 + cameras.cameras().size()];
        ports[0] = appServer.port();
        for (int i = 1; i < ports.length; i++) {
            ports[i] = cameras.cameras().get(i - 1).webPort();
        }
        return ports;
    }

    /**
     * The cameras' ports are fixed (the app names them), so builds running side by side on one
     * machine take turns: this process waits for the others' stand-ins and holds the ports until
     * it ends.
     */
    private static void holdCameraPorts() throws IOException {
        portsLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "decosmart-stand-ins.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        try {
            portsLock.lock();
        } catch (OverlappingFileLockException heldByThisProcess) {
            // another class loader of this process holds them already
        }
        // A process started without the lock may still hold them for a while.
        for (int i = 0; i < 1200 && !free(); i++) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
    }

    private static boolean free() {
        try (DatagramSocket tdp = new DatagramSocket(new InetSocketAddress("127.0.0.1", 20002));
             ServerSocket stream = new ServerSocket(8800, 1, InetAddress.getByName("127.0.0.1"))) {
            return true;
        } catch (IOException inUse) {
            return false;
        }
    }

    public static AppServerStandIn appServer() {
        return appServer;
    }

    public static CameraStandIn cameras() {
        return cameras;
    }

    /** An HTTPS server on 127.0.0.1 showing a self-signed certificate made now. */
    public static HttpServer httpsServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=127.0.0.1");
        Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.valueOf(System.nanoTime()), new Date(System.currentTimeMillis() - 60_000),
                new Date(System.currentTimeMillis() + 86_400_000L), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("self", pair.getPrivate(), new char[0], new Certificate[]{certificate});
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return server;
    }
}
