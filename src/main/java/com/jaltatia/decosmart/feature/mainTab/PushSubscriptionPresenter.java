/*
 * Sends push-token registration and notification subscription requests to the app server.
 * registerPushToken builds a PostPushInfoRequest from the device token, package name,
 * default-locale tag and version code, and passes the caller's handler straight to the service, so
 * the caller decides what a result means. subscribeNotifications turns each stored subscription
 * name into a "name:all" entry and sends them all in one SubscribeMsgRequest. On success it writes
 * the names back to AppContext; on failure or error it only logs an Answers event. Both requests
 * carry the current user context from AppContext.
 */
package com.jaltatia.decosmart.feature.mainTab;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.LocaleHelper;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.PostPushInfoRequest;
import com.jaltatia.tplink.appserver.impl.SubscribeMsgRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PushSubscriptionPresenter extends BasePresenter<PushSubscriptionView> {

    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    /**
     * The locale tag comes from Locale.getDefault() when this is called, so a language change
     * reaches the server only when this method runs again.
     */
    void registerPushToken(String token, CloudResponseHandler responseHandler) {
        int versionCode = AppContext.getAppVersionCode();
        String appPackageName = AppContext.getAppPackageName();

        PostPushInfoRequest request = new PostPushInfoRequest();
        request.setAppType("TP-Link_DecoSmart_Android");
        request.setAppPackageName(appPackageName);
        request.setDeviceToken(token);
        request.setLocale(LocaleHelper.getLocaleTag(Locale.getDefault()));
        request.setMobileType("ANDROID");
        request.setVersionCode(versionCode);

        // The locale tag is computed again here rather than read back from the request, so it
        // matches the request only if the default locale has not changed in between.
        Log.debug("TTTT", "appType " + "TP-Link_DecoSmart_Android");
        Log.debug("TTTT", "appPackageName " + appPackageName);
        Log.debug("TTTT", "deviceToken " + token);
        Log.debug("TTTT", "mobileType " + "ANDROID");
        Log.debug("TTTT", "locale " + LocaleHelper.getLocaleTag(Locale.getDefault()));
        Log.debug("TTTT", "versionCode " + versionCode);

        AppServerService.getInstance().invoke(
                IOTRequest.builder().withRequest(request)
                        .withUserContext(AppContext.getUserContext()).build(),
                responseHandler);
    }

    void subscribeNotifications() {
        List<String> subscriptions = AppContext.getSubscriptions();
        // Each stored name maps to exactly one entry, so the capacity is the source size. For
        // example, [a, b] becomes [a:all, b:all]. An empty stored list still sends a request, with
        // an empty list.
        final List<String> subscribeItems = new ArrayList<>(subscriptions.size());
        for (String item : subscriptions) {
            subscribeItems.add(item + ":all");
        }
        SubscribeMsgRequest request = new SubscribeMsgRequest();
        request.setSubscribeMsgType(subscribeItems);
        AppServerService.getInstance().invoke(
                IOTRequest.builder().withRequest(request)
                        .withUserContext(AppContext.getUserContext()).build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        Log.debug("TTTT", "sub msg " + subscribeItems);
                        // Stores the names without the suffix, not subscribeItems, so the next
                        // call adds ":all" once rather than twice.
                        AppContext.setSubscriptions(subscriptions);
                    }

                    @Override
                    public void onFailure(IOTResponse response) {
                        // A failure is only reported to Answers, and the stored subscriptions are
                        // left unchanged.
                        Answers.getInstance().logCustom(
                                new CustomEvent("NotificationSettingFailed")
                                        .putCustomAttribute("FCMException",
                                                "Subscribe Notification Failed"));
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        // Differs from onFailure only in the attribute text, so the two outcomes
                        // can be told apart in Answers.
                        Answers.getInstance().logCustom(
                                new CustomEvent("NotificationSettingFailed")
                                        .putCustomAttribute("FCMException",
                                                "Subscribe Notification Exception"));
                    }
                });
    }
}
