/*
 * Shared constants for the logging config classes: the line separator and " = " joiner used to
 * build property lines, and a fixed table from lowercase level words to java.util.logging level
 * names.
 */
package com.jaltatia.iot.config.logging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Base class of all logging configuration parts
 */
public abstract class LoggingBase {

  public final static String LINE_SEPARATOR = System.getProperty("line.separator");
  protected final static String CONFIG_VALUE_CONNECTOR = " = ";
  protected static Map<String, String> levelMap;

  // Initialize the level mapping table
  static {
    // Filled once in this static block, then wrapped unmodifiable so entries can't change; for
    // example "warn" gives WARNING and "error" gives SEVERE.
    Map<String, String> levelMapInternal = new HashMap<>();
    levelMapInternal.put("all", Level.ALL.getName());
    levelMapInternal.put("debug", Level.FINE .getName());
    levelMapInternal.put("info", Level.INFO.getName());
    levelMapInternal.put("warn", Level.WARNING.getName());
    levelMapInternal.put("error", Level.SEVERE.getName());
    levelMapInternal.put("off", Level.OFF.getName());
    levelMap = Collections.unmodifiableMap(levelMapInternal);
  }

}
