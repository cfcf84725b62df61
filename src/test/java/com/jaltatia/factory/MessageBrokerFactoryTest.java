/*
 * Checks that, with this process's configuration, the default message broker is in memory and the
 * same instance comes back on every call.
 */
package com.jaltatia.factory;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaltatia.iot.messagebroker.InMemoryMessageBroker;

import org.junit.Test;

public class MessageBrokerFactoryTest {

    @Test
    public void configWithoutProviderSharesOneInMemoryBroker() {
        assertTrue(MessageBrokerFactory.getDefaultMessageBroker() instanceof InMemoryMessageBroker);
        assertSame(MessageBrokerFactory.getDefaultMessageBroker(), MessageBrokerFactory.getDefaultMessageBroker());
    }
}
