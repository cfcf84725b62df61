/*
 * Drives MainActivity after LoggedIn.start: the live tab's toolbar more menu, the Me tab's rows,
 * the update dialog from the version row, and logout. press clicks only views that are shown with
 * a size, settling work before and after. nextScreen takes the next intent started anywhere in the
 * application and returns its class name or null. Started intents queue up, so the tests call
 * nextScreen to discard intents ahead of the one they check.
 */
package com.jaltatia.decosmart.feature.mainTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.PopupWindow;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.feature.editProfile.EditProfileActivity;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.assistant.AssistantActivity;
import com.jaltatia.decosmart.feature.mainTab.assistant.AssistantSelectActivity;
import com.jaltatia.decosmart.feature.mainTab.me.about.AboutActivity;
import com.jaltatia.decosmart.feature.mainTab.me.preference.PreferenceActivity;
import com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl.DeviceReorderActivity;
import com.jaltatia.decosmart.newipc.webview.FeedBackWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main tabs as a logged-in user presses them: the live tab's more menu, the Me tab's rows and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** Presses a view as a finger does: only one that is shown and has a size. */
    private static void press(View view) {
        // Settling first lets pending layout run so the width and height are real; settling after
        // lets the click's work finish before the caller checks.
        LoggedIn.settle(0);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        LoggedIn.settle(0);
    }

    private static String nextScreen() {
        // Reads from the application's shadow, so it sees activities started by any activity in
        // the test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void liveMoreMenuSwitchesTheViewAndOpensTheReorderScreen() throws Exception {
        LoggedIn.start();
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoggedIn.await(() -> tabs.findViewById(R.id.empty_layout).isShown());
        View more = ((android.support.v7.widget.Toolbar) tabs.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.live_more_action).getActionView();
        String viewMode = AppContext.getUserContext().getEmail() + "_view_model";

        press(more);
        // The second round reads its item from this same PopupWindow, so the test expects the menu
        // to reuse it when reopened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        press(menu.getContentView().findViewById(R.id.live_action_switch));
        assertFalse(menu.isShowing());
        assertEquals("view_model_list", com.jaltatia.androidlib.sharedPreference.PreferenceHelper.getInstance().getString(viewMode, ""));

        // Any intent queued earlier is discarded, so the sort press is checked on its own.
        nextScreen();
        press(more);
        press(menu.getContentView().findViewById(R.id.live_action_sort));
        assertEquals(DeviceReorderActivity.class.getName(), nextScreen());
    }

    @Test
    public void meRowsOpenTheirScreensAndLogoutLeadsToLogin() throws Exception {
        LoggedIn.start();
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An update level of 3 is set before the Me tab opens; the version row later opens
        // UpdateAppFragment, and "later" must leave the level at -1.
        AppContext.setUpdateLevel(3);
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        LoggedIn.settle(0);
        // Discards intents the tabs started on their own.
        nextScreen();
        // A memories export redraws the bar with its badge; the Me tab stays lit.
        tabs.onBadgeChanged(true);
        assertEquals(3, ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());

        // Each row pairs a view id with the activity class its press must start; FAQ and feedback
        // both lead to FeedBackWebActivity. The intents are kept by index, and indexes 0
        // (profile), 1 (preference) and 5 (assistant) are reused below.
        Object[][] rows = {
                {R.id.me_personal_profile, EditProfileActivity.class},
                {R.id.me_preference_rll, PreferenceActivity.class},
                {R.id.me_faq_rll, FeedBackWebActivity.class},
                {R.id.me_feed_back_rll, FeedBackWebActivity.class},
                {R.id.me_about_rll, AboutActivity.class},
                {R.id.me_assistant_rll, AssistantSelectActivity.class},
        };
        Intent[] opened = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            press(tabs.findViewById((Integer) rows[i][0]));
            opened[i] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) rows[i][1]).getName(), opened[i].getComponent().getClassName());
        }
        // Account settings follow the network while open: offline, Save is disabled under the error bar.
        Activity profile = Robolectric.buildActivity(EditProfileActivity.class, opened[0]).setup().get();
        // Going offline is done by posting NetworkAvailableEvent(false) on the default EventBus
        // while the profile screen is open.
        EventBus.getDefault().post(new NetworkAvailableEvent(false));
        assertFalse(profile.findViewById(R.id.edit_profile_submit_btn).isEnabled());
        assertTrue(profile.findViewById(R.id.edit_profile_error_bar).isShown());
        // The preference screen hides the live icon's preview when its box is cleared.
        Activity preference = Robolectric.buildActivity(PreferenceActivity.class, opened[1]).setup().get();
        press(preference.findViewById(R.id.preference_live_cb));
        assertEquals(View.GONE, preference.findViewById(R.id.preference_live_iv).getVisibility());
        // The assistant list opens the chosen assistant's help page.
        Activity select = Robolectric.buildActivity(AssistantSelectActivity.class, opened[5]).setup().get();
        press(select.findViewById(R.id.embedding_alexa_container));
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(select.getString(R.string.amazon_alexa), help.getStringExtra("title"));

        // With a newer release known, the version row offers the update; "later" puts it off.
        press(tabs.findViewById(R.id.me_version_rll));
        DialogFragment update = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("UpdateAppFragment");
        // The dialog's negative button is the "later" choice; it must remove the fragment.
        press(update.getDialog().findViewById(R.id.dialog_app_update_negative_tv));
        assertFalse(update.isAdded());
        assertEquals(-1, AppContext.getUpdateLevel());

        // Logout goes through LogoutConfirmDialog. Confirming must start LoginActivity, finish the
        // tabs and leave the token null or empty.
        press(tabs.findViewById(R.id.logout_ll));
        DialogFragment confirm = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("LogoutConfirmDialog");
        press(confirm.getDialog().findViewById(R.id.logout_logout));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(tabs.isFinishing());
        assertTrue(AppContext.getLoginToken() == null || AppContext.getLoginToken().isEmpty());
    }
}
