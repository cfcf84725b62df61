/*
 * checkNewestAppVersion asks the app server for the newest release and, when it is newer, stores
 * its log and update level in AppContext. onActivityUpdate then reads that level each time a
 * screen comes up and shows UpdateAppFragment. clearUpdateFlag records a put-off reminder in
 * preferences, which onActivityUpdate checks for levels 1 and 2.
 */
package com.jaltatia.decosmart.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.mainTab.me.UpdateAppFragment;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.app.AppVersionInfo;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetNewestAppVersionRequest;
import com.jaltatia.tplink.appserver.impl.GetNewestAppVersionResponse;

import java.util.Locale;

/**
 * Offers a newer app version when a screen comes up. The update level is AppContext's (-1 none, 1 to 4 from
 * optional to forced); a reminder the user put off (levels 1 and 2) is not offered again.
 */
public class UpdateAppUtil {
    private static final String UPDATE_FLAG = "app_update_flag";
    private static final String DIALOG_TAG = "updateAppDialog";

    public static void onActivityUpdate(Activity activity) {
        int level = AppContext.getUpdateLevel();
        // The dialog needs a support fragment manager, so other activities are skipped.
        if (level < 1 || level > 4 || !(activity instanceof FragmentActivity)) {
            return;
        }
        // The flag defaults to true, so a reminder shows until clearUpdateFlag runs; levels 3 and
        // 4 ignore it.
        if (level <= 2 && !PreferenceHelper.getInstance().getBoolean(UPDATE_FLAG, true)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // The tag lookup keeps a second dialog from stacking when a screen comes up while one is
        // still showing.
        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) == null) {
            UpdateAppFragment.newInstance().show(fragmentActivity.getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    /**
     * Asks the app server for the newest release; one newer than this install sets the update
     * level and log that onActivityUpdate offers.
     */
    public static void checkNewestAppVersion() {
        GetNewestAppVersionRequest request = new GetNewestAppVersionRequest();
        request.setAppPackageName(AppContext.getAppPackageName());
        request.setPlatform("ANDROID");
        // The server takes the hyphen form, "en-US", not getLocaleString's "en_US".
        request.setLocale(LocaleHelper.getLocaleTag(Locale.getDefault()));
        AppServerService.getInstance().invoke(IOTRequest.builder().withRequest(request)
                .withUserContext(AppContext.getUserContext()).build(), new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse response) {
                AppVersionInfo newest = ((GetNewestAppVersionResponse) response.getData()).getAppVersion();
                // Only a strictly higher code counts: with 120 installed, 121 sets the level,
                // while 120 or a missing code leaves it as it was.
                if (newest != null && newest.getVersionCode() != null && newest.getVersionCode() > AppContext.getAppVersionCode()) {
                    AppContext.setUpdateLog(newest.getVersionLog());
                    AppContext.setUpdateLevel(newest.getAppUpdateType());
                }
            }

            // Failure and error keep the previous level, so this check offers nothing new.
            @Override
            public void onFailure(IOTResponse response) {
            }

            @Override
            public void onError(IOTResponse response) {
            }
        });
    }

    public static void clearUpdateFlag(Context context) {
        // Nothing here sets the flag back to true.
        PreferenceHelper.getInstance().putBoolean(UPDATE_FLAG, false);
    }
}
