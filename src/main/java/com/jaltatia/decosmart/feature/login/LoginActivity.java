/*
 * Runs the sign-in screen: it checks the email and password fields, passes them to LoginPresenter,
 * and shows whatever the presenter reports back through the LoginView callbacks (loading, error
 * code, network error, success). One layout listener watches the scroll view's height, and when it
 * shrinks the sign-up text and wave are hidden and the inputs slide up. Dragging the sign-up text
 * upward raises the wave. A one-shot layout pass sizes the login button's bottom margin from the
 * wave. Network events arrive through EventBus while the activity is resumed, and they gate both
 * the login button and login().
 */
package com.jaltatia.decosmart.feature.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.device.DeviceSaveManager;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.UpdateAppUtil;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.forgetPassword.ForgetPasswordActivity;
import com.jaltatia.decosmart.feature.login.verifyEmail.VerifyEmailDialogFragment;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.signUp.SignUpActivity;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.multiOperationEditText.TextChangedListener;
import com.jaltatia.widget.waveview.WaveView;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends TPMvpActivity<LoginView, LoginPresenter> implements LoginView {
    @BindView(R.id.login_btn)
    ImageButton loginBtn;
    @BindView(R.id.login_email_et)
    MultiOperationInputLayout emailEt;
    @BindView(R.id.login_password_et)
    MultiOperationInputLayout passwordEt;
    @BindView(R.id.login_error_bar)
    ErrorBar errorBar;
    @BindView(R.id.login_sign_up_tv)
    TextView signUpTv;
    @BindView(R.id.login_loading_view)
    LoadingView loadingView;
    @BindView(R.id.login_wave_view)
    WaveView waveView;
    @BindView(R.id.login_input_layout)
    ScrollView scrollView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Stops a second slide-up animation from starting while one is still running; the animator's
     * end and cancel callbacks clear it.
     */
    private boolean animating = false;
    /**
     * Raw screen Y of the last ACTION_DOWN on the sign-up text; every move distance is measured
     * from this point, not from the previous move.
     */
    private float touchStartY;
    /**
     * Tallest height seen for the scroll view, 0 until the first layout pass; a current height
     * below it means the scroll view has shrunk.
     */
    private int scrollMaxHeight;
    /**
     * Last child of the scroll view; its bottom, compared with scroll position plus height, shows
     * whether the content is scrolled fully to the end.
     */
    View scrollChildView;
    /**
     * Starts true and is changed only by networkAvailableChanged; login() refuses to proceed while
     * it is false.
     */
    private boolean networkAvailable = true;
    /**
     * Shared by both input fields: after any edit it clears that field's error highlight and
     * enables the button only while both fields hold text.
     */
    private TextChangedListener textWatcher = new TextChangedListener() {
        @Override
        public void afterTextChanged(MultiOperationInputLayout editText, Editable s) {
            editText.setShowErrorWithoutErrorText(false);
            loginBtn.setEnabled(isLoginInputValid());
        }

        @Override
        public void beforeTextChanged(MultiOperationInputLayout editText, CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(MultiOperationInputLayout editText, CharSequence s, int start, int before, int count) {

        }
    };


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        // Resets the shared "skipFlag" preference each time this screen starts;
        // SkipLoginDialogFragment is what sets it to true.
        PreferenceHelper.getInstance().putBoolean("skipFlag", false);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        emailEt.setText(AppContext.getSavedLoginAccount());
        emailEt.setSelection(emailEt.getTrimText().length());
        super.onNewIntent(intent);
    }

    @Override
    protected void initListeners() {
        // The button starts disabled; textWatcher enables it once both fields are non-empty.
        loginBtn.setEnabled(false);
        emailEt.addTextChangedListener(textWatcher);
        emailEt.setText(AppContext.getSavedLoginAccount());
        emailEt.setSelection(emailEt.getText().length());

        passwordEt.addTextChangedListener(textWatcher);

        // The password field's operation text opens ForgetPasswordActivity, and the typed email
        // goes along under "EMAIL" only if SystemTools.isValidEmail accepts it.
        passwordEt.setOperationTextViewOnclickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
            if (SystemTools.isValidEmail(emailEt.getText())) {
                intent.putExtra("EMAIL", emailEt.getText());
            }
            trackForgetPasswordClick();
            openIntent(intent);
        });

        // dragging the sign-up text upwards raises the wave; crossing 95 opens sign-up
        signUpTv.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchStartY = event.getRawY();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    float touchMoveY = event.getRawY();

                    // Moves within 15 px of the down point are ignored, so a small wobble during a
                    // tap does not change the wave.
                    if (Math.abs(touchMoveY - touchStartY) < 15) {
                        return false;
                    }

                    // The drag distance is scaled so that 200 dp of travel adds 50 progress; for
                    // example, if 200 dp is 600 px, a 120 px upward drag gives 120 * 50 / 600 =
                    // 10. A downward drag gives a negative value.
                    int scrollDiff = (int) (touchStartY - touchMoveY) * 50 / SystemTools.dp2px(LoginActivity.this, 200);
                    // Progress never goes below 80. A current 85 plus -10 would be 75, so it
                    // becomes 80 instead.
                    int progress = waveView.getProgress() + scrollDiff < 80 ? 80 : (waveView.getProgress() + scrollDiff);
                    // Opens sign-up only on the move that takes progress from below 95 to 95 or
                    // above, so continuing to drag past 95 does not open it again.
                    if (progress >= 95 && waveView.getProgress() < 95) {
                        gotoSignUp();
                    }
                    waveView.setProgress(progress);

                    break;
                }
            }

            // Returns false so the event is never consumed, which lets the click listener on the
            // same view still handle plain taps.
            return false;
        });

        scrollChildView = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // This listener stays registered and runs on every layout pass of the scroll view, for
        // example each time the visible area is resized.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first layout pass records the starting height as the reference maximum.
                if (scrollMaxHeight <= 0) {
                    scrollMaxHeight = scrollView.getHeight();
                }
                int currentHeight = scrollView.getHeight();
                // Both conditions must hold: the content is not scrolled to its end, and the view
                // is shorter than the largest height recorded.
                if (scrollChildView.getBottom() - scrollView.getScrollY() - scrollView.getHeight() != 0 && scrollView.getHeight() < scrollMaxHeight) {
                    // the scroll view shrank: move the inputs up and hide the sign-up views
                    if (!animating) {
                        animating = true;
                        // Moves the scroll view's y from -50 to 0 over 500 ms. The animating flag
                        // makes sure this runs once per shrink, not on every layout pass.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(scrollView, "y", -50, 0).setDuration(500);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animating = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animating = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        animator.start();

                        // Scrolls toward the bottom so the lower inputs and the login button stay
                        // in view in the smaller area.
                        scrollView.smoothScrollTo(0, scrollView.getBottom());
                    }

                    // Running slide-in animations are cleared before the views are set to GONE, so
                    // a half-finished animation does not keep drawing them.
                    signUpTv.clearAnimation();
                    waveView.clearAnimation();
                    signUpTv.setVisibility(View.GONE);
                    waveView.setVisibility(View.GONE);
                } else if (scrollView.getHeight() >= scrollMaxHeight) {
                    // Moves the reference up so that a larger height seen later becomes the new
                    // maximum.
                    scrollMaxHeight = currentHeight;

                    // Slides a view up from one of its own heights below into place over 300 ms;
                    // setFillAfter keeps the end position.
                    TranslateAnimation translateAnimationY = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    translateAnimationY.setDuration(300);
                    translateAnimationY.setFillAfter(true);

                    // Only views that were hidden are animated, so repeated layout passes at full
                    // height do not restart the slide.
                    if (signUpTv.getVisibility() != View.VISIBLE) {
                        signUpTv.clearAnimation();
                        signUpTv.startAnimation(translateAnimationY);
                        signUpTv.setVisibility(View.VISIBLE);
                    }
                    if (waveView.getVisibility() != View.VISIBLE) {
                        waveView.clearAnimation();
                        waveView.startAnimation(translateAnimationY);
                        waveView.setVisibility(View.VISIBLE);
                    }

                    // Animates the scroll view's y back to 0, undoing any offset left by the
                    // shrink branch.
                    ObjectAnimator.ofFloat(scrollView, "y", 0).start();
                }
            }
        });

        // Removes itself after its first call, so the button margin is computed once from the
        // first complete layout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLoginButtonMargin();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        UpdateAppUtil.onActivityUpdate(this);
    }

    /**
     * Makes the login button's bottom margin equal to the filled part of the wave, but only when
     * the free gap allows it. Example: a wave 400 px tall at progress 80 gives 400 * 0.8 = 320;
     * with a 350 px gap between the scroll view's bottom and the wave's top, the margin becomes
     * 320, while a 300 px gap leaves the margin unchanged.
     */
    private void adjustLoginButtonMargin() {
        float waveViewTop = scrollView.getY() + scrollView.getHeight();
        float buttonBottom = waveView.getY();
        float marginBottom = waveView.getHeight() * ((float) waveView.getProgress() / 100);
        if (buttonBottom - waveViewTop > marginBottom) {
            // The cast requires the login button's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) loginBtn.getLayoutParams();
            linearLayoutParams.bottomMargin = (int) marginBottom;
            loginBtn.setLayoutParams(linearLayoutParams);
        }
    }

    @OnClick(R.id.login_btn)
    void login() {
        trackLoginClick();
        if (!networkAvailable) {
            errorBar.show(R.string.onboarding_new_ipc_network_unstable);
            return;
        }

        // Uses the trimmed length, so an email field with only spaces counts as empty.
        if (emailEt.getTrimText().length() <= 0) {
            errorBar.show(R.string.login_error_main_info);
            emailEt.setShowErrorWithoutErrorText(true);
            return;
        }

        if (emailEt.getTrimText().length() > 64) {
            errorBar.show(R.string.login_error_main_info);
            emailEt.setShowErrorWithoutErrorText(true);
            return;
        }

        if (validatePassword(passwordEt)) {
            errorBar.hide();
            hideKeyboard();

            // The email is sent trimmed and the password exactly as typed. LoginPresenter then
            // applies its own email or name format check.
            presenter.login(emailEt.getTrimText(), passwordEt.getText());
        }
    }

    /**
     * Turns SystemTools' code into a yes or no. The empty, bad-length and bad-charset codes each
     * mark the field and show the same message; any other code is treated as valid.
     */
    private boolean validatePassword(MultiOperationInputLayout passwordEt) {
        int errorCode = SystemTools.validatePassword(passwordEt.getText());
        switch (errorCode) {
            case SystemTools.PASSWORD_EMPTY: {
                errorBar.show(R.string.login_error_main_info);
                passwordEt.setShowErrorWithoutErrorText(true);
                return false;
            }
            case SystemTools.PASSWORD_LENGTH_INVALID: {
                passwordEt.setShowErrorWithoutErrorText(true);
                errorBar.show(R.string.login_error_main_info);
                return false;
            }
            case SystemTools.PASSWORD_CHARSET_INVALID: {
                passwordEt.setShowErrorWithoutErrorText(true);
                errorBar.show(R.string.login_error_main_info);
                return false;
            }
        }

        return true;
    }

    @OnClick(R.id.login_sign_up_tv)
    void gotoSignUp() {
        trackSignUpClick();
        openActivityWithAnim(SignUpActivity.class, 1);
    }

    @Override
    public void showLoading() {
        errorBar.hide();
        loadingView.show();
    }

    @Override
    public void showError(int errorCode) {
        loadingView.hide();
        if (errorCode == -20602) {
            VerifyEmailDialogFragment verifyEmailDialogFragment = VerifyEmailDialogFragment.newInstance();
            verifyEmailDialogFragment.setSendVerifyEmailListener(new VerifyEmailDialogFragment.SendVerifyEmailListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
            Bundle args = new Bundle();
            args.putString("Email", emailEt.getText());
            verifyEmailDialogFragment.setArguments(args);
            verifyEmailDialogFragment.show(getSupportFragmentManager(), "VerifyEmailDialogFragment");
        } else {
            errorBar.show(LoginError.getErrorStringRes(errorCode));
        }
    }

    @Override
    public void onLoginSuccess() {
        loadingView.hide();
        errorBar.hide();
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).release();
        DeviceSaveManager.getInstance().resetInstance();
        finishAndStartActivityWithAnim(MainActivity.class, 2);
    }

    @Override
    public void showNetworkError() {
        loadingView.hide();
        errorBar.show(R.string.onboarding_new_ipc_network_unstable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        waveView.setProgress(waveView.defaultProgress);
        presenter.onInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        presenter.onRelease();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void networkAvailableChanged(NetworkAvailableEvent event) {
        if (event.isAvailable()) {
            errorBar.hide();
            networkAvailable = true;
            loginBtn.setEnabled(isLoginInputValid());
        } else {
            networkAvailable = false;
            errorBar.show(R.string.onboarding_new_ipc_network_unstable);
            loginBtn.setEnabled(false);
        }
    }

    /**
     * Checks the untrimmed text, so a field holding only spaces still counts as filled here, while
     * login() rejects such an email.
     */
    private boolean isLoginInputValid() {
        return !StringUtils.isEmpty(emailEt.getText()) && !StringUtils.isEmpty(passwordEt.getText());
    }

    /**
     * Sends a "login_click" analytics event with the typed email passed through Utils.hashString
     * as user_email.
     */
    private void trackLoginClick() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_email", Utils.hashString(emailEt.getText()));
        String param = GsonUtils.toJson(jsonObject);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "login_click", param);
    }

    /**
     * Sign-up clicks are reported with an empty user_email value.
     */
    private void trackSignUpClick() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_email", "");
        String param = GsonUtils.toJson(jsonObject);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "sign_click", param);
    }

    /**
     * Sends a "forget_pwd" analytics event carrying the typed email after Utils.hashString.
     */
    private void trackForgetPasswordClick() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_email", Utils.hashString(emailEt.getText()));
        String param = GsonUtils.toJson(jsonObject);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "forget_pwd", param);
    }
}
