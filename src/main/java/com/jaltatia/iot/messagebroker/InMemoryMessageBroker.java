/*
 * Holds a handler map keyed by string, shared by every instance because it is static, and a
 * per-instance asynchronous Guava event bus whose subscribers run on a cached thread pool.
 */
package com.jaltatia.iot.messagebroker;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.messagebroker.handlers.MessageHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class InMemoryMessageBroker implements MessageBroker {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(InMemoryMessageBroker.class);
    private static Map<String, MessageHandler> handlers = new ConcurrentHashMap<String, MessageHandler>();
    private EventBus eventBus =
            new AsyncEventBus(Executors.newCachedThreadPool(new ThreadFactory() {
                // Each factory has its own counter, so bus threads are named with suffixes 1, 2, 3
                // and onward, which makes them easy to pick out in thread dumps.
                private final AtomicInteger counter = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName(
                            "pool-InMemoryMessageBroker.eventBus-" + counter.incrementAndGet());
                    return thread;
                }
            }));

}
