package com.jaltatia.decosmart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mainTab.live.LiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app started as the start command does: login without a user, the main tabs with one. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void withoutUserTheLauncherLeadsToLogin() throws Exception {
        Activity screen = StartApp.launch();
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
        assertTrue(AppContext.isInitComplete());
    }

    @Test
    public void withLoggedInUserTheLauncherLeadsToTheLiveTab() throws Exception {
        AppContext.setCurrentLoginAccount("user@example.com");
        AppContext.setLoginToken("token");
        Activity screen = StartApp.launch();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertTrue(((MainActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("Main.LiveFragment") instanceof LiveFragment);
    }
}
