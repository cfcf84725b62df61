/*
 * Settings for reading a Kinesis stream, filled from XML by Simple XML: where to read (region,
 * stream, optional endpoint), how to start and pace reads, and which filter and handler lists
 * apply, with optional executor sizing. It only stores values; reading XML that lacks a required
 * element fails, while absent optional elements leave their fields null.
 */
package com.jaltatia.iot.config.messagebroker;

import org.simpleframework.xml.Element;

public class AWSKinesisConsumerConfig {
  @Element(name = "Region", required = true)
  private String region;

  @Element(name = "StreamName", required = true)
  private String streamName;

  @Element(name = "AppName", required = true)
  private String appName;

  @Element(name = "InitialStreamPosition", required = true)
  private String initialStreamPosition;

  /**
   * Required in the XML, yet a Long object, so an instance filled only through setters may still
   * hold null when unboxed.
   */
  @Element(name = "IdleTimeBetweenReadsInMillis", required = true)
  private Long idleTimeBetweenReadsInMillis;

  /**
   * Filters and Handlers both use MessageHandlerListConfig; when the element itself is missing
   * these getters return null, unlike that class's own list getter, which substitutes an empty
   * list.
   */
  @Element(name = "Filters", required = false)
  private MessageHandlerListConfig filters;

  @Element(name = "Handlers", required = false)
  private MessageHandlerListConfig handlers;

  /**
   * Optional boxed Integers: an absent element leaves null here, so callers must check before
   * unboxing.
   */
  @Element(name = "HandlerExecutorThreadNumber", required = false)
  private Integer handlerExecutorThreadNumber;

  @Element(name = "HandlerExecutorQueueSize", required = false)
  private Integer handlerExecutorQueueSize;

  @Element(name = "Endpoint", required = false)
  private String endpoint;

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

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getInitialStreamPosition() {
    return initialStreamPosition;
  }

  public void setInitialStreamPosition(String initialStreamPosition) {
    this.initialStreamPosition = initialStreamPosition;
  }

  public Long getIdleTimeBetweenReadsInMillis() {
    return idleTimeBetweenReadsInMillis;
  }

  public void setIdleTimeBetweenReadsInMillis(Long idleTimeBetweenReadsInMillis) {
    this.idleTimeBetweenReadsInMillis = idleTimeBetweenReadsInMillis;
  }

  public MessageHandlerListConfig getFilters() {
    return filters;
  }

  public void setFilters(MessageHandlerListConfig filters) {
    this.filters = filters;
  }

  public MessageHandlerListConfig getHandlers() {
    return handlers;
  }

  public void setHandlers(MessageHandlerListConfig handlers) {
    this.handlers = handlers;
  }

  public Integer getHandlerExecutorThreadNumber() {
    return handlerExecutorThreadNumber;
  }

  public void setHandlerExecutorThreadNumber(Integer handlerExecutorThreadNumber) {
    this.handlerExecutorThreadNumber = handlerExecutorThreadNumber;
  }

  public Integer getHandlerExecutorQueueSize() {
    return handlerExecutorQueueSize;
  }

  public void setHandlerExecutorQueueSize(Integer handlerExecutorQueueSize) {
    this.handlerExecutorQueueSize = handlerExecutorQueueSize;
  }

  public String getEndpoint() {
    return endpoint;
  }

  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
  }
}
