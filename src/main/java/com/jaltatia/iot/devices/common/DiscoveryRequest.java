/*
 * Carries the parameters of a discovery call: an app server URL, a discovery type and a timeout.
 * It names the call "discover" through its override of Request's getMethod.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.discovery.DiscoveryType;

public class DiscoveryRequest extends Request {

  private String appServerUrl;
  private DiscoveryType discoveryType;
  /**
   * Boxed, so it stays null when no timeout is set.
   */
  private Integer timeout;

  public String getAppServerUrl() {
    return appServerUrl;
  }

  public void setAppServerUrl(String appServerUrl) {
    this.appServerUrl = appServerUrl;
  }

  public DiscoveryType getDiscoveryType() {
    return discoveryType;
  }

  public void setDiscoveryType(DiscoveryType discoveryType) {
    this.discoveryType = discoveryType;
  }

  public Integer getTimeout() {
    return timeout;
  }

  public void setTimeout(Integer timeout) {
    this.timeout = timeout;
  }

  @Override
  public String getMethod() {
    return "discover";
  }
}
