package com.jaltatia.decosmart.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.configure.app.AppConfig;
import com.jaltatia.decosmart.fcm.NotificationBean;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mainTab.live.dialog.ForcedUpdateFwDialog;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesImageActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesVideoPlayActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;
import com.jaltatia.decosmart.feature.mode.schedule.ScheduleEditActivity;
import com.jaltatia.decosmart.feature.notification.NotificationReceiveActivity;
import com.jaltatia.decosmart.feature.signUpVerifyEmail.SignUpVerifyEmailActivity;
import com.jaltatia.decosmart.feature.termsOfService.TermsOfServiceActivity;
import com.jaltatia.decosmart.newipc.core.CrashCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.simpleframework.xml.core.Persister;

/** The screens the code opens that the first commit lacked, each doing its job through its own code. */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

    /** The app has started through its launcher, which marks a normal start (else a screen restarts the app). */
    @Before
    public void startedNormally() {
        CrashCheckUtil.getInstance().setAppStatus(CrashCheckUtil.AppStatus.NORMAL);
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A click, then the main looper runs, so ButterKnife's debounce is over before the next click. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduleEditorReturnsTheEditedSchedule() {
        boolean[] days = {false, true, false, false, false, true, false};
        Intent intent = new Intent().putExtra("mode", "modify").putExtra("canPastMidnight", true)
                .putExtra("startTime", "22:00").putExtra("endTime", "6:30").putExtra("weekDayArr", days);
        ScheduleEditActivity editor = start(ScheduleEditActivity.class, intent);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.item_schedule_next_day_tv).getVisibility());

        click(editor.findViewById(R.id.schedule_edit_confirm_btn));
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(101, shadow.getResultCode());
        assertEquals("22:00", shadow.getResultIntent().getStringExtra("startTime"));
        assertEquals("06:30", shadow.getResultIntent().getStringExtra("endTime"));
        assertTrue(Arrays.equals(days, (boolean[]) shadow.getResultIntent().getSerializableExtra("weekDayArr")));
    }

    @Test
    public void scheduleEditorRefusesAnEndBeforeTheStartUnlessItMayPassMidnight() {
        Intent intent = new Intent().putExtra("mode", "add").putExtra("startTime", "22:00").putExtra("endTime", "06:00");
        ScheduleEditActivity editor = start(ScheduleEditActivity.class, intent);
        assertFalse(editor.findViewById(R.id.schedule_edit_confirm_btn).isEnabled());
        assertEquals(View.GONE, editor.findViewById(R.id.schedule_edit_delete).getVisibility());
    }

    @Test
    public void notificationOpensTheCameraOnTheMainTabs() {
        NotificationBean bean = new NotificationBean();
        bean.setDeviceId("AA:BB:CC:DD:EE:FF");
        bean.setMsgType("Motion");
        NotificationReceiveActivity screen = start(NotificationReceiveActivity.class,
                new Intent().putExtra("NotificationBean", bean));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AA:BB:CC:DD:EE:FF", next.getStringExtra("Current_Mac"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void verifyEmailScreenNamesTheAddressAndLeadsToLogin() {
        AppContext.setSavedLoginAccount("new@example.com");
        SignUpVerifyEmailActivity screen = start(SignUpVerifyEmailActivity.class, new Intent());
        assertTrue(((TextView) screen.findViewById(R.id.sign_up_verify_email_txv)).getText().toString().contains("new@example.com"));
        click(screen.findViewById(R.id.sign_up_verify_email_login_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsScreenLoadsTheTermsAddressOfTheAppConfig() throws Exception {
        AppContext.setAppConfig(new Persister().read(AppConfig.class,
                "<AppConfig xmlns=\"http://iot.vendor.example/1.0/app-config\"><PrivacyUrlConfig>"
                        + "<TermsUsePolicyUrl>https://127.0.0.1/terms</TermsUsePolicyUrl>"
                        + "<TermsPrivacyPolicyUrl>https://127.0.0.1/privacy</TermsPrivacyPolicyUrl>"
                        + "</PrivacyUrlConfig></AppConfig>"));
        TermsOfServiceActivity screen = start(TermsOfServiceActivity.class, new Intent());
        WebView web = screen.findViewById(R.id.privacy_policy_web_view);
        assertEquals("https://127.0.0.1/terms", shadowOf(web).getLastLoadedUrl());
    }

    private static MemoryBean memory(String video) throws Exception {
        MemoryBean memory = new MemoryBean();
        File picture = File.createTempFile("memory", ".jpg");
        memory.setThumbnailPath(picture.getPath());
        memory.setVideoPath(video);
        memory.setDeviceAlias("Garden");
        return memory;
    }

    @Test
    public void memoryScreenLikesAndReturnsTheMemory() throws Exception {
        MemoriesImageActivity screen = start(MemoriesImageActivity.class, new Intent().putExtra("MemoryBean", memory(null)));
        click(screen.findViewById(R.id.like_btn));
        screen.finish();
        assertEquals(1012, shadowOf(screen).getResultCode());
        assertTrue(((MemoryBean) shadowOf(screen).getResultIntent().getSerializableExtra("MemoryBean")).isMark());
    }

    @Test
    public void memoryScreenReportsADeletion() throws Exception {
        MemoriesImageActivity screen = start(MemoriesImageActivity.class, new Intent().putExtra("MemoryBean", memory(null)));
        click(screen.findViewById(R.id.deleteImageView));
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("MemoryDelete", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoMemoryPlaysItsClip() throws Exception {
        String clip = File.createTempFile("memory", ".mp4").getPath();
        MemoriesVideoPlayActivity screen = start(MemoriesVideoPlayActivity.class, new Intent().putExtra("MemoryBean", memory(clip)));
        VideoView video = (VideoView) ((android.view.ViewGroup) screen.findViewById(R.id.video_view)).getChildAt(0);
        assertEquals(clip, shadowOf(video).getVideoPath());
        assertTrue(((TextView) screen.findViewById(R.id.titleTextView)).getText().toString().startsWith("Garden"));
    }

    @Test
    public void forcedUpdateDialogShowsTheLogAndReportsTheChoice() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<String> choices = new ArrayList<>();
        ForcedUpdateFwDialog dialog = new ForcedUpdateFwDialog();
        dialog.setFeatureLog("Fixes the night mode");
        dialog.setOnQuitDialogListener(new ForcedUpdateFwDialog.UpdateFwDialogListener() {
            @Override
            public void onQuit() {
                choices.add("quit");
            }

            @Override
            public void onPositiveClick() {
                choices.add("update");
            }

            @Override
            public void onNegativeClick() {
                choices.add("exit");
            }
        });
        dialog.show(host.get().getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Fixes the night mode", ((TextView) dialog.getView().findViewById(R.id.forced_update_fw_log)).getText().toString());
        click(dialog.getView().findViewById(R.id.forced_update_fw_update));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("update"), choices);
        assertFalse(dialog.isShowing());
    }
}
