/*
 * Holds the optional user and device parts of an IoT request context and copies or combines them.
 * Inputs typed by interface are cast to the concrete classes, so clone and mergeFrom can use those
 * classes' own clone and mergeFrom.
 */
package com.jaltatia.iot.context;

import com.jaltatia.common.schema.Ignore;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.devices.DeviceContext;

@Ignore
public class IOTContextImpl implements IOTContext {

    /**
     * May be null: the constructors and setters accept null, and clone and mergeFrom check for it.
     */
    private UserContextImpl userContext;

    private DeviceContextImpl deviceContext;

    public IOTContextImpl() {

    }

    /**
     * A UserContext that is not a UserContextImpl throws ClassCastException; every cast in the
     * constructors and setters behaves this way.
     */
    public IOTContextImpl(UserContext userContext) {
        this.userContext = (UserContextImpl) userContext;
    }

    public IOTContextImpl(DeviceContext deviceContext) {
        this.deviceContext = (DeviceContextImpl) deviceContext;
    }

    public IOTContextImpl(UserContext userContext, DeviceContext deviceContext) {
        this.userContext = (UserContextImpl) userContext;
        this.deviceContext = (DeviceContextImpl) deviceContext;
    }

    @Override
    public UserContextImpl getUserContext() {
        return this.userContext;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = (UserContextImpl) userContext;
    }

    @Override
    public DeviceContextImpl getDeviceContext() {
        return this.deviceContext;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = (DeviceContextImpl) deviceContext;
    }

    /**
     * Builds the copy from each non-null part's clone; a null part stays null.
     */
    @Override
    public IOTContextImpl clone() {
        UserContextImpl clonedUserContext = (this.userContext != null) ? this.userContext.clone() : null;
        DeviceContextImpl clonedDeviceContext = (this.deviceContext != null) ? this.deviceContext.clone() : null;
        return new IOTContextImpl(clonedUserContext, clonedDeviceContext);
    }

    /**
     * Fills this context from the given one and returns this. A part missing here becomes a clone
     * of the source's part. A part present here runs its own mergeFrom, which is passed null when
     * the source lacks that part.
     */
    public IOTContextImpl mergeFrom(IOTContextImpl iotContextImpl) {
        if (iotContextImpl == null) {
            return this;
        }
        if (this.getUserContext() == null) {
            if (iotContextImpl.getUserContext() != null) {
                this.setUserContext(iotContextImpl.getUserContext().clone());
            }
        } else {
            this.getUserContext().mergeFrom(iotContextImpl.getUserContext());
        }
        if (this.getDeviceContext() == null) {
            if (iotContextImpl.getDeviceContext() != null) {
                this.setDeviceContext(iotContextImpl.getDeviceContext().clone());
            }
        } else {
            this.getDeviceContext().mergeFrom(iotContextImpl.getDeviceContext());
        }

        return this;
    }
}
