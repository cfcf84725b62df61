/*
 * Boots the SDK from an SDKConfig. The nested Initializer collects the config, given as XML text,
 * an XML file or a ready object, plus an optional DependencyInitializer. Its init() hands both to
 * the private static init, which builds the Configuration, applies logging, registers JSON
 * adapters, applies SSL settings from Network/HttpConfig/SSLConfig, runs the installer classes
 * listed under the IOT config, and finally calls the dependency initializer. The static logger is
 * shared state: init assigns it and runInstallers reads it.
 */
package com.jaltatia.iot;

import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.HTTPConfig;
import com.jaltatia.iot.config.IOT;
import com.jaltatia.iot.config.Network;
import com.jaltatia.iot.config.SDKConfig;
import com.jaltatia.iot.config.SSLCertificateConfig;
import com.jaltatia.iot.config.SSLCertificates;
import com.jaltatia.iot.config.SSLCertificatesConfig;
import com.jaltatia.iot.config.SSLConfig;
import com.jaltatia.iot.config.SSLHostnames;
import com.jaltatia.iot.config.SSLHostnamesConfig;
import com.jaltatia.iot.exceptions.ConfigurationException;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.iot.installer.Installer;
import com.jaltatia.iot.util.IOTUtils;
import com.jaltatia.network.protocol.SSLUtils;
import com.jaltatia.network.transport.http.TrustAllCertificates;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.simpleframework.xml.core.Persister;

public class IOTMain {

    private static SDKLogger logger;

    /**
     * The steps run in a fixed order. runInstallers reads settings through
     * Configuration.getConfig() and logs through the logger, so both are set up before it runs.
     * The caller's DependencyInitializer runs only after SSL settings and installers are in place.
     * A null sdkConfig reaches IOTUtils.requireParameter before any other step.
     */
    private static void init(SDKConfig sdkConfig, DependencyInitializer dependencyInitializer) {
        IOTUtils.requireParameter(sdkConfig, "sdkConfig");
        // The new Configuration is not kept in a variable; later steps read configuration through
        // the static Configuration.getConfig().
        new Configuration(sdkConfig);
        SDKLogger.applyConfiguration();
        logger = SDKLogger.getLoggerFor(IOTMain.class);
        JsonUtils.registerAdapters();
        initializeNetworkConfig(sdkConfig);
        runInstallers();

        if (dependencyInitializer != null) {
            dependencyInitializer.initialize();
        }

        logger.info("IoT SDK Initialized.");
    }

    /**
     * A missing Network or HttpConfig section is not an error: the method returns and SSL setup is
     * skipped entirely.
     */
    private static void initializeNetworkConfig(SDKConfig sdkConfig) {
        Network network = sdkConfig.getNetwork();
        if (network == null) {
            return;
        }

        HTTPConfig httpConfig = network.getHttpConfig();
        if (httpConfig == null) {
            return;
        }

        initializeSslConfig(httpConfig.getSslConfig());
    }

