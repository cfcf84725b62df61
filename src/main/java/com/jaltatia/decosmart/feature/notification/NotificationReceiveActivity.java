package com.jaltatia.decosmart.feature.notification;

import android.content.Intent;

import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.fcm.CloudMessageType;
import com.jaltatia.decosmart.fcm.NotificationBean;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.iot.context.DeviceContextImpl;

/**
 * Opened by a tapped push notification while the app is in the background: brings the main tabs
 * back and, for a camera event, hands them the cached camera of the message's cloud device id by its
 * MAC ("Current_Mac"), which opens its recordings.
 */
public class NotificationReceiveActivity extends TPActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        NotificationBean notification = (NotificationBean) getIntent().getSerializableExtra("NotificationBean");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (notification != null && notification.getDeviceId() != null
                && !CloudMessageType.NEW_FIRMWARE.getValue().equals(notification.getMsgType())) {
            for (DeviceContextImpl camera : SystemTools.getDeviceList()) {
                if (notification.getDeviceId().equals(camera.getDeviceId())) {
                    intent.putExtra("Current_Mac", camera.getMacAddress());
                }
            }
        }
        finishAndStartIntent(intent, 0);
    }

    @Override
    protected void initListeners() {
    }
}
