package com.jaltatia.iot.messagebroker;

public class DefaultMessageHandlerContext extends AbstractMessageHandlerContext
{

    /**
     * Supplies no id, pipeline or executor. All three come from the parent constructors.
     */
    protected DefaultMessageHandlerContext() {
        super(null, null);
    }
}
