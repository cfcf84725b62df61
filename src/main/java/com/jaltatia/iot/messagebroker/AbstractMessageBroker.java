/*
 * Base for brokers, reporting the module "messagebroker" and handing null to Base's constructor.
 */
package com.jaltatia.iot.messagebroker;

import com.jaltatia.iot.Base;

public abstract class AbstractMessageBroker extends Base implements MessageBroker {

    @Override
    public String getModule() {
        return "messagebroker";
    }

    protected AbstractMessageBroker() {
        super(null);
    }
}
