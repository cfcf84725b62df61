/*
 * Generic serializer type over T, with no methods declared.
 */
package com.jaltatia.iot.messagebroker.handlers;

public interface Serializer<T> {

}
