/*
 * Empty-bodied StreamNotificationCallback that a subclass extends to override only the
 * notifications it handles. Every notification it does not override is dropped, whatever the event
 * string.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.MotorStatus;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.StreamNotificationCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.StreamStatus;

public class SimpleStreamNotificationCallback implements StreamNotificationCallback {
    @Override
    public void onStreamStatus(String event, StreamStatus status) {

    }

    /**
     * Motor status updates are ignored by default.
     */
    @Override
    public void onMotorStatus(String event, MotorStatus status) {
    }

    @Override
    public void onStringResult(String event, String result) {

    }

    /**
     * Boolean results are dropped unless overridden.
     */
    @Override
    public void onBooleanResult(String event, boolean result) {

    }

}
