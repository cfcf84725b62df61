/*
 * Sends analytics events to Firebase Analytics as an action plus an optional payload, which is
 * RSA-encrypted with a public key loaded in init and then Base64-encoded. Most log methods build a
 * JSON payload with device_info and the login email passed through Utils.hashString, serialize it
 * with GsonUtils and hand it to sendEvent. sendEvent drops the event when usage reporting is off
 * for the current user or the action is empty, splits long payloads across several bundle
 * parameters, and then records the category and action. One shared instance is used, and init must
 * run first.
 */
package com.jaltatia.decosmart.common.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.mainTab.me.about.UsageStatusCache;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.libtputility.rsadecrypt.RsaKeyUtil;

public class FirebaseAnalyticsUtils {

    private static FirebaseAnalyticsUtils instance;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Built in init from the key at rsa/app_public_key.pem; encryptAndEncode uses it for every
     * non-empty payload.
     */
    private com.jaltatia.libtputility.rsadecrypt.RsaEncrypter rsaEncrypter;

    // 追踪功能路径使用，标识当前页面的父类、父行为
    private static String curCategory;
    /**
     * The last* fields keep the category and action from the send before the latest one; all four
     * change only when an event is actually handed to Firebase.
     */
    private static String lastCategory;
    private static String curAction;
    private static String lastAction;

    private FirebaseAnalyticsUtils() {}

    public static FirebaseAnalyticsUtils getInstance() {
        if (instance == null) {
            instance = new FirebaseAnalyticsUtils();
        }
        return instance;
    }

