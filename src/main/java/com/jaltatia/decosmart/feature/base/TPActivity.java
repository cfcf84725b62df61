/*
 * Base activity for the app's screens that fixes the order of subclass setup hooks, tracks whether
 * the screen is active, and routes starts and finishes through slide, pop or fade transitions.
 * onCreate builds the views, restarts the app if a crash was recorded, and then binds the views.
 * onPostCreate then restores state, loads data and attaches listeners. isActive is true from
 * creation and each resume until pause or state saving, and it is set again when a result arrives.
 * Transition directions are plain ints marked with the Direction annotations.
 */
package com.jaltatia.decosmart.feature.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.base.Direction.InDirection;
import com.jaltatia.decosmart.feature.base.Direction.OutDirection;
import com.jaltatia.decosmart.feature.welcome.WelcomeActivity;
import com.jaltatia.decosmart.newipc.core.CrashCheckUtil;
import com.jaltatia.decosmart.newipc.core.TPActivityManager;

public abstract class TPActivity extends AppCompatActivity {

    protected boolean isActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs before ButterKnife.bind so the views it sets up exist when binding looks
        // them up.
        initViews();
        checkCrashAndRestart();
        ButterKnife.bind(this);
        isActive = true;
    }

    private void checkCrashAndRestart() {

        // When a crash was recorded, the app restarts from the welcome screen in a fresh task,
        // finishes all tracked activities and kills its own process, so nothing after this check
        // runs.
        if (CrashCheckUtil.getInstance().isCrashed()) {
            // restart
            Log.debug("BaseActivity", "CrashCheckUtil.getInstance().checkIsCrashed()");
            Application application = ApplicationContext.getInstance().getApplicationContext();

            Intent intent = new Intent(application, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            //finish all activities
            TPActivityManager.getInstance().finishAll();

            //kill process
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart, so restoreState, initData and initListeners see bound
        // views, and they run in that order.
        restoreState(savedInstanceState);
        initData();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Each resume reports the current network state to subclasses, even when it has not
        // changed.
        networkAvailableChanged(new NetworkAvailableEvent(AppContext.isNetworkAvailable()));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        hideKeyboard();
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed can throw IllegalStateException, for example after state has
            // been saved; the exception is swallowed and the press is ignored.
            super.onBackPressed();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared before saving state, so subclasses treat the screen as inactive from this point
        // on.
        isActive = false;
        super.onSaveInstanceState(outState);
    }

    public void finishAndStartActivity(Class<?> clazz) {
        finishAndStartActivityWithAnim(clazz, 0);
    }

    public void finishAndStartActivityWithAnim(Class<?> clazz, @OutDirection int animationDirection) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        finishAndStartIntent(intent, animationDirection);
    }

    /**
     * Starts the new screen, then finishes this one through the overridden finish, which applies
     * the default exit transition, and finally applies the enter transition for the given code.
     */
    public void finishAndStartIntent(Intent intent, @OutDirection int animationDirection) {
        startActivity(intent);
        finish();
        applyEnterAnimation(animationDirection);
    }

    public void openActivity(Class<?> clazz) {
        openActivityWithAnim(clazz, 0);
    }

    public void openIntent(Intent intent) {
        openIntentWithAnim(intent, 0);
    }

    public void openActivityWithAnim(Class<?> clazz, @InDirection int animationDirection) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        openIntentWithAnim(intent, animationDirection);
    }

    public void openIntentWithAnim(Intent intent, @InDirection int animationDirection) {
        startActivity(intent);
        applyEnterAnimation(animationDirection);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every call to this method gets the default slide-in transition.
        this.startIntentForResultWithAnim(intent, requestCode, 0);
    }

    protected void startIntentForResultWithAnim(Intent intent, int requestCode, @InDirection int animationDirection) {
        super.startActivityForResult(intent, requestCode);
        applyEnterAnimation(animationDirection);
    }

    private void applyEnterAnimation(@InDirection int animationDirection) {
        int[] anims = getEnterAnimations(animationDirection);
        overridePendingTransition(anims[0], anims[1]);
    }

    @Override
    public void finish() {
        finishWithAnim(0);
    }

    public void finishWithAnim(@OutDirection int animationDirection) {
        super.finish();
        // Code 3 skips the exit transition entirely; any code other than 0, 1 and 2 yields a zero
        // pair, which overridePendingTransition treats as no animation.
        if (animationDirection != 3) {
            int[] anims = getExitAnimations(animationDirection);
            overridePendingTransition(anims[0], anims[1]);
        }
    }

    private int[] getEnterAnimations(@InDirection int animationDirection) {
        int[] anims = new int[2];
        // Maps a code to an incoming and outgoing animation pair: 0 is a slide, 1 a pop up, 2 a
        // fade, and 3 and 4 the fragment slides; any other code leaves both entries at 0, meaning
        // no animation.
        if (animationDirection == 0) {
            anims[0] = R.anim.slide_in_right;
            anims[1] = R.anim.slide_out_left;
        } else if (animationDirection == 1) {
            anims[0] = R.anim.pop_up_in;
            anims[1] = R.anim.pop_up_out;
        } else if (animationDirection == 2) {
            anims[0] = android.R.anim.fade_in;
            anims[1] = android.R.anim.fade_out;
        } else if (animationDirection == 4) {
            anims[0] = R.anim.fragment_in_left;
            anims[1] = R.anim.fragment_out_right;
        } else if (animationDirection == 3) {
            anims[0] = R.anim.fragment_in_right;
            anims[1] = R.anim.fragment_out_left;
        }
        return anims;
    }

    private int[] getExitAnimations(@OutDirection int animationDirection) {
        int[] anims = new int[2];
        if (animationDirection == 0) {
            anims[0] = R.anim.slide_in_left;
            anims[1] = R.anim.slide_out_right;
        } else if (animationDirection == 1) {
            anims[0] = R.anim.pop_down_in;
            anims[1] = R.anim.pop_down_out;
        } else if (animationDirection == 2) {
            anims[0] = android.R.anim.fade_in;
            anims[1] = android.R.anim.fade_out;
        }
        return anims;
    }

    protected void hideKeyboard() {

        // peekDecorView returns null before the window has a decor view, so no hide is attempted
        // then, and the decor view is not created just for this.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void networkAvailableChanged(NetworkAvailableEvent networkAvailableEvent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result can arrive before onResume, so the screen is marked active again here.
        isActive = true;
        super.onActivityResult(requestCode, resultCode, data);
    }
}
