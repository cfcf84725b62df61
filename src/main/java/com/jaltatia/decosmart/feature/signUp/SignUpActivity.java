/*
 * Sign-up screen that collects an email and password, enables its continue button only while both
 * fields are non-blank and the network is up, and hands the raw input to SignUpPresenter. The
 * presenter answers through SignUpView: showLoading before the request, showError with a code
 * mapped to an error-bar message and field highlight, or onSignUpSuccess, which stores the email
 * and opens email verification. Network events from EventBus and the keyboard listener also drive
 * the button state and the layout. The EventBus registration and the presenter's onInit/onRelease
 * follow onResume/onPause.
 */
package com.jaltatia.decosmart.feature.signUp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.privacyPolicy.PrivacyPolicyActivity;
import com.jaltatia.decosmart.feature.signUpVerifyEmail.SignUpVerifyEmailActivity;
import com.jaltatia.decosmart.feature.termsOfService.TermsOfServiceActivity;
import com.jaltatia.decosmart.newipc.utils.TextSizeUtilKt;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.multiOperationEditText.TextChangedListener;
import com.jaltatia.widget.softKeyboardStatusView.SoftKeyboardStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpActivity extends TPMvpActivity implements
        View.OnClickListener,SignUpView,
        TextChangedListener, SoftKeyboardStatusView.SoftKeyboardListener {

    @BindView(R.id.sign_up_root_view)
   	LinearLayout rootView;

    @BindView(R.id.sign_up_bottm_part)
    LinearLayout bottomPartRL;

    @BindView(R.id.sign_up_email)
    MultiOperationInputLayout emailEt;

    @BindView(R.id.sign_up_pwd)
    MultiOperationInputLayout pwdEt;

    @BindView(R.id.sign_up_go_on_btn)
    ImageButton goOnButton;

    @BindView(R.id.sign_up_error_bar)
    ErrorBar errorBar;

    @BindView(R.id.sign_up_terms_of_service_txv)
    TextView termsOfServiceTxv;

    @BindView(R.id.sign_up_privacy_policy_txv)
    TextView privacyPolicyTxv;

    @BindView(R.id.sign_up_above_part_rrl)
    RelativeLayout abovePartRrl;

    @BindView(R.id.sign_up_key_board_listener)
    SoftKeyboardStatusView softKeyBoardStatusView;

    @BindView(R.id.sign_up_input_linearlayout)
    LinearLayout input_ll;

    @BindView(R.id.sign_up_title)
    TextView titleTxv;

    @BindView(R.id.sign_up_hint_email)
    TextView hintTxv;

    @BindView(R.id.sign_up_scroll_view)
    ScrollView scrollView;

    @BindView(R.id.sign_up_loading_view)
    LoadingView loadingView;

    @BindView(R.id.sign_up_go_back_btn)
    ImageButton goBackBtn;

    int statusBarHeight;
    /**
     * Refreshed from titleTxv.getTop() each time the keyboard appears and used as the upward shift
     * for the animated views.
     */
    int titleTopOffset = 0; //标题距离顶部的高度
    /**
     * Starts true, so at first only the input decides the button state; only
     * networkAvailableChanged changes it.
     */
    boolean networkAvailable = true;

    @Override
    public MvpPresenter createPresenter() {
        // onClick, onResume and onPause cast the presenter to SignUpPresenter, so this must keep
        // returning that type.
        return providePresenter();
    }

    public SignUpPresenter providePresenter() {
        return new SignUpPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The hint view styled next is the same sign_up_hint_email view bound to hintTxv.
        setContentView(R.layout.activity_sign_up);
        TextSizeUtilKt.initHintTextView((TextView) findViewById(R.id.sign_up_hint_email));
    }

    @Override
    protected void initListeners() {
        // Starts disabled because both fields are empty at first; updateGoOnButton enables it
        // after edits and network changes.
        goOnButton.setEnabled(false);
        goBackBtn.setOnClickListener(this);
        statusBarHeight = SystemTools.getRealScreenHeight(this);
        // Both input layouts share this activity as listener, so typing in either recomputes the
        // button and clears that field's error highlight.
        emailEt.setTextChangedListener(this);
        pwdEt.setTextChangedListener(this);
        // The hint line follows focus: email focus shows sign_up_hint1 and password focus shows
        // sign_up_hint3; losing focus leaves the current hint in place.
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hintTxv.setText(R.string.sign_up_hint1);
                }
            }
        });
        pwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hintTxv.setText(R.string.sign_up_hint3);
                }
            }
        });

        pwdEt.setOperationToggleChecked(true);
        termsOfServiceTxv.setOnClickListener(this);
        termsOfServiceTxv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyTxv.setOnClickListener(this);
        privacyPolicyTxv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        goOnButton.setOnClickListener(this);
        softKeyBoardStatusView.setSoftKeyBoardListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_up_go_back_btn:
                onBackPressed();
                break;
            case R.id.sign_up_go_on_btn:
                // The raw text goes to the presenter, which does all format and length checks and
                // reports failures through showError.
                hideKeyboard();
                ((SignUpPresenter) presenter).signUp(emailEt.getText(), pwdEt.getText());
                break;
            case R.id.sign_up_privacy_policy_txv:
                openActivityWithAnim(PrivacyPolicyActivity.class, 1);
                break;
            case R.id.sign_up_terms_of_service_txv:
                openActivityWithAnim(TermsOfServiceActivity.class, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int errorCode) {
        // Hides the loading view first, whatever the code, so it never stays over an error, even
        // for codes the default case ignores.
        loadingView.hide();
        switch (errorCode) {
            // 1000 and -20621 also highlight the email field, the two password codes highlight the
            // password field, and 1001, 3005 and 3002 only show the bar. A highlight stays until
            // afterTextChanged clears it on the next edit.
            case 1000:
                errorBar.show(R.string.sign_up_error_email_format_wrong);
                emailEt.setShowErrorWithoutErrorText(true);
                break;
            case 1001:
                errorBar.show(R.string.sign_up_error_email_too_long);
                break;
            case 3005:
                errorBar.show(R.string.sign_up_nickname_too_long);
                break;
            case -20621:
                errorBar.show(R.string.sign_up_error_email_duplicate);
                emailEt.setShowErrorWithoutErrorText(true);
                break;
            case SystemTools.PASSWORD_LENGTH_INVALID:
                errorBar.show(R.string.sign_up_error_password_length);
                pwdEt.setShowErrorWithoutErrorText(true);
                break;
            case SystemTools.PASSWORD_CHARSET_INVALID:
                errorBar.show(R.string.sign_up_error_no_allow);
                pwdEt.setShowErrorWithoutErrorText(true);
                break;
            case 3002:
                errorBar.show(R.string.sign_up_network_error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSignUpSuccess() {
        // Stores the submitted email through AppContext before opening the verification screen.
        AppContext.setSavedLoginAccount(emailEt.getText());
        loadingView.hide();
        openActivity(SignUpVerifyEmailActivity.class);
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    /**
     * Blank means empty after trim, so a field of spaces counts as empty; e.g. email "  " with any
     * password keeps the button disabled.
     */
    private boolean isInputEmpty() {
        return "".equals(emailEt.getText().trim())
                || "".equals(pwdEt.getText().trim());

    }

    private void updateGoOnButton() {
        // Enabled only when both fields are non-blank and networkAvailable is true; called after
        // each edit and each network change.
        if (isInputEmpty() || !networkAvailable) {
            goOnButton.setEnabled(false);
        } else {
            goOnButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(MultiOperationInputLayout multiOperationInputLayout, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(MultiOperationInputLayout multiOperationInputLayout, Editable editable) {
        // Only the edited field loses the highlight that showError set; the other field keeps its
        // own.
        updateGoOnButton();
        multiOperationInputLayout.setShowErrorWithoutErrorText(false);
    }

    @Override
    public void onTextChanged(MultiOperationInputLayout multiOperationInputLayout, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onKeyboardShown(int contentHeight) {
        // Slides title, hint, inputs and button up by the title's current top; e.g. a title at top
        // 120 px moves all four by -120 px. The button takes 300 ms against 150 ms for the rest,
        // so it trails.
        titleTopOffset = titleTxv.getTop();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(titleTxv, "translationY", new float[] {-titleTopOffset}).setDuration(150),
                ObjectAnimator.ofFloat(hintTxv, "translationY", new float[] {-titleTopOffset}).setDuration(150),
                ObjectAnimator.ofFloat(input_ll, "translationY", new float[] {-titleTopOffset}).setDuration(150),
                ObjectAnimator.ofFloat(goOnButton, "translationY", new float[]{-titleTopOffset}).setDuration(300)
        );
        animatorSet.start();
    }

    @Override
    public void onKeyboardHidden(int offset) {
        // The target is an absolute 0, so titleTopOffset is not needed here; the button again
        // finishes later, at 200 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(titleTxv, "translationY", new float[] {0}).setDuration(150),
                ObjectAnimator.ofFloat(hintTxv, "translationY", new float[] {0}).setDuration(150),
                ObjectAnimator.ofFloat(input_ll, "translationY", new float[] {0}).setDuration(150),
                ObjectAnimator.ofFloat(goOnButton, "translationY", new float[]{0}).setDuration(200)
        );
        animatorSet.start();
    }

    @Override
    public void onKeyboardSizeChanged(int keyHeight, int keyWidth, int softKeyBoardHeight, int screenHeight) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so the activity is subscribed only while in the
        // foreground; greenrobot EventBus throws if one subscriber registers twice.
        EventBus.getDefault().register(this);
        ((SignUpPresenter) presenter).onInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        ((SignUpPresenter) presenter).onRelease();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkAvailableChanged(NetworkAvailableEvent networkAvailableEvent) {
        // A restored network hides whatever the error bar shows, a sign-up error included; a lost
        // network shows the unstable-network message. Both paths recompute the button.
        if (networkAvailableEvent.isAvailable()){
            networkAvailable = true;
            errorBar.hide();
            updateGoOnButton();
        } else {
            errorBar.show(R.string.onboarding_new_ipc_network_unstable);
            networkAvailable = false;
            updateGoOnButton();
        }

    }

    @Override
    public void onBackPressed() {
        // Both the hardware back key and goBackBtn end here, finishing with animation code 1, the
        // same code used to open the legal pages.
        finishWithAnim(1);
    }
}
