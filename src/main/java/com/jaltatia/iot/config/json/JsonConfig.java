package com.jaltatia.iot.config.json;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Json section of the SDK config: the Gson adapters JsonUtils registers at init.
 */
@Root
public class JsonConfig {

  @Element(name = "GsonAdapters", required = false)
  private GsonAdapters gsonAdapters;

  public GsonAdapters getGsonAdapters() {
    return gsonAdapters;
  }
}
