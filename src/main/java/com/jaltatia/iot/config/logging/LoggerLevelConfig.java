/*
 * Turns one LoggerLevel XML entry into a single "loggerName.level = value" line, translating the
 * level word through LoggingBase's shared table; LoggingConfig appends these lines.
 */
package com.jaltatia.iot.config.logging;

import com.jaltatia.iot.config.util.ConfigUtils;

import org.simpleframework.xml.Element;

public class LoggerLevelConfig extends LoggingBase {
  private static String LEVEL_SUFFIX = ".level";

  @Element(name = "LoggerName", required = true)
  private String loggerName;

  @Element(name = "Level", required = true)
  private String level;

  public String toConfigString() {
    return this.getLoggerName().concat(LEVEL_SUFFIX)
        .concat(CONFIG_VALUE_CONNECTOR)
        .concat(getConfigLevel())
        .concat(LINE_SEPARATOR);
  }

  /**
   * Table keys are lowercase and lookup is case-sensitive, so "debug" yields FINE while "DEBUG" or
   * "FINEST" yield null; both the lookup result and the raw text go to defaultIfBlank.
   */
  private String getConfigLevel() {
    return ConfigUtils.defaultIfBlank(levelMap.get(this.level), this.level);
  }

  public String getLoggerName() {
    return loggerName;
  }

  public void setLoggerName(String loggerName) {
    this.loggerName = loggerName;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }
}
