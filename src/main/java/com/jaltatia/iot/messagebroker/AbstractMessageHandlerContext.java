/*
 * Base node of a pipeline's doubly linked handler chain: each context keeps a required id, its
 * owning pipeline and an optional executor, and reaches its neighbours through next and prev.
 */
package com.jaltatia.iot.messagebroker;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.util.CommonUtils;

import java.util.concurrent.Executor;

public abstract class AbstractMessageHandlerContext implements MessageHandlerContext {
    private static SDKLogger logger = SDKLogger.getLoggerFor(AbstractMessageHandlerContext.class);

    private final String id;
    private final DefaultMessagePipeline pipeline;
    final Executor executor;

    /**
     * Volatile, so that a link written by one thread is visible to other threads walking the
     * chain.
     */
    volatile AbstractMessageHandlerContext next;
    volatile AbstractMessageHandlerContext prev;

    AbstractMessageHandlerContext(String id, DefaultMessagePipeline pipeline) {
        this(id, pipeline, null);
    }

    AbstractMessageHandlerContext(String id, DefaultMessagePipeline pipeline, Executor executor) {
        this.pipeline = pipeline;
        this.id = CommonUtils.requireNotNull(id, "id");
        this.executor = executor;

    }
}
