/*
 * Launches the app through StartApp and checks where it lands and how update prompts behave. The
 * tests share static AppContext state, such as login account, token and update level, as well as
 * the server's release list. Tests that change the update level or releases put them back in
 * finally blocks. Waiting alternates short sleeps with LoggedIn.settle.
 */
package com.jaltatia.decosmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.google.gson.JsonObject;

import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mainTab.live.LiveFragment;
import com.jaltatia.decosmart.feature.mainTab.me.UpdateAppFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIns;

/** The app started as the start command does: login without a user, the main tabs with one, a newer release offered. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void withoutUserTheLauncherLeadsToLogin() throws Exception {
        // With no account set, launch ends on LoginActivity and initialization reports complete.
        Activity screen = StartApp.launch();
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
        assertTrue(AppContext.isInitComplete());
    }

    @Test
    public void withLoggedInUserTheLauncherLeadsToTheLiveTab() throws Exception {
        // An account and a token are both set before launch.
        AppContext.setCurrentLoginAccount("user@example.com");
        AppContext.setLoginToken("token");
        Activity screen = StartApp.launch();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertTrue(((MainActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("Main.LiveFragment") instanceof LiveFragment);
    }

    @Test
    public void aNewerReleaseOnTheServerIsOfferedOnTheMainTabs() throws Exception {
        AppContext.setCurrentLoginAccount("user@example.com");
        AppContext.setLoginToken("token");
        StandIns.start();
        JsonObject release = new JsonObject();
        // One above the installed version code, so the server's release is newer than the running
        // app.
        release.addProperty("versionCode", AppContext.getAppVersionCode() + 1);
        release.addProperty("appUpdateType", 3);
        release.addProperty("versionLog", "Fixes");
        StandIns.appServer().appReleases.add(release);
        try {
            StartApp.launch();
            // Polls for at most 100 × 50 ms, about 5 s, until the update level leaves -1. Each
            // pass runs pending work through LoggedIn.settle(0).
            for (int i = 0; i < 100 && AppContext.getUpdateLevel() == -1; i++) {
                Thread.sleep(50);
                LoggedIn.settle(0);
            }
            assertEquals("Fixes", AppContext.getUpdateLog());
            // A freshly built MainActivity shows the update dialog under the tag updateAppDialog
            // once the update check has stored its result.
            MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("updateAppDialog") instanceof UpdateAppFragment);
        } finally {
            // Removes the added release, clears the update level and drops the account token even
            // when an assertion fails, so later tests see no pending update.
            StandIns.appServer().appReleases.remove(release);
            AppContext.setUpdateLevel(-1);
            AppContext.getUserContext().setAccountToken(null);
        }
    }

    @Test
    public void aForcedUpdateStaysOpenWhenUpdateIsTappedAgainAfterTheStore() throws Exception {
        // Sets the update level directly, without a server check. The login screen then shows the
        // update dialog on its own.
        AppContext.setUpdateLevel(4);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            DialogFragment update = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("updateAppDialog");
            for (int i = 0; i < 2; i++) { // the store opens, the user comes back and taps Update again
                update.getDialog().findViewById(R.id.dialog_app_update_positive_tv).performClick();
                LoggedIn.settle(0);
            }
            // After two taps the dialog is still attached to its activity.
            assertTrue(update.isAdded());
        } finally {
            AppContext.setUpdateLevel(-1);
        }
    }
}
