/*
 * Posts a notification whose title and text come from a content bean. It uses a notification
 * channel on Android O and later, and the support-library compat builder before that. Tapping the
 * notification starts a service that carries the NotificationBean when the message came from FCM,
 * and otherwise opens the welcome activity. The bean's notification id serves as the notify id, so
 * a second notification with the same id replaces the first, and also as the PendingIntent request
 * code.
 */
package com.jaltatia.decosmart.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.fcm.MyFirebaseNotificationClickedService;
import com.jaltatia.decosmart.fcm.NotificationBean;
import com.jaltatia.decosmart.fcm.NotificationContentBean;
import com.jaltatia.decosmart.feature.welcome.WelcomeActivity;

public class NotificationUtils {
    /**
     * Cached after the first successful creation. It stays null while no NotificationManager is
     * available, and showWithChannel then retries on each call.
     */
    private static NotificationChannel channel;

    public static void showNotification(Context context, boolean isComeFromFCM, NotificationBean notificationBean, NotificationContentBean notificationContent) {
        // Channels exist from Android O (API 26); earlier versions have no channels, so the compat
        // builder is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showWithChannel(context, isComeFromFCM, notificationBean, notificationContent);
        } else {
            showWithCompatBuilder(context, isComeFromFCM, notificationBean, notificationContent);
        }
    }

    private static void showWithChannel(Context context, boolean isComeFromFCM, NotificationBean notificationBean, NotificationContentBean notificationContent) {
        if (null == channel) {
            channel = createChannel(context);
        }
        // Without a registered channel, nothing is posted on O and later.
        if (null == channel) {
            return;
        }
        PendingIntent pendingIntent = createPendingIntent(context, isComeFromFCM, notificationBean);

        // This channel id must match the one registered in createChannel.
        Notification.Builder notificationBuilder = new Notification.Builder(context, "motion_detection")
                .setContentTitle(notificationContent.getTitle())
                .setContentText(notificationContent.getContent())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_tapo_msg)
                .setStyle(new Notification.BigTextStyle())
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (null != notificationManager) {
            notificationManager.notify(notificationBean.getNotificationId(), notification);
        }
    }

    /**
     * Registers the channel with the system. Once a channel with this id exists on a device, its
     * importance, sound, lights and vibration stay as the first registration or the user left
     * them, so changes here don't reach existing installs.
     */
    private static NotificationChannel createChannel(Context context) {
        String channelName = context.getString(R.string.mode_app);
        int channelImportance = NotificationManager.IMPORTANCE_DEFAULT;
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationChannel channel = new NotificationChannel("motion_detection", channelName, channelImportance);
        // Private visibility hides the content on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(true);//显示角标
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        channel.setBypassDnd(false);//不绕过勿扰模式
        channel.enableLights(true);//开启灯光
        channel.enableVibration(true);//开启震动
        AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        channel.setSound(soundUri, audioAttributes);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != manager) {
            manager.createNotificationChannel(channel);
            return channel;
        } else {
            return null;
        }
    }

    private static void showWithCompatBuilder(Context context, boolean isComeFromFCM, NotificationBean notificationBean, NotificationContentBean notificationContent) {
        PendingIntent pendingIntent = createPendingIntent(context, isComeFromFCM, notificationBean);
        // DEFAULT_ALL applies the default sound, vibration and lights on pre-O versions, and the
        // big text style shows the full content when the notification is expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(notificationContent.getTitle())
                .setContentText(notificationContent.getContent())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationContent.getContent()))
                .setContentIntent(pendingIntent);
        // Above KITKAT (API 19) the dedicated icon is used; KITKAT and older fall back to the
        // launcher icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            builder.setSmallIcon(R.drawable.ic_tapo_msg);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.notify(notificationBean.getNotificationId(), builder.build());
        }
    }

    /**
     * The request code is the notification id, so each id gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id, so a tap
     * delivers the latest NotificationBean.
     */
    private static PendingIntent createPendingIntent(Context context, boolean isComeFromFCM, NotificationBean notificationBean) {
        if (isComeFromFCM) {
            Intent intent = new Intent(context, MyFirebaseNotificationClickedService.class);
            intent.putExtra("NotificationBean", notificationBean);
            return PendingIntent.getService(context, notificationBean.getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        return PendingIntent.getActivity(context, notificationBean.getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
