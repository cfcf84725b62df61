package com.jaltatia.iot.config;

import org.simpleframework.xml.Root;

/**
 * The Database section of the SDK config; the code reads none of its values.
 */
@Root
public class Database {
}
