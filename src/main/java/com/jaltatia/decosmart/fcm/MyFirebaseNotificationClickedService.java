/*
 * Handles a tap on a pushed notification by choosing the screen to open from the intent it
 * receives. Without an intent or a login token, it opens the welcome screen in a new task.
 * Otherwise it forwards the NotificationBean extra to NotificationReceiveActivity, but only when
 * the app is in the background.
 */
package com.jaltatia.decosmart.fcm;

import android.app.IntentService;
import android.content.Intent;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.notification.NotificationReceiveActivity;
import com.jaltatia.decosmart.feature.welcome.WelcomeActivity;

import org.apache.commons.lang.StringUtils;

public class MyFirebaseNotificationClickedService extends IntentService {

    private static final String serviceName = MyFirebaseNotificationClickedService.class.getSimpleName();

    public MyFirebaseNotificationClickedService() {
        super(serviceName);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent == null || StringUtils.isEmpty(AppContext.getLoginToken())) {
            Intent targetIntent = new Intent(this, WelcomeActivity.class);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(targetIntent);
            return;
        }
        if (intent.hasExtra("NotificationBean")) {
            NotificationBean data = (NotificationBean) intent.getSerializableExtra("NotificationBean");
            // While the app is in the foreground, the tap opens nothing here.
            if (AppContext.isInBackground()) {

                Intent targetIntent = new Intent(this, NotificationReceiveActivity.class);
                targetIntent.putExtra("NotificationBean", data);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(targetIntent);
            }
        }
    }
}
