/*
 * Root of the XML logging configuration, read by Simple XML, which renders itself as "key = value"
 * text lines. toConfigString writes the handlers line and the root level first, then asks each
 * LoggerLevelConfig, LoggingFormatterConfig and LoggingHandlerConfig child for its own line, in
 * that order. toInputStream wraps that text as bytes. All lines share LoggingBase's joiner,
 * separator and level table.
 */
package com.jaltatia.iot.config.logging;

import com.jaltatia.iot.config.util.ConfigUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root element of logging configuration
 */
@Root
public class LoggingConfig extends LoggingBase {

  /**
   * The initializer is the value kept when the optional Handlers element is absent from the XML.
   */
  @Element(name = "Handlers", required = false)
  private String handlers = "java.util.logging.ConsoleHandler";

  @Element(name = "RootLevel", required = true)
  private String rootLevel;

  @ElementList(entry = "LoggerLevel", inline = true, name = "LoggerLevel", required = false)
  private List<LoggerLevelConfig> loggingLevelList;

  @ElementList(entry = "LoggingHandler", inline = true, name = "LoggingHandler", required = false)
  private List<LoggingHandlerConfig> handlerList;

  @ElementList(entry = "LoggingFormatter", inline = true, name = "LoggingFormatter",
      required = false)
  private List<LoggingFormatterConfig> loggingFormatterList;

  public InputStream toInputStream() {
    // getBytes() with no argument encodes using the platform default charset.
    return new ByteArrayInputStream(toConfigString().getBytes());
  }

  public String toConfigString() {
    StringBuilder configBuilder = new StringBuilder();
    configBuilder.append("handlers")
        .append(CONFIG_VALUE_CONNECTOR)
        .append(getHandlers())
        .append(LINE_SEPARATOR);
    configBuilder.append(".level")
        .append(CONFIG_VALUE_CONNECTOR)
        .append(getConfigRootLevel())
        .append(LINE_SEPARATOR);
    // The list getters below never return null, so lists missing from the XML simply skip these
    // loops.
    for (LoggerLevelConfig loggerLevelConfig : getLoggingLevelList()) {
      configBuilder.append(loggerLevelConfig.toConfigString());
    }
    for (LoggingFormatterConfig loggingFormatter : getLoggingFormatterList()) {
      configBuilder.append(loggingFormatter.toConfigString());
    }
    for (LoggingHandlerConfig loggingHandler : getHandlerList()) {
      configBuilder.append(loggingHandler.toConfigString());
    }
    return configBuilder.toString();
  }

  public String getHandlers() {
    return handlers;
  }

  public void setHandlers(String handlers) {
    this.handlers = handlers;
  }

  public String getRootLevel() {
    return rootLevel;
  }

  public void setRootLevel(String rootLevel) {
    this.rootLevel = rootLevel;
  }

  /**
   * Same translation as LoggerLevelConfig: RootLevel "info" is looked up as INFO, while an
   * unmapped value such as "FINEST" gets null, leaving defaultIfBlank with the raw text as its
   * other argument.
   */
  private String getConfigRootLevel() {
    return ConfigUtils.defaultIfBlank(levelMap.get(this.rootLevel), this.rootLevel);
  }

  public List<LoggerLevelConfig> getLoggingLevelList() {
    // When the XML had no LoggerLevel entries this hands back a new empty list on every call, so
    // items added to it are not kept; use the setter instead.
    return (this.loggingLevelList == null) ? new ArrayList<LoggerLevelConfig>() : loggingLevelList;
  }

  public void setLoggingLevelList(List<LoggerLevelConfig> loggingLevelList) {
    this.loggingLevelList = loggingLevelList;
  }

  public List<LoggingHandlerConfig> getHandlerList() {
    return (this.handlerList == null) ? new ArrayList<LoggingHandlerConfig>() : handlerList;
  }

  public void setHandlerList(List<LoggingHandlerConfig> handlerList) {
    this.handlerList = handlerList;
  }

  public List<LoggingFormatterConfig> getLoggingFormatterList() {
    return (this.loggingFormatterList == null) ? new ArrayList<LoggingFormatterConfig>() :
        loggingFormatterList;
  }

  public void setLoggingFormatterList(List<LoggingFormatterConfig> loggingFormatterList) {
    this.loggingFormatterList = loggingFormatterList;
  }
}
