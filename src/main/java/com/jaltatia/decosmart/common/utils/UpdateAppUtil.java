package com.jaltatia.decosmart.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.mainTab.me.UpdateAppFragment;

/**
 * Offers a newer app version when a screen comes up. The update level is AppContext's (-1 none, 1 to 4 from
 * optional to forced); a reminder the user put off (levels 1 and 2) is not offered again.
 */
public class UpdateAppUtil {
    private static final String UPDATE_FLAG = "app_update_flag";
    private static final String DIALOG_TAG = "updateAppDialog";

    public static void onActivityUpdate(Activity activity) {
        int level = AppContext.getUpdateLevel();
        if (level < 1 || level > 4 || !(activity instanceof FragmentActivity)) {
            return;
        }
        if (level <= 2 && !PreferenceHelper.getInstance().getBoolean(UPDATE_FLAG, true)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) == null) {
            UpdateAppFragment.newInstance().show(fragmentActivity.getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    public static void clearUpdateFlag(Context context) {
        PreferenceHelper.getInstance().putBoolean(UPDATE_FLAG, false);
    }
}
