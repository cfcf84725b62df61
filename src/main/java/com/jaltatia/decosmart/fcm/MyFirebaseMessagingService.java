/*
 * Turns each incoming data push into a system notification, but only while a user is logged in.
 * onMessageReceived reads the message fields from the data map and picks a title from the message
 * type. It takes a notification id from the current time and records that id in a static queue of
 * at most 20 ids, cancelling the oldest notification when the queue is full. The fields and the id
 * go into a NotificationBean, and the title and content go into a NotificationContentBean. Both
 * are handed to NotificationUtils along with whether any activities are open.
 */
package com.jaltatia.decosmart.fcm;

import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.NotificationUtils;
import com.jaltatia.decosmart.newipc.core.TPActivityManager;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.apache.commons.lang.StringUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every instance of the service, so the cap holds for the whole process; ids are
     * kept oldest first.
     */
    private static BlockingQueue<Integer> notificationIdQueue = new LinkedBlockingDeque<>();

    private static void trackNotificationId(Context context, int id) {

        final int MAX_NOTIFICATION_ID_LIST_SIZE = 20;

        // At 20 ids the oldest is taken and its notification cancelled before the new id is added,
        // so the 21st notification removes the 1st; take and put do not block because the queue is
        // non-empty and unbounded.
        if (notificationIdQueue.size() >= MAX_NOTIFICATION_ID_LIST_SIZE) {
            try {
                int removeId = notificationIdQueue.take();
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(removeId);
                }
                notificationIdQueue.put(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                notificationIdQueue.put(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (StringUtils.isEmpty(AppContext.getLoginToken())) {
            return;
        }

        Map<String, String> data = remoteMessage.getData();
        String content = data.get("content");
        String alias = data.get("alias");
        String msgId = data.get("msgId");
        String localTime = data.get("localTime");
        String time = data.get("time");
        String deviceId = data.get("deviceId");
        String messageType = data.get("msgType");

        String title;
        // Any other msgType, including a missing one, gets the firmware title.
        if (CloudMessageType.MOTION.getValue().equals(messageType)) {
            title = getApplicationContext().getString(R.string.push_notification_motion_title);
        } else if (CloudMessageType.AUDIO.getValue().equals(messageType)) {
            title = getApplicationContext().getString(R.string.push_notification_sound_title);
        } else if (CloudMessageType.CRYING.getValue().equals(messageType)) {
            title = getApplicationContext().getString(R.string.mode_cry_detection);
        } else {
            title = getApplicationContext().getString(R.string.device_setting_firmware);
        }
        int notificationId = (int) (System.currentTimeMillis());
        trackNotificationId(this, notificationId);

        NotificationBean notificationBean = new NotificationBean();
        notificationBean.setAlias(alias);
        notificationBean.setDeviceId(deviceId);
        notificationBean.setMsgType(messageType);
        notificationBean.setLocalTime(localTime);
        notificationBean.setMsgId(msgId);
        notificationBean.setTime(time);
        notificationBean.setNotificationId(notificationId);

        NotificationContentBean notificationContentBean = new NotificationContentBean(title, content);
        Log.debug("MyFirebaseMessagingService", notificationBean.toString());
        NotificationUtils.showNotification(this, TPActivityManager.getInstance().hasActivities(), notificationBean, notificationContentBean);
    }
}
