/*
 * Builds an empty handler chain. The constructor stores a required executor, creates head and tail
 * contexts whose ids are their class simple names plus "#0", and links them to each other. The
 * no-argument constructor supplies a bounded thread pool sized from the processor count. A
 * per-thread weak map from class to name is also declared.
 */
package com.jaltatia.iot.messagebroker;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.messagebroker.handlers.MessageHandler;
import com.jaltatia.iot.util.CommonUtils;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * DefaultMessagePipeline
 * <p>
 * This is the default implementation of a MessagePipeline.
 * </p>
 */
public class DefaultMessagePipeline implements MessagePipeline {
    private static SDKLogger logger = SDKLogger.getLoggerFor(DefaultMessagePipeline.class);

    final Executor executor;

    final AbstractMessageHandlerContext head;
    final AbstractMessageHandlerContext tail;

    private static final String tailName = handlerName(TailContext.class);
    private static final String headName = handlerName(HeadContext.class);

    /**
     * Twice the available processors; on a 4-core machine this gives 8.
     */
    protected static int defaultPoolSize() {
        return Runtime.getRuntime().availableProcessors() * 2;
    }

    public DefaultMessagePipeline() {
        // With a pool size of 8, the pool keeps 8 core threads, grows to 16, lets extra threads
        // idle 30 minutes before they end, and queues up to 40 tasks. ThreadPoolExecutor rejects
        // any task beyond that, by default with RejectedExecutionException.
        this(new ThreadPoolExecutor(defaultPoolSize(), defaultPoolSize() * 2, 30, TimeUnit.MINUTES,
                new ArrayBlockingQueue<Runnable>(defaultPoolSize() * 5)));
    }

    public DefaultMessagePipeline(Executor executor) {
        this.executor = CommonUtils.requireNotNull(executor, "executor");
        this.head = new HeadContext(this);
        this.tail = new TailContext(this);

        // Link the head context to the tail context
        head.next = tail;
        // Both directions are set so that a walk from either end reaches the other; an empty
        // pipeline is exactly head followed by tail.
        tail.prev = head;
    }

    /**
     * Returns the name of the specified MessageHandler class with "#0" appended.
     */
    private static String handlerName(Class<?> handlerType) {
        return CommonUtils.getClassSimpleName(handlerType) + "#0";
    }

    final class TailContext extends AbstractMessageHandlerContext implements MessageHandler
    {
        TailContext(DefaultMessagePipeline pipeline) {
            super(tailName, pipeline);
        }
    }

    final class HeadContext extends AbstractMessageHandlerContext implements MessageHandler
    {
        HeadContext(DefaultMessagePipeline pipeline) {
            super(headName, pipeline);
        }
    }

    /**
     * Each thread gets its own map, so it needs no locking, and weak keys let a class be unloaded
     * without this cache holding it.
     */
    private static final ThreadLocal<Map<Class<?>, String>> classNameCache = new ThreadLocal<Map<Class<?>, String>>()
    {
        @Override
        protected Map<Class<?>, String> initialValue()
        {
            return newMap();
        }

        protected Map<Class<?>, String> newMap()
        {
            return new WeakHashMap<Class<?>, String>();
        }
    };
}
