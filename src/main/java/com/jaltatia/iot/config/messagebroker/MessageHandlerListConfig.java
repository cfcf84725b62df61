/*
 * Wraps a list of handler entries read as repeated inline Handler elements.
 */
package com.jaltatia.iot.config.messagebroker;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class MessageHandlerListConfig {
  @ElementList(entry = "Handler", inline = true, name = "Handler", required = false)
  private List<MessageHandlerConfig> handlers;

  public List<MessageHandlerConfig> getHandlers() {
    // No entries gives a new empty list per call, so additions to it are lost.
    if (this.handlers == null) {
      return new ArrayList<>();
    }
    return handlers;
  }

  public void setHandlers(List<MessageHandlerConfig> handlers) {
    this.handlers = handlers;
  }
}
