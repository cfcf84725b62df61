package com.jaltatia.common.helpers;

/**
 * A configuration read from a properties file through {@link ConfigHelper}.
 */
public interface Config {
}
