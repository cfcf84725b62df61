package com.jaltatia.decosmart.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryManagerTest;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.fcm.NotificationBean;
import com.jaltatia.decosmart.feature.editProfile.EditProfileActivity;
import com.jaltatia.decosmart.feature.editProfile.cropAvatar.CropAvatarActivity;
import com.jaltatia.decosmart.feature.editProfile.editAvatar.EditAvatarActivity;
import com.jaltatia.decosmart.feature.forgetPassword.ForgetPasswordActivity;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl.DeviceReorderActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesImageActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;
import com.jaltatia.decosmart.feature.notification.NotificationReceiveActivity;
import com.jaltatia.decosmart.feature.privacyPolicy.PrivacyPolicyActivity;
import com.jaltatia.decosmart.feature.signUp.SignUpActivity;
import com.jaltatia.decosmart.feature.signUpVerifyEmail.SignUpVerifyEmailActivity;
import com.jaltatia.decosmart.feature.termsOfService.TermsOfServiceActivity;
import com.jaltatia.decosmart.newipc.webview.FeedBackWebActivity;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.StandIns;

/**
 * The account's jobs as a user does them: its web pages, sign-up, push, the live order, memories and the avatar.
 * Native graphics: pictures are decoded, scaled and cropped as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    /**
     * Takes the next intent the given activity started, fails unless it targets type, and builds
     * and resumes that activity from the same intent so its extras reach it.
     * getNextStartedActivity removes the intent, so each call consumes one start; if nothing was
     * started the intent is null and getComponent throws.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        LoggedIn.settle(0);
        return activity;
    }

    /**
     * performClick returns true only when the view has a click listener, so the assertion fails on
     * a view that nothing listens to.
     */
    public static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        LoggedIn.settle(0);
    }

    /**
     * Reads the message shown in an error bar: the bar is found by its id and must contain a child
     * with id error_tv.
     */
    private static String errorText(Activity screen, int bar) {
        return ((TextView) screen.findViewById(bar).findViewById(R.id.error_tv)).getText().toString();
    }

    @Test
    public void termsPrivacyAndFaqOpenThePagesOfTheShippedAppConfig() throws Exception {
        // The app starts through its launcher, which loads the app config.
        LoggedIn.start();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Each link starts its page; next then builds that page so the address its web view loaded
        // can be read.
        click(signUp, R.id.sign_up_terms_of_service_txv);
        WebView terms = next(signUp, TermsOfServiceActivity.class).findViewById(R.id.privacy_policy_web_view);
        assertEquals("https://iot.vendor.example/terms-of-use", shadowOf(terms).getLastLoadedUrl());
        click(signUp, R.id.sign_up_privacy_policy_txv);
        WebView privacy = next(signUp, PrivacyPolicyActivity.class).findViewById(R.id.privacy_policy_web_view);
        assertEquals("https://iot.vendor.example/privacy-policy", shadowOf(privacy).getLastLoadedUrl());
        // The Me tab's FAQ and feedback rows both open the help and feedback page.
        WebView faq = Robolectric.buildActivity(FeedBackWebActivity.class).setup().get().findViewById(R.id.feed_back_webview);
        // The activity was built with no intent, so the FAQ address it loaded does not come from a
        // caller's extras.
        assertEquals("https://iot.vendor.example/faq", shadowOf(faq).getLastLoadedUrl());
    }

    @Test
    public void privacyPageStaysShownWhenAPictureOfItFailsToLoad() throws Exception {
        LoggedIn.start();
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView web = page.findViewById(R.id.privacy_policy_web_view);
        // The proxy answers every method with false, so isForMainFrame reports a sub-resource;
        // calling any method with a non-boolean result on it would fail with ClassCastException.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame
        // The error object is null; the assertions below require the page to keep its web view
        // shown and its network-error view hidden in this case.
        shadowOf(web).getWebViewClient().onReceivedError(web, picture, null);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.privacy_policy_network_error).getVisibility());
    }

    @Test
    public void newUserSignsUpConfirmsByTheMailsLinkAndLogsIn() throws Exception {
        LoggedIn.start();
        StandIns.appServer().addAccount("taken@home.test", "secret12", "Taken");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_sign_up_tv);
        SignUpActivity signUp = next(login, SignUpActivity.class);
        signUp(signUp, "taken@home.test");
        // Waits until the error bar shows the duplicate-email message, which shows the server's
        // refusal reached the screen.
        LoggedIn.await(() -> errorText(signUp, R.id.sign_up_error_bar).equals(signUp.getString(R.string.sign_up_error_email_duplicate)));

        signUp(signUp, "new@home.test");
        // A start left over from an earlier test's background work may come first: it is passed over.
        LoggedIn.await(() -> {
            Intent started = shadowOf(signUp).peekNextStartedActivity();
            // peek leaves the intent queued; only a start for another screen is removed here, so
            // the verify-email start stays for next to consume.
            if (started != null && !started.getComponent().getClassName().equals(SignUpVerifyEmailActivity.class.getName())) {
                shadowOf(signUp).getNextStartedActivity();
                return false;
            }
            // The wait ends once the verify-email start is at the head of the queue, and goes on
            // while nothing has been started.
            return started != null;
        });
        next(signUp, SignUpVerifyEmailActivity.class);
        String mail = StandIns.appServer().mailbox.get("new@home.test");
        // The link is cut from the first "http" to the end of the mail, so the mail must end with
        // the link; the confirmation page it returns must say "confirmed".
        try (InputStream page = new URL(mail.substring(mail.indexOf("http"))).openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("confirmed"));
        }

        ((MultiOperationInputLayout) login.findViewById(R.id.login_email_et)).setText("new@home.test");
        ((MultiOperationInputLayout) login.findViewById(R.id.login_password_et)).setText("secret12");
        // Logs in on the login screen opened at the start of the test, which is still alive under
        // the sign-up flow.
        click(login, R.id.login_btn);
        LoggedIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Success is judged only by the login screen starting MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheMailsLinkAndTheNewOneLogsIn() throws Exception {
        LoggedIn.start();
        // The account address arrives as the EMAIL extra, the only input the test gives this
        // screen.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("EMAIL", LoggedIn.EMAIL)).setup().get();
        click(forget, R.id.forget_password_go_on_image_button);
        // Waits for the fragment tagged email_sent_fragment as the sign that the reset mail was
        // sent.
        LoggedIn.await(() -> forget.getSupportFragmentManager().findFragmentByTag("email_sent_fragment") != null);
        // The user opens the mail's link: a page whose form takes the new password.
        String mail = StandIns.appServer().mailbox.get(LoggedIn.EMAIL);
        // The search for "http" starts at the word "Reset", so a link earlier in the mail is
        // passed over; the link runs to the end of the mail.
        URL link = new URL(mail.substring(mail.indexOf("http", mail.indexOf("Reset"))));
        String page;
        try (InputStream in = link.openStream()) {
            page = new String(in.readAllBytes());
        }
        // (?s) lets .* cross line breaks, so the whole page is replaced by the form's action
        // attribute; if no form with an action matches, the page comes back unchanged and is used
        // as the address.
        String action = page.replaceAll("(?s).*<form[^>]* action=\"([^\"]*)\".*", "$1");
        // A relative action is resolved against the link, e.g. "submit" with a link ending in
        // /reset/abc gives /reset/submit.
        HttpURLConnection submit = (HttpURLConnection) new URL(link, action).openConnection();
        // Enabling output turns the request into a POST, which carries the form body written
        // below.
        submit.setDoOutput(true);
        submit.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        submit.getOutputStream().write("password=newSecret34".getBytes());
        // Reading the response sends the request; the answer page must mention "reset".
        assertTrue(new String(submit.getInputStream().readAllBytes()).contains("reset"));

        // A fresh login screen with the new password must reach MainActivity, which shows the
        // server stored the new password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((MultiOperationInputLayout) login.findViewById(R.id.login_email_et)).setText(LoggedIn.EMAIL);
        ((MultiOperationInputLayout) login.findViewById(R.id.login_password_et)).setText("newSecret34");
        click(login, R.id.login_btn);
        LoggedIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionTellsTheUserAndOpensTheLogin() throws Exception {
        StandIns.start();
        long lifetime = StandIns.appServer().tokenLifetime;
        // The lifetime is zero only while the user logs in, so the issued token is already
        // expired; finally restores it for later tests that share the server.
        StandIns.appServer().tokenLifetime = 0;
        try {
            LoggedIn.start();
        } finally {
            StandIns.appServer().tokenLifetime = lifetime;
        }
        // Drains every start queued on the application so far, leaving only the ones the refused
        // request causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the launcher's start, before the session ends
        }
        // The new name is refused with the session; the app ends the session on that request's thread.
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((MultiOperationInputLayout) profile.findViewById(R.id.edit_profile_new_name_input_layout)).setText("Porch owner");
        click(profile, R.id.edit_profile_submit_btn);
        // Waits for the first toast; its custom view holds the text in toast_tv.
        LoggedIn.await(() -> ShadowToast.shownToastCount() > 0);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_token_invalid), toast.getText().toString());
        List<String> started = new ArrayList<>();
        // Several screens may have been started; all are collected, and the login screen need only
        // be among them.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.contains(LoginActivity.class.getName()));
        // Ending the session leaves the stored login token as an empty string.
        assertEquals("", AppContext.getLoginToken());
    }

    @Test
    public void wrongCurrentPasswordIsToldOnTheChangePasswordDialog() throws Exception {
        LoggedIn.start();
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        click(profile, R.id.edit_profile_change_pwd_tv);
        // The dialog is found by its fragment's tag; getDialog is null until the fragment has
        // created its dialog.
        Dialog dialog = ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("EditPasswordDialog")).getDialog();
        MultiOperationInputLayout current = dialog.findViewById(R.id.edit_password_dialog_current_pwd_input_layout);
        current.setText("notMine12");
        ((MultiOperationInputLayout) dialog.findViewById(R.id.edit_password_dialog_new_pwd_input_layout)).setText("newSecret34");
        assertTrue(dialog.findViewById(R.id.edit_password_dialog_confirm_tv).performClick());
        // The error text is taken as the input layout's last child, so the test depends on that
        // view order.
        TextView error = (TextView) current.getChildAt(current.getChildCount() - 1);
        LoggedIn.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(profile.getString(R.string.edit_profile_error_wrong_password), error.getText().toString());
        // The current account is unchanged after the refused change.
        assertEquals(LoggedIn.EMAIL, AppContext.getCurrentLoginAccount());
    }

    /**
     * Fills the sign-up form with the given address and the fixed password "secret12", then
     * presses go on.
     */
    private static void signUp(SignUpActivity signUp, String email) {
        ((MultiOperationInputLayout) signUp.findViewById(R.id.sign_up_email)).setText(email);
        ((MultiOperationInputLayout) signUp.findViewById(R.id.sign_up_pwd)).setText("secret12");
        click(signUp, R.id.sign_up_go_on_btn);
    }

    @Test
    public void pushTapOpensThatCamera() throws Exception {
        LoggedIn.start();
        // A bound camera is put on the account before the tabs start, so the device list has an
        // entry to wait for.
        LoggedIn.boundCamera();
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tabs.get();
        // Waits until the list is non-empty and its first camera has a device id, which the push
        // needs.
        LoggedIn.await(() -> !SystemTools.getDeviceList().isEmpty() && SystemTools.getDeviceList().get(0).getDeviceId() != null);
        DeviceContextImpl camera = SystemTools.getDeviceList().get(0);
        NotificationBean push = new NotificationBean();
        push.setDeviceId(camera.getDeviceId());
        push.setMsgType("Motion");
        Activity tapped = Robolectric.buildActivity(NotificationReceiveActivity.class,
                new Intent().putExtra("NotificationBean", push)).setup().get();
        // The tap screen forwards at once: its first started intent goes to MainActivity with the
        // camera's MAC under Current_Mac.
        Intent toMain = shadowOf(tapped).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(camera.getMacAddress(), toMain.getStringExtra("Current_Mac"));
        // Draining these leaves the next peek to see only what the forwarded intent causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the tabs opened on their own
        }
        // newIntent hands the intent to the existing MainActivity instead of building a new one.
        tabs.newIntent(toMain);
        LoggedIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The screen then opened from the tabs carries the same MAC.
        assertEquals(camera.getMacAddress(), shadowOf(main).getNextStartedActivity().getStringExtra("Current_Mac"));
    }

    @Test
    public void reorderedLiveTabKeepsItsOrderAfterARestart() throws Exception {
        LoggedIn.start();
        for (String name : new String[]{"Attic", "Yard"}) {
            DeviceContextImpl camera = new DeviceContextImpl();
            // Two cameras with distinct MACs, neither local nor remote, are written into the cache
            // for the logged-in user.
            camera.setMacAddress(name.equals("Attic") ? "A0B1C2D3E401" : "A0B1C2D3E402").setIsLocal(false).setIsRemote(false);
            camera.setDeviceAlias(name);
            DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(camera);
        }
        // The list is kept to refill the cache after the restart; before holds the aliases in the
        // cache's own order.
        List<DeviceContextImpl> cached = SystemTools.getDeviceList();
        List<String> before = aliases(cached);
        // last is the camera the drag moves to the top.
        String last = before.get(before.size() - 1);
        // The live tab's "sort" hands the reorder screen its list.
        DeviceReorderActivity reorder = Robolectric.buildActivity(DeviceReorderActivity.class,
                new Intent().putExtra("unorderList", new Gson().toJson(SystemTools.getDeviceList()))).setup().get();
        RecyclerView rows = reorder.findViewById(R.id.device_reorder_rv);
        // The user holds the last camera's handle and drags it up among the favourites, above "Default".
        View handle = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.reorder_area);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        int[] list = new int[2];
        rows.getLocationInWindow(list);
        // Window positions are turned into the list's own coordinates and the handle's centre is
        // taken: a handle at window (900, 600) in a list at (0, 200), 80 wide and 60 tall, gives
        // (940, 430).
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        // The drag ends at the top edge of the second child row.
        float top = rows.getChildAt(1).getTop();
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Forty moves 20 ms apart each cover a fortieth of the distance: at i = 20 the finger is
        // halfway, at i = 40 at the target; settling after each step lets the list follow the
        // finger.
        for (int i = 1; i <= 40; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y - (y - top) * i / 40, 0));
            LoggedIn.settle(0);
        }
        // The finger lifts at 900 ms, after the last move at 800 ms, dropping the row at the
        // target.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, x, top, 0));
        LoggedIn.settle(0);
        // Leaving by back comes first; right after it the first camera served must be the dragged
        // one.
        reorder.onBackPressed();
        assertEquals(last, SystemTools.getDeviceList().get(0).getDeviceAlias());

        // After a restart the cache is filled again in its own order; the live tab is served the user's.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).release();
        for (DeviceContextImpl camera : cached) {
            DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(camera);
        }
        // Waits until every earlier alias is back in the served list.
        LoggedIn.await(() -> aliases(SystemTools.getDeviceList()).containsAll(before));
        assertEquals(last, SystemTools.getDeviceList().get(0).getDeviceAlias());
        // The dragged camera was not first to begin with, so the order really changed.
        assertFalse(last.equals(before.get(0)));
    }

    private static List<String> aliases(List<DeviceContextImpl> devices) {
        List<String> names = new ArrayList<>();
        for (DeviceContextImpl device : devices) {
            names.add(device.getDeviceAlias());
        }
        return names;
    }

    @Test
    public void deletedMemoryStaysDeleted() throws Exception {
        LoggedIn.start();
        DeviceContextImpl camera = new DeviceContextImpl();
        camera.setMacAddress("50C7BF000001");
        camera.setDeviceAlias("Garden");
        // Saves a picture for the camera into the memory folder, named from a millisecond
        // timestamp with a .jpg suffix.
        File picture = MemoryManagerTest.save(camera, FileUtils.getMemoryDir(), "1700000000000", ".jpg");
        // The query must find at least one memory for the account, or get(0) throws.
        MemoryBean memory = MemoryManagerTest.query(new com.jaltatia.decosmart.common.manage.memory.MemoryManager.MemoryQueryBuilder()
                .setAccount(LoggedIn.EMAIL)).get(0);
        MemoriesImageActivity screen = Robolectric.buildActivity(MemoriesImageActivity.class,
                new Intent().putExtra("MemoryBean", memory)).setup().get();
        click(screen, R.id.deleteImageView);
        // The screen reports the deletion to its caller through the MemoryDelete extra.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("MemoryDelete", false));
        assertFalse(picture.exists());
        // Deleted means both the file and its record are gone: the account's query comes back
        // empty.
        assertTrue(MemoryManagerTest.query(new com.jaltatia.decosmart.common.manage.memory.MemoryManager.MemoryQueryBuilder()
                .setAccount(LoggedIn.EMAIL)).isEmpty());
    }

    @Test
    public void avatarPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        LoggedIn.start();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.png");
        // A 400 by 300 solid green picture is written as PNG, which is lossless, so the quality of
        // 100 has no effect.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 140, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both storage permissions are granted before the screen opens, so it finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditAvatarActivity edit = Robolectric.buildActivity(EditAvatarActivity.class).setup().get();
        click(edit, R.id.edit_avatar_select_photo_btn);
        // The select button must start a gallery pick.
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Delivers the picked file's URI as a successful result, as the gallery would.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropAvatarActivity crop = next(edit, CropAvatarActivity.class);
        // The crop button is waited on until enabled, since it is not usable at once.
        LoggedIn.await(() -> crop.findViewById(R.id.crop_avatar_crop_btn).isEnabled());
        click(crop, R.id.crop_avatar_crop_btn);
        // Cropping and uploading end with the screen finishing with RESULT_OK.
        LoggedIn.await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The avatar URL stored after the upload must serve a non-empty file.
        try (InputStream uploaded = new URL(AppContext.getAccountAvatarUrl()).openStream()) {
            assertTrue(uploaded.readAllBytes().length > 0);
        }
    }
}
