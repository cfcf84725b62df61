/*
 * Checks SDK configuration. The shipped sdk-config.xml resource is loaded through IOTMain's
 * initializer and its settings are checked. Incomplete SSL and app-server sections are rejected,
 * logging levels are mapped to java.util.logging, and Configuration checks its own arguments. The
 * current configuration is read statically through Configuration.getConfig, so tests that install
 * a partial config put the shipped file back through loadShipped.
 */
package com.jaltatia.iot.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltatia.iot.IOTMain;
import com.jaltatia.iot.exceptions.ConfigurationException;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.iot.config.util.ConfigUtils;
import com.jaltatia.network.transport.SocketProvider;
import com.jaltatia.network.transport.URLConnectionProvider;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class SdkConfigTest {

    /**
     * Parses the shipped resource straight into SDKConfig with Simple XML, skipping IOTMain; the
     * tests hand the result to new Configuration to put the shipped settings back.
     */
    static SDKConfig loadShipped() throws Exception {
        try (InputStream in = SdkConfigTest.class.getClassLoader().getResourceAsStream("sdk-config.xml")) {
            return new Persister().read(SDKConfig.class, in);
        }
    }

    @Test
    public void shippedSettingsFileConfiguresTheSdk() throws Exception {
        try (InputStream in = SdkConfigTest.class.getClassLoader().getResourceAsStream("sdk-config.xml")) {
            // init receives the file as text read in UTF-8, not as a stream.
            IOTMain.initializer().usingConfig(IOUtils.toString(in, StandardCharsets.UTF_8)).init();
        }
        SDKConfig config = Configuration.getConfig();

        TPLINKAppServer appServer = Configuration.getConfig().getTplinkAppServer();
        // Only the host is checked: the shipped endpoint points at loopback, whatever its scheme
        // and port.
        assertEquals("127.0.0.1", new URI(appServer.getEndpoint()).getHost());
        assertFalse("a terminal UUID is assigned", ConfigUtils.isBlank(appServer.getTerminalUUID()));

        Network network = config.getNetwork();
        // Each provider is named by class in the file; reflection calls its static getInstance and
        // checks the type, so a name that does not resolve or lacks getInstance fails with an
        // exception.
        assertTrue(Class.forName(network.getHttpConfig().getHttpUrlConnectionProvider())
                .getMethod("getInstance").invoke(null) instanceof URLConnectionProvider);
        assertTrue(Class.forName(network.getTCPConfig().getTCPSocketProvider())
                .getMethod("getInstance").invoke(null) instanceof SocketProvider);
        assertTrue(Class.forName(network.getUDPConfig().getUDPSocketProvider())
                .getMethod("getInstance").invoke(null) instanceof SocketProvider);
        // The shipped factory section lists exactly 3 device entries.
        assertEquals(3, config.getFactory().getDevices().getDevice().size());
        assertEquals("0.0", config.getFactory().getDefaultDevice().getLinkieVersion());
        // The root logger's level shows that init applied the file's logging section to
        // java.util.logging.
        assertEquals("logging is set from the file", Level.INFO, Logger.getLogger("").getLevel());
    }

    @Test
    public void sdkInitChecksTheSslSection() throws Exception {
        try {
            // A minimal SSL section that neither trusts all certificates nor lists any; init must
            // throw a ConfigurationException whose message ends with "AllowedCertificates is
            // required".
            IOTMain.initializer().usingConfig("<SDKConfig><Network><HTTPConfig>"
                    + "<HTTPURLConnectionProvider>x</HTTPURLConnectionProvider><ConnectionTimeout>1</ConnectionTimeout>"
                    + "<ReadTimeout>1</ReadTimeout><SSLConfig><TrustAllCertificates>false</TrustAllCertificates></SSLConfig>"
                    + "</HTTPConfig></Network></SDKConfig>").init();
            throw new AssertionError("no certificates accepted");
        } catch (ConfigurationException expected) {
            assertTrue(expected.getMessage().endsWith("AllowedCertificates is required"));
        } finally {
            // Runs whether or not the exception came, so later tests never see this partial
            // config.
            new Configuration(loadShipped());
        }
    }

    @Test
    public void loggingLevelsMapToJavaUtilLogging() throws Exception {
        // Lower-case names map to java.util.logging levels, "debug" to FINE and "error" to SEVERE,
        // while upper-case "WARN" is left as written.
        String xml = "<Logging><RootLevel>debug</RootLevel>"
                + "<LoggerLevel><LoggerName>com.x</LoggerName><Level>WARN</Level></LoggerLevel>"
                + "<LoggingHandler><Name>java.util.logging.ConsoleHandler</Name><Level>error</Level></LoggingHandler>"
                + "</Logging>";
        String text = new Persister().read(com.jaltatia.iot.config.logging.LoggingConfig.class, xml).toConfigString();
        // ".level" with no prefix is the root key in the logging-properties text.
        assertTrue(text.contains(".level = FINE"));
        assertTrue("upper case finds no short name and stays as written", text.contains("com.x.level = WARN"));
        assertTrue(text.contains("java.util.logging.ConsoleHandler.level = SEVERE"));
    }

    @Test(expected = GeneralException.class)
    public void appServerWithoutEndpointFailsToParse() {
        // Without an Endpoint, usingConfig itself throws GeneralException, before init is ever
        // called.
        IOTMain.initializer().usingConfig("<SDKConfig><TPLINKAppServer><Timeout>1</Timeout></TPLINKAppServer></SDKConfig>");
    }

    @Test
    public void configurationChecksItsInput() throws Exception {
        try {
            // A null config is refused with a RuntimeException whose message is "sdkConfig is
            // required".
            new Configuration(null);
            throw new AssertionError("null config accepted");
        } catch (RuntimeException expected) {
            assertEquals("sdkConfig is required", expected.getMessage());
        }
        // Reinstalls the shipped config, because setTerminalUUID writes into the current config's
        // app-server section, as the last assertion reads back.
        new Configuration(loadShipped());
        try {
            // A single space counts as blank and is refused like a missing value.
            Configuration.setTerminalUUID(" ");
            throw new AssertionError("blank terminal UUID accepted");
        } catch (RuntimeException expected) {
            assertEquals("terminalUUID is required", expected.getMessage());
        }
        Configuration.setTerminalUUID("term-1");
        assertEquals("term-1", Configuration.getConfig().getTplinkAppServer().getTerminalUUID());
    }
}
