/*
 * Sends a refreshed Firebase messaging token to the app server once app initialization has
 * finished, then re-sends the stored message subscriptions. onTokenRefresh waits for AppContext to
 * finish initializing and hands the token to postPushInfo. That method's success callback calls
 * subscribeMessages only while a login token exists, then records the token as the last one
 * posted. Each failure or error from either request is logged as a NotificationSettingFailed
 * custom event with its own FCMException attribute, and nothing is retried.
 */
package com.jaltatia.decosmart.fcm;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.LocaleHelper;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.PostPushInfoRequest;
import com.jaltatia.tplink.appserver.impl.SubscribeMsgRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Polls at most three times with five-second sleeps, so the wait lasts up to about 15
        // seconds; an exception during a sleep is printed and the loop goes on.
        int times = 0;
        while (!AppContext.isInitComplete() && times < 3) {
            times ++;
            try {
                Log.debug("MyFirebaseIIDService", "onTokenRefresh " + "AppContext.isInitComplete() == false");
                Thread.sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked again after the loop: if initialization still has not finished, this callback
        // never sends the token.
        if (AppContext.isInitComplete()) {
            registerToken(refreshedToken);
        }
    }

    private void registerToken(String token) {

        postPushInfo(token);
    }

    private void postPushInfo(final String token) {

        int versionCode = AppContext.getAppVersionCode();
        String packageName = AppContext.getAppPackageName();

        PostPushInfoRequest postPushInfoRequest = new PostPushInfoRequest();
        postPushInfoRequest.setAppType("TP-Link_DecoSmart_Android");
        postPushInfoRequest.setAppPackageName(packageName);
        postPushInfoRequest.setDeviceToken(token);
        String language = LocaleHelper.getLocaleString(Locale.getDefault());
        postPushInfoRequest.setLocale(language);
        postPushInfoRequest.setMobileType("ANDROID");
        postPushInfoRequest.setVersionCode(versionCode);

        // The request goes out with the current user context, and the callbacks below decide what
        // follows.
        AppServerService.getInstance().invoke(IOTRequest.builder()
            .withRequest(postPushInfoRequest)
            .withUserContext(AppContext.getUserContext())
            .build(), new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse response) {

                // Subscriptions are re-sent only when a user is logged in, but the token is
                // recorded as last posted whenever the post succeeds.
                if (!StringUtils.isEmpty(AppContext.getLoginToken())) {
                    List<String> subscriptions = AppContext.getSubscriptions();
                    subscribeMessages(subscriptions);
                }
                AppContext.setLastPostFcmToken(token);
            }

            @Override
            public void onFailure(IOTResponse response) {
                // The failure and error callbacks log the same event name and differ only in the
                // attribute value.
                Answers.getInstance().logCustom(new CustomEvent("NotificationSettingFailed")
                    .putCustomAttribute("FCMException", "Push Token Failed"));
            }

            @Override
            public void onError(IOTResponse response) {
                Answers.getInstance().logCustom(new CustomEvent("NotificationSettingFailed")
                    .putCustomAttribute("FCMException", "Push Token Exception"));
            }
        });
    }

    private void subscribeMessages(final List<String> subscriptions) {
        // Each stored subscription gets an ":all" suffix, so an entry X is sent as "X:all"; an
        // empty list produces a request with no types.
        List<String> msgSubscribes = new ArrayList<>(subscriptions.size());
        for (String subscription : subscriptions) {
            msgSubscribes.add(subscription + ":all");
        }

        SubscribeMsgRequest subscribeMsgRequest = new SubscribeMsgRequest();
        subscribeMsgRequest.setSubscribeMsgType(msgSubscribes);

        AppServerService.getInstance().invoke(IOTRequest.builder()
            .withRequest(subscribeMsgRequest)
            .withUserContext(AppContext.getUserContext())
            .build(), new CloudResponseHandler() {

            @Override
            public void onSuccess(IOTResponse response) {
                // Stores the list given to this method, without the ":all" suffixes, so the next
                // call adds each suffix once rather than doubling it.
                AppContext.setSubscriptions(subscriptions);
            }

            @Override
            public void onFailure(IOTResponse response) {
                Answers.getInstance().logCustom(new CustomEvent("NotificationSettingFailed")
                    .putCustomAttribute("FCMException", "Subscribe Notification Failed"));
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                Answers.getInstance().logCustom(new CustomEvent("NotificationSettingFailed")
                    .putCustomAttribute("FCMException", "Subscribe Notification Exception"));
            }
        });
    }
}
