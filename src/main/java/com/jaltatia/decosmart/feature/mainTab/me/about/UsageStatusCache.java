/*
 * A lazily created holder-idiom singleton that stores one boolean per account through
 * PreferenceHelper, using the account string itself as the key. Reads pass true as the default
 * argument.
 */
package com.jaltatia.decosmart.feature.mainTab.me.about;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;

public class UsageStatusCache {
    public static UsageStatusCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final UsageStatusCache INSTANCE = new UsageStatusCache();
    }

    private UsageStatusCache() {

    }

    public boolean isEnabled(String account) {
        return PreferenceHelper.getInstance().getBoolean(account, true);
    }

    public void setEnabled(String account, boolean isEnabled) {
        PreferenceHelper.getInstance().putBoolean(account, isEnabled);
    }
}
