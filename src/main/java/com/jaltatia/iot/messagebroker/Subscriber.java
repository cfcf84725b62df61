/*
 * Subscriber type with no declared methods; AbstractSubscriber implements it.
 */
package com.jaltatia.iot.messagebroker;

public interface Subscriber {
}
