package com.jaltatia.iot.config.messagebroker;

/**
 * One Handler entry of a Filters or Handlers block; the code reads none of its values.
 */
public class MessageHandlerConfig {
}
