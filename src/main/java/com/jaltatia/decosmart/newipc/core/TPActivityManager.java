/*
 * Tracks live activities in the order they were added, so the last entry is the most recent; each
 * instance method locks the same monitor, and the finishing helpers use the list to close the back
 * stack or reduce it to the main screen.
 */
package com.jaltatia.decosmart.newipc.core;

import android.app.Activity;
import android.content.Intent;

import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class TPActivityManager {


    private List<Activity> activities;

    private static class InstanceHolder {
        private static final TPActivityManager INSTANCE = new TPActivityManager();
    }

    private TPActivityManager() {
        activities = new ArrayList<>();
    }

    public static TPActivityManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        if (activities == null) {
            return;
        }
        activities.remove(activity);
    }

    public void finishAllButLogin() {
        synchronized (TPActivityManager.this) {
            // Finished activities stay in the list here; only finishAll clears it, and otherwise
            // entries leave through removeActivity.
            for (Activity activity : activities) {
                if (!activity.getClass().equals(LoginActivity.class)) {
                    // The isFinishing check avoids calling finish again on an activity that is
                    // already closing.
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public void finishAll() {
        synchronized (TPActivityManager.this) {
            for (Activity activity : activities) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // Cleared after finishing, so later calls see no activities even before each
            // activity's removeActivity runs.
            activities.clear();
        }
    }

    public void ensureMainActivity() {
        synchronized (TPActivityManager.this) {
            // With one activity, anything other than MainActivity is replaced by it; with three,
            // indices 2 and 1 are finished and index 0 stays; with none, the loop does nothing.
            if (activities.size() == 1) {
                Activity topActivity = activities.get(0);
                if (!(topActivity instanceof MainActivity)) {
                    Intent intent = new Intent(topActivity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    topActivity.startActivity(intent);
                    topActivity.finish();
                }
            } else {
                Activity iterActivity;
                for (int i=activities.size()-1;i>0;--i) {
                    iterActivity = activities.get(i);
                    iterActivity.finish();
                }
            }
        }
    }

    /**
     * Returns null when nothing is tracked, for example right after finishAll.
     */
    public synchronized Activity getLatestActivity() {
        if (!activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }
    public synchronized boolean hasActivities() {
        return !activities.isEmpty();
    }
}
