package com.jaltatia.iot.config.logging;

import com.jaltatia.iot.config.util.ConfigUtils;

import org.simpleframework.xml.Element;

/**
 * Settings of one java.util.logging handler: its class name and, when given, its level and
 * formatter class.
 */
public class LoggingHandlerConfig extends LoggingBase {

  @Element(name = "Name", required = true)
  private String name;

  @Element(name = "Level", required = false)
  private String level;

  @Element(name = "Formatter", required = false)
  private String formatter;

  /**
   * For example, name "java.util.logging.ConsoleHandler" with level "debug" gives
   * "java.util.logging.ConsoleHandler.level = FINE" and the line separator.
   */
  public String toConfigString() {
    StringBuilder configBuilder = new StringBuilder();
    if (!ConfigUtils.isBlank(level)) {
      configBuilder.append(name).append(".level").append(CONFIG_VALUE_CONNECTOR)
          .append(ConfigUtils.defaultIfBlank(levelMap.get(level), level)).append(LINE_SEPARATOR);
    }
    if (!ConfigUtils.isBlank(formatter)) {
      configBuilder.append(name).append(".formatter").append(CONFIG_VALUE_CONNECTOR)
          .append(formatter).append(LINE_SEPARATOR);
    }
    return configBuilder.toString();
  }
}
