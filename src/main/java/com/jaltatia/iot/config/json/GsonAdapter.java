/*
 * Holds, as read from XML by Simple XML, one required class name and an optional list of adapter
 * class names, all kept as plain strings.
 */
package com.jaltatia.iot.config.json;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Gson adapter configuration definition
 */
public class GsonAdapter {

  @Element(name = "ClassName", required = true)
  private String ClassName;

  /**
   * Inline list of repeated AdapterClassName elements; with none present this stays null, and the
   * getter returns it as is.
   */
  @ElementList(entry = "AdapterClassName", inline = true, name = "AdapterClassName",
      required = false)
  private List<String> adapterClassNames;

  public String getClassName() {
    return ClassName;
  }

  public void setClassName(String className) {
    this.ClassName = className;
  }

  public List<String> getAdapterClassNames() {
    return adapterClassNames;
  }

  public void setAdapterClassNames(List<String> adapterClassNames) {
    this.adapterClassNames = adapterClassNames;
  }
}
