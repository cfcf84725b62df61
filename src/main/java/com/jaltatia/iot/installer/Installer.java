package com.jaltatia.iot.installer;

import com.jaltatia.iot.IOTResponse;

/**
 * Installs an application.
 */
public interface Installer {

    /**
     * Return true if the application is installed.
     * @return True if application is already installed.
     */
    boolean isInstalled();

    /**
     * Perform the installation and return the result.
     * @return Installation result.
     */
    IOTResponse install();

    /**
     * Return the application type for the installer
     * @return Application Type the installer is installing.
     */
    String getAppType();

    /**
     * Return the version for the installer
     * @return Version the installer is installing.
     */
    String getVersion();
}
