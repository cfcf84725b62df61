/*
 * Builds an IOTContext from a user context and a device context, as a new IOTContextImpl on every
 * call.
 */
package com.jaltatia.factory.context;

import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.devices.DeviceContext;

public class ContextFactory {

    public static IOTContext create(UserContext userContext, DeviceContext deviceContext) {
        return new IOTContextImpl(userContext, deviceContext);
    }
}
