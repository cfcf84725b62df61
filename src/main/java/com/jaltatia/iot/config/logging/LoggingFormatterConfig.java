/*
 * Renders one LoggingFormatter entry as a "name.format = pattern" line, which LoggingConfig
 * appends after the logger level lines.
 */
package com.jaltatia.iot.config.logging;

import org.simpleframework.xml.Element;

public class LoggingFormatterConfig extends LoggingBase {

  @Element(name = "Name", required = true)
  private String name;

  @Element(name = "Format", required = true)
  private String format;

  /**
   * Leaves both fields null until the XML reader or the setters fill them; toConfigString throws
   * NullPointerException if either is still null.
   */
  public LoggingFormatterConfig() {
  }

  public LoggingFormatterConfig(String name, String format) {
    this.name = name;
    this.format = format;
  }

  public String toConfigString() {
    return getName().concat(".format")
        .concat(CONFIG_VALUE_CONNECTOR)
        .concat(getFormat())
        .concat(LINE_SEPARATOR);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }
}