    /**
     * There are three outcomes: trust every certificate, install the listed certificates and
     * optional trusted host names, or do nothing. A missing piece below AllowedCertificates raises
     * ConfigurationException naming its full config path.
     */
    private static void initializeSslConfig(SSLConfig sslConfig) {
        if (sslConfig == null) {
            return;
        }

        // An explicit true wins over everything else: trust-all is installed as the default, and
        // any certificates or host names in the same config are ignored.
        if (Utils.orDefault(sslConfig.getTrustAllCertificates(), false)) {
            TrustAllCertificates.installAsDefault();
            return;
        }

        SSLCertificatesConfig allowedCertificates = sslConfig.getAllowedCertificates();
        // Only a fully absent setup returns quietly. If the flag is unset and there is no
        // AllowedCertificates, the method returns here. If the flag is explicitly false and there
        // is no AllowedCertificates, it falls through to the throw below. Any AllowedCertificates
        // goes on to validation.
        if (allowedCertificates == null && sslConfig.getTrustAllCertificates() == null) {
            return;
        }

        if (allowedCertificates == null) {
            throw new ConfigurationException("SDKConfig.Network.HttpConfig.SSLConfig.AllowedCertificates is required");
        }

        SSLCertificates certificates = allowedCertificates.getCertificates();
        if (certificates == null) {
            throw new ConfigurationException("SDKConfig.Network.HttpConfig.SSLConfig.AllowedCertificates.SSLCertificates is required");
        }

        List<SSLCertificateConfig> certificate = certificates.getCertificate();
        // An empty list is rejected the same way as a missing one.
        if (certificate == null || certificate.size() <= 0) {
            throw new ConfigurationException("SDKConfig.Network.HttpConfig.SSLConfig.AllowedCertificates.SSLCertificates.Certificate[] is required");
        }

        for (SSLCertificateConfig certificateConfig : certificate) {
            SSLUtils.installCertificate(certificateConfig);
        }

        // Host names are reached only after certificates were installed, so they never take effect
        // in the trust-all case.
        SSLHostnamesConfig allowedHostnames = sslConfig.getAllowedHostnames();
        if (allowedHostnames != null) {
            SSLHostnames hostnames = allowedHostnames.getHostnames();
            if (hostnames == null) {
                throw new ConfigurationException("SDKConfig.Network.HttpConfig.SSLConfig.AllowedHostnames.Hostnames is required");
            }

            for (String hostname : hostnames.getHostname()) {
                SSLUtils.addTrustedName(hostname);
            }
        }
    }

    public static Initializer initializer() {
        return new Initializer();
    }

    private static void runInstallers() {
        IOT iot = Configuration.getConfig().getIot();
        if (iot == null) {
            return;
        }

        if (iot.getInstallers() == null) {
            return;
        }

        List<String> installer = iot.getInstallers().getInstaller();
        if (installer == null || installer.size() <= 0) {
            return;
        }

        // Each entry is a fully qualified class name. It is loaded by reflection, created through
        // its no-argument constructor and cast to Installer, and install() runs only when
        // isInstalled() returns false. Any failure is reported, whether the class is not found,
        // has no usable constructor, has the wrong type or throws from the installer, and the loop
        // moves on to the next name.
        for (String installerClassName : installer) {
            try {
                Installer installerInstance = (Installer) Class.forName(installerClassName).newInstance();
                if (!installerInstance.isInstalled()) {
                    installerInstance.install();
                }
            } catch (Exception e) {
                // The stack trace goes to standard error when the static logger has not been
                // assigned.
                if (logger != null) {
                    logger.logSevereFormattedWithThrowable("Unable to run installer: %s", e, new Object[]{installerClassName});
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fluent holder for the init arguments. Each setter returns this, and the last usingConfig
     * call wins; nothing is validated until init().
     */
    public static class Initializer {

        private SDKConfig sdkConfig;
        private DependencyInitializer initializer;

        /**
         * Parses the XML with the Simple XML Persister into an SDKConfig; any parse or mapping
         * error is wrapped in GeneralException.
         */
        public Initializer usingConfig(String xmlPayload) {
            Persister persister = new Persister();

            try {
                sdkConfig = persister.read(SDKConfig.class, xmlPayload);
            } catch (Exception e) {
                throw new GeneralException(e);
            }

            return this;
        }

        /**
         * Reads the whole file into a string with commons-io and delegates to the XML overload, so
         * read and parse errors both surface as GeneralException.
         */
        public Initializer usingConfig(File file) {
            try {
                return usingConfig(FileUtils.readFileToString(file));
            } catch (IOException e) {
                throw new GeneralException(e);
            }
        }

        public Initializer usingConfig(SDKConfig sdkConfig) {
            this.sdkConfig = sdkConfig;
            return this;
        }

        public Initializer usingDependencyInitializer(DependencyInitializer initializer) {
            this.initializer = initializer;
            return this;
        }

        /**
         * Calling this without any usingConfig passes a null config into the requireParameter
         * check.
         */
        public void init() {
            IOTMain.init(sdkConfig, initializer);
        }

    }
}
