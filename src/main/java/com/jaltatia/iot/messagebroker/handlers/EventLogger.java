/*
 * Event handler typed to IotEvent payloads, with no members of its own.
 */
package com.jaltatia.iot.messagebroker.handlers;

import com.jaltatia.iot.events.IotEvent;

public class EventLogger extends AbstractEventHandler<IotEvent> {
}
