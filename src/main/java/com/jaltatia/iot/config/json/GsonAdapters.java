package com.jaltatia.iot.config.json;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * Inline GsonAdapter entries; null when there are none.
 */
public class GsonAdapters {

  @ElementList(entry = "GsonAdapter", inline = true, required = false)
  private List<GsonAdapter> gsonAdapters;

  public List<GsonAdapter> getGsonAdapters() {
    return gsonAdapters;
  }
}
