/*
 * Root of the message broker configuration: a provider name plus producer and consumer settings,
 * each of which may be absent.
 */
package com.jaltatia.iot.config.messagebroker;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class MessageBrokerConfig {
  /**
   * All three elements are optional, so any getter here can return null; a file configuring only
   * StreamConsumer leaves getStreamProducer() null.
   */
  @Element(name = "MessageBrokerProvider", required = false)
  private String messageBrokerProvider;

  @Element(name = "StreamProducer", required = false)
  private AWSKinesisProducerConfig streamProducer;

  @Element(name = "StreamConsumer", required = false)
  private AWSKinesisConsumerConfig streamConsumer;

  public String getMessageBrokerProvider() {
    return messageBrokerProvider;
  }

  public void setMessageBrokerProvider(String messageBrokerProvider) {
    this.messageBrokerProvider = messageBrokerProvider;
  }

  public AWSKinesisProducerConfig getStreamProducer() {
    return streamProducer;
  }

  public void setStreamProducer(AWSKinesisProducerConfig streamProducer) {
    this.streamProducer = streamProducer;
  }

  public AWSKinesisConsumerConfig getStreamConsumer() {
    return streamConsumer;
  }

  public void setStreamConsumer(AWSKinesisConsumerConfig streamConsumer) {
    this.streamConsumer = streamConsumer;
  }
}
