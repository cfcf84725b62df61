/*
 * Settings for writing to a Kinesis stream, filled from XML by Simple XML: the target region and
 * stream, buffering, connection and timeout limits, aggregation and log level, plus an optional
 * custom endpoint, port and certificate check. Values are stored exactly as read, with no range
 * checks or units applied.
 */
package com.jaltatia.iot.config.messagebroker;

import org.simpleframework.xml.Element;

public class AWSKinesisProducerConfig {
  @Element(name = "Region", required = true)
  private String region;

  @Element(name = "StreamName", required = true)
  private String streamName;

  /**
   * The settings from here through LogLevel are required, so reading XML without any of them
   * fails; their boxed types still allow null when set in code.
   */
  @Element(name = "MaxBufferTime", required = true)
  private Integer maxBufferTime;

  @Element(name = "MaxConnections", required = true)
  private Integer maxConnections;

  @Element(name = "RequestTimeout", required = true)
  private Integer requestTimeout;

  @Element(name = "AggregationEnabled", required = true)
  private Boolean aggregationEnabled;

  @Element(name = "LogLevel", required = true)
  private String logLevel;

  /**
   * The last three elements are optional and stay null when absent, so code passing them on has to
   * test for null before unboxing Port or VerifyCertificate.
   */
  @Element(name = "CustomEndpoint", required = false)
  private String customEndpoint;

  @Element(name = "Port", required = false)
  private Integer port;

  @Element(name = "VerifyCertificate", required = false)
  private Boolean verifyCertificate;

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getStreamName() {
    return streamName;
  }

  public void setStreamName(String streamName) {
    this.streamName = streamName;
  }

  public Integer getMaxBufferTime() {
    return maxBufferTime;
  }

  public void setMaxBufferTime(Integer maxBufferTime) {
    this.maxBufferTime = maxBufferTime;
  }

  public Integer getMaxConnections() {
    return maxConnections;
  }

  public void setMaxConnections(Integer maxConnections) {
    this.maxConnections = maxConnections;
  }

  public Integer getRequestTimeout() {
    return requestTimeout;
  }

  public void setRequestTimeout(Integer requestTimeout) {
    this.requestTimeout = requestTimeout;
  }

  public Boolean getAggregationEnabled() {
    return aggregationEnabled;
  }

  public void setAggregationEnabled(Boolean aggregationEnabled) {
    this.aggregationEnabled = aggregationEnabled;
  }

  public String getLogLevel() {
    return logLevel;
  }

  public void setLogLevel(String logLevel) {
    this.logLevel = logLevel;
  }

  public String getCustomEndpoint() {
    return customEndpoint;
  }

  public void setCustomEndpoint(String customEndpoint) {
    this.customEndpoint = customEndpoint;
  }

  public Integer getPort() {
    return port;
  }

  public void setPort(Integer port) {
    this.port = port;
  }

  public Boolean getVerifyCertificate() {
    return verifyCertificate;
  }

  public void setVerifyCertificate(Boolean verifyCertificate) {
    this.verifyCertificate = verifyCertificate;
  }
}
