/*
 * Marker type for pipelines; DefaultMessagePipeline implements it.
 */
package com.jaltatia.iot.messagebroker;

public interface MessagePipeline {
}
