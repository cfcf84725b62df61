/*
 * Extends the common device state with a camera switch state and carries that field through
 * cloning and merging.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.devices.common.DeviceState;

public class CameraDeviceState extends DeviceState {
    private CameraSwitchState switchState;

    /**
     * Returns a fresh, empty instance of the camera subtype.
     */
    public DeviceState getNew() {
        return new CameraDeviceState();
    }

    public CameraSwitchState getSwitchState() {
        return switchState;
    }

    public void setSwitchState(CameraSwitchState switchState) {
        this.switchState = switchState;
    }

    @Override
    public DeviceState clone() {
        // The superclass copy is cast to this subtype. mergeFrom(this) then copies this object's
        // non-null fields onto the copy.
        CameraDeviceState state = (CameraDeviceState)super.clone();
        state.mergeFrom(this);
        return state;
    }

    @Override
    public void mergeFrom(DeviceState state) {
        super.mergeFrom(state);
        if (state instanceof CameraDeviceState) {
            final CameraDeviceState newState = (CameraDeviceState)state;
            if (newState.getSwitchState() != null) {
                this.setSwitchState(newState.getSwitchState());
            }
        }
    }
}
