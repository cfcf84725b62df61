/*
 * Empty base for Subscriber implementations; it adds no state or behaviour.
 */
package com.jaltatia.iot.messagebroker;

public abstract class AbstractSubscriber implements Subscriber {
}
