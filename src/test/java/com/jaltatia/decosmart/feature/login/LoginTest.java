/*
 * Exercises LoginActivity as launched by StartApp.launch: a failed and then a successful login
 * against an account added to StandIns.appServer(), the forgot-password link, and the password
 * visibility toggle inside the password MultiOperationInputLayout. The type helper fills both
 * fields, idles the main looper and presses the login button. await then polls a condition while
 * idling the main looper, because the login reply arrives asynchronously. The second and third
 * tests reach into the password layout by child index: child 0 is the EditText, 1 the toggle and 2
 * the link.
 */
package com.jaltatia.decosmart.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.StartApp;
import com.jaltatia.decosmart.feature.forgetPassword.ForgetPasswordActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.widget.multiOperationEditText.CheckableImageButton;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIns;

/** Logging in on the login screen against the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The account is added after launch. The wrong password must show the error bar with the main
     * login error text. The right one must start MainActivity and store the account and a
     * non-empty token.
     */
    @Test
    public void wrongPasswordShowsTheErrorAndTheRightOneOpensTheMainTabs() throws Exception {
        LoginActivity login = (LoginActivity) StartApp.launch();
        StandIns.appServer().addAccount("owner@example.com", "secret123", "Owner");
        // AppContext builds the app server client on the first network event, on a background thread.
        await(() -> {
            // getInstance throws GeneralException before the client is built, so that is read as
            // not ready yet rather than as a failure.
            try {
                return AppServerService.getInstance() != null;
            } catch (GeneralException notYet) {
                return false;
            }
        });

        type(login, "owner@example.com", "wrong123");
        View errorBar = login.findViewById(R.id.login_error_bar);
        await(() -> errorBar.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.login_error_main_info),
                ((TextView) errorBar.findViewById(R.id.error_tv)).getText().toString());

        type(login, "owner@example.com", "secret123");
        // Peeking keeps the wait from consuming the intent that getNextStartedActivity reads on
        // the next line.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("owner@example.com", AppContext.getCurrentLoginAccount());
        assertTrue(AppContext.getLoginToken().length() > 0);
    }

    /**
     * The link must be shown with a height, and clicking it must start ForgetPasswordActivity
     * carrying the typed email in the extra EMAIL.
     */
    @Test
    public void forgetPasswordLinkOpensTheResetScreenWithTheTypedEmail() throws Exception {
        LoginActivity login = (LoginActivity) StartApp.launch();
        ((MultiOperationInputLayout) login.findViewById(R.id.login_email_et)).setText("owner@example.com");
        // Child 2 of the password layout is the forgot-password link.
        TextView link = (TextView) ((ViewGroup) login.findViewById(R.id.login_password_et)).getChildAt(2);
        assertEquals("Forgot password?", link.getText().toString());
        assertTrue(link.isShown() && link.getHeight() > 0);
        link.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("owner@example.com", next.getStringExtra("EMAIL"));
    }

    /**
     * The toggle starts checked with the password hidden; each click flips both the check and the
     * transformation, and no screen is started.
     */
    @Test
    public void passwordToggleBesideTheForgotLinkShowsAndHidesThePassword() throws Exception {
        LoginActivity login = (LoginActivity) StartApp.launch();
        ViewGroup passwordEt = login.findViewById(R.id.login_password_et);
        EditText field = (EditText) passwordEt.getChildAt(0);
        CheckableImageButton toggle = (CheckableImageButton) passwordEt.getChildAt(1);
        assertTrue(toggle.isShown() && toggle.getHeight() > 0 && toggle.isChecked());
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertFalse(toggle.isChecked() || field.getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertTrue(toggle.isChecked() && field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void type(LoginActivity login, String email, String password) {
        ((MultiOperationInputLayout) login.findViewById(R.id.login_email_et)).setText(email);
        ((MultiOperationInputLayout) login.findViewById(R.id.login_password_et)).setText(password);
        // Work queued by setText runs before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener ran, so this also checks that the
        // button is wired.
        assertTrue(login.findViewById(R.id.login_btn).performClick());
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for up to 10,000 ms, about 200 checks. On each miss the looper is
        // idled once, and the assert fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