    /**
     * Must run before any event passes sendEvent's checks, because firebaseAnalytics and
     * rsaEncrypter are assigned only here.
     */
    public void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        rsaEncrypter = new com.jaltatia.libtputility.rsadecrypt.RsaEncrypter.Builder()
                .setPublicKey(RsaKeyUtil.loadPublicKey(context.getApplicationContext(), "rsa/app_public_key.pem"))
                .build();
    }

    /**
     * Sends nothing without a current session, since device_info comes from that session; the
     * payload is {content: size, device_info: {...}, user_email: ...}, where the content argument
     * is used as the key name.
     */
    public void logEventWithNumber(String category, String action, String content, Number size) {
        if (SessionManager.instance.getCurrentSession() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(content, size);
            jsonObject.add("device_info", SessionManager.instance.getCurrentSession().getDeviceInfo());
            jsonObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
            String finalContent = GsonUtils.toJson(jsonObject);
            getInstance().sendEvent(category, action, finalContent);
        }
    }

    /**
     * Same as logEventWithNumber, but the caller's key holds a string.
     */
    public void logEventWithString(String category, String action, String content, String detail) {
        if (SessionManager.instance.getCurrentSession() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(content, detail);
            jsonObject.add("device_info", SessionManager.instance.getCurrentSession().getDeviceInfo());
            jsonObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
            String finalContent = GsonUtils.toJson(jsonObject);
            getInstance().sendEvent(category, action, finalContent);
        }
    }

    public void logEventWithBoolean(String category, String action, String content, boolean value) {
        if (SessionManager.instance.getCurrentSession() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(content, Boolean.valueOf(value));
            jsonObject.add("device_info", SessionManager.instance.getCurrentSession().getDeviceInfo());
            jsonObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
            String finalContent = GsonUtils.toJson(jsonObject);
            getInstance().sendEvent(category, action, finalContent);
        }
    }

    /**
     * Looks the device up in the current user's device cache; a null mac or an unknown device is
     * logged with a newly created exception and no event is sent.
     */
    public void logDeviceEventByMac(String category, String action, String mac) {
        if (mac == null) {
            Log.errorWithThrowable(getClass().getSimpleName(), "mac is null", new IllegalArgumentException());
            return;
        }
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        if (deviceContext == null) {
            Log.errorWithThrowable(getClass().getSimpleName(), "deviceContext is null", new NullPointerException());
            return;
        }
        logDeviceEvent(category, action, deviceContext);
    }

    /**
     * Unlike the logEventWith* methods, this needs no session: device_info has a fixed type, the
     * model and the device id passed through Utils.hashString. deviceContext and its model must be
     * non-null.
     */
    public void logDeviceEvent(String category, String action, DeviceContext deviceContext) {
        JsonObject jsonObject = new JsonObject();
        JsonObject childObject = new JsonObject();
        childObject.addProperty("type", "SMART.IPCAMERA");
        childObject.addProperty("model", deviceContext.getModel().toString());
        childObject.addProperty("device_id", Utils.hashString(deviceContext.getDeviceId()));
        jsonObject.add("device_info", childObject);
        jsonObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
        String finalContent = GsonUtils.toJson(jsonObject);
        Log.debug("TemporaryJsonTest", finalContent);
        getInstance().sendEvent(category, action, finalContent);
    }

    /**
     * Sends only the fixed device type and the email, with no model or device id.
     */
    public void logDeviceTypeEvent(String category, String action) {
        JsonObject childObject = new JsonObject();
        childObject.addProperty("type", "SMART.IPCAMERA");
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("device_info", childObject);
        jsonObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
        String finalContent = GsonUtils.toJson(jsonObject);
        Log.debug("TemporaryJsonTest", finalContent);
        getInstance().sendEvent(category, action, finalContent);
    }

    /**
     * Builds the same device_info object as logDeviceEvent without sending anything; returns null
     * for a null mac or a device missing from the cache.
     */
    public static JsonObject buildDeviceInfo(String mac) {
        if (mac == null) {
            return null;
        }
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        if (deviceContext == null) {
            return null;
        }
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("type", "SMART.IPCAMERA");
        deviceInfo.addProperty("model", deviceContext.getModel().toString());
        deviceInfo.addProperty("device_id", Utils.hashString(deviceContext.getDeviceId()));
        return deviceInfo;
    }

    /**
     * Empty content skips encryption, so the bundle carries event_value as an empty string.
     */
    public void  logEvent(String category, String action) {
        sendEvent(category, action, "");
    }


    public void sendEvent(String category, String action, String content) {
        // Checked first, so nothing is encrypted or sent while usage reporting is disabled for the
        // current user context's id.
        if (!UsageStatusCache.getInstance().isEnabled(AppContext.getUserContext().getId())) {
            return;
        }

        if (instance == null) return;
        if (TextUtils.isEmpty(action)) return;
        String encodedContent = "";
        if (!TextUtils.isEmpty(content)) {
            encodedContent = encryptAndEncode(content);
        }
        Bundle bundle = new Bundle();
        bundle.putString("event_action", action);
        // Length is measured after encryption and Base64, so a short payload can still be split;
        // up to 100 characters go under the single unnumbered key event_value.
        int length = encodedContent.length();
        if (length > 100) {
            int index = 0;
            final int sliceLength = 100;
            int sliceIndex = 0;
            // split the content into parameters of at most 100 characters each
            while (length - index > 0) {
                // Example: 350 characters give event_value0 to event_value2 with 100 each and
                // event_value3 with the last 50; index then reaches 400 and the loop ends.
                if (length - index > sliceLength) {
                    bundle.putString("event_value"+sliceIndex, encodedContent.substring(index, index+sliceLength));
                } else {
                    bundle.putString("event_value"+sliceIndex, encodedContent.substring(index, length));
                }
                sliceIndex += 1;
                index += sliceLength;
            }
        } else {
            bundle.putString("event_value", encodedContent);
        }
        // The category becomes the Firebase event name, and tracking is updated only after this
        // call.
        firebaseAnalytics.logEvent(category, bundle);
        lastCategory = curCategory;
        curCategory = category;
        lastAction = curAction;
        curAction = action;
    }

    private String encryptAndEncode(String source) {
        String returnString = "";
        try {
            byte[] encryptedData = rsaEncrypter.encrypt(source);
            // No line breaks, so the slices hold only Base64 characters.
            byte[] encodedData = Base64.encode(encryptedData, Base64.NO_WRAP);
            returnString = new String(encodedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            returnString = "";
        }
        return returnString;
    }

    /**
     * These getters read static fields, so every caller sees the values from the latest send.
     */
    public String getCurCategory() {
        return curCategory;
    }

    public String getCurAction() {
        return curAction;
    }

    public String getLastCategory() {
        return lastCategory;
    }

    public String getLastAction() {
        return lastAction;
    }
}
