/*
 * Builds the broker on the first call to getDefaultMessageBroker and returns that same instance
 * afterwards. createMessageBroker does the build from the config as read at that moment.
 */
package com.jaltatia.factory;

import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SDKConfig;
import com.jaltatia.iot.config.util.ConfigUtils;
import com.jaltatia.iot.exceptions.ConfigurationException;
import com.jaltatia.iot.messagebroker.InMemoryMessageBroker;
import com.jaltatia.iot.messagebroker.MessageBroker;

/**
 * Creates the one message broker the devices and services share: the class the SDK config names
 * in MessageBroker/MessageBrokerProvider, or an in-memory broker when it names none.
 */
public class MessageBrokerFactory {

    private static volatile MessageBroker defaultMessageBroker;

    public static MessageBroker getDefaultMessageBroker() {
        // Double-checked locking: the volatile field lets the unlocked check see a finished
        // broker, and the second check inside the lock keeps two threads from both creating one.
        if (defaultMessageBroker == null) {
            synchronized (MessageBrokerFactory.class) {
                if (defaultMessageBroker == null) {
                    defaultMessageBroker = createMessageBroker();
                }
            }
        }
        return defaultMessageBroker;
    }

    private static MessageBroker createMessageBroker() {
        SDKConfig config = Configuration.getConfig();
        String provider = config == null || config.getMessageBroker() == null ? null
                : config.getMessageBroker().getMessageBrokerProvider();
        if (ConfigUtils.isBlank(provider)) {
            return new InMemoryMessageBroker();
        }
        try {
            // The named class needs a public no-argument constructor. Any failure, including a
            // class that isn't a MessageBroker, becomes a ConfigurationException, and since the
            // field stays null the next call tries again.
            return (MessageBroker) Class.forName(provider.trim()).newInstance();
        } catch (Exception e) {
            throw new ConfigurationException("Unable to create message broker: " + provider, e);
        }
    }
}
