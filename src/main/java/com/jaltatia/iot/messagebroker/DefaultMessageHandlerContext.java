package com.jaltatia.iot.messagebroker;

public class DefaultMessageHandlerContext extends AbstractMessageHandlerContext
{

    /**
     * Takes its id and pipeline from the caller, as the pipeline's head and tail contexts do; the
     * executor stays null.
     */
    protected DefaultMessageHandlerContext(String id, DefaultMessagePipeline pipeline) {
        super(id, pipeline);
    }
}
