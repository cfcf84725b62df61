/*
 * Screen for editing the signed-in account. It shows the avatar, lets the user rename the account,
 * opens the avatar and password editors, and sends an analytics event for each change. The new
 * nickname goes to EditProfilePresenter, which answers through showNickname, showError or
 * showUnknownError, and each of these hides the loading view shown on submit. Network events
 * arrive only while the screen is resumed. Together with the name check they decide whether the
 * submit button is enabled. A password change logs the user out and returns to the login screen.
 */
package com.jaltatia.decosmart.feature.editProfile;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.db.model.AppInfo;
import com.jaltatia.decosmart.common.db.model.AppInfoDao;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.editProfile.editAvatar.EditAvatarActivity;
import com.jaltatia.decosmart.feature.editProfile.editPassword.EditPasswordFragment;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.newipc.core.TPActivityManager;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.multiOperationEditText.TextChangedListener;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileActivity extends TPMvpActivity implements EditProfileView {
    @BindView(R.id.edit_profile_avatar_iv)
    ImageView imageView;
    @BindView(R.id.edit_profile_error_bar)
    ErrorBar mErrorBar;
    @BindView(R.id.edit_profile_loading_view)
    LoadingView loadingView;
    @BindView(R.id.edit_profile_new_name_input_layout)
    MultiOperationInputLayout mNewNameInputLayout;
    @BindView(R.id.edit_profile_submit_btn)
    ImageButton mSubmitBtn;
    @BindView(R.id.edit_profile_change_pwd_tv)
    TextView mChangePwdTv;

    /**
     * Starts true, so submitting works until an event reports the network lost; only
     * networkAvailableChanged changes it.
     */
    private boolean networkAvailable = true;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.edit_profile_tile);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        // The navigation arrow closes the screen without sending the typed name.
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @OnClick({R.id.edit_profile_avatar_iv, R.id.edit_profile_avatar_tv})
    void modifyAvatar() {
        // The event is sent before the avatar editor opens, so it counts even if the user backs
        // out there. Request code 0 is the one onActivityResult checks for.
        logAvatarChange(AppContext.getLoginToken());
        startActivityForResult(new Intent(this, EditAvatarActivity.class), 0);
    }

    @Override
    protected void initListeners() {
        // The change-password text gets its click handler here; the view binding sets it only as a
        // field.
        mChangePwdTv.setOnClickListener(v -> onChangePwdClicked(v));

        // The current nickname is filled in and the cursor is placed after its last character
        // before the listener is attached, so this first fill does not run afterTextChanged. The
        // nickname must be non-null for length().
        mNewNameInputLayout.setText(AppContext.getLoginNickName());
        mNewNameInputLayout.setSelection(AppContext.getLoginNickName().length());
        mNewNameInputLayout.addTextChangedListener(nameInputListener);
    }

    private void onChangePwdClicked(View view) {
        EditPasswordFragment editPasswordFragment = EditPasswordFragment.newInstance();
        // The password dialog calls back after a password change, and the account is then logged
        // out.
        editPasswordFragment.setEditPasswordListener(() -> logout());
        editPasswordFragment.show(getSupportFragmentManager(), "EditPasswordDialog");
    }
    private void logout() {
        // The event is logged first, while the login token is still read, and only then are the
        // sessions cleared, the login screen started, and every activity except the login one
        // finished.
        logPasswordChange(AppContext.getLoginToken());
        SessionManager.instance.clearSessions();
        AppContext.clearLoginSession();
        finishAndStartActivity(LoginActivity.class);
        TPActivityManager.getInstance().finishAllButLogin();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Network changes reach networkAvailableChanged while the screen is resumed.
        EventBus.getDefault().register(this);
        // The avatar is read again from stored data on every resume.
        loadAvatar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume; EventBus throws when a subscriber
        // already registered is registered again.
        EventBus.getDefault().unregister(this);
    }

    private void loadAvatar() {
        // Falls back to the default avatar in three cases: no DAO, no stored record for the
        // current account, or a record whose avatar name is empty.
        AppInfoDao appInfoDao = AppContext.getDaoSession().getAppInfoDao();
        if (appInfoDao == null) {
            loadDefaultAvatar();
            return;
        }

        AppInfo appInfo = appInfoDao.load(AppContext.getCurrentLoginAccount());
        if (appInfo == null || StringUtils.isEmpty(appInfo.getDefaultAvatarName())) {
            loadDefaultAvatar();
        } else {
            showAvatarByName(appInfo.getDefaultAvatarName());
        }
    }

    private void loadDefaultAvatar() {
        // Without an account avatar URL the bundled robot image is set directly. Otherwise Glide
        // shows the robot while it loads the URL and crops the result into a circle.
        if (StringUtils.isEmpty(AppContext.getAccountAvatarUrl())) {
            imageView.setImageResource(R.drawable.avatar_robot);
        } else {
            Glide.with(this).load(AppContext.getAccountAvatarUrl())
                    .placeholder(R.drawable.avatar_robot)
                    .skipMemoryCache(false)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                    .into(imageView);
        }
    }

    private void showAvatarByName(String avatarName) {
        // Names map to zero-based positions. For example "Cat" matches at index 3 and shows
        // avatar_cat, while an unknown name gives 0 and shows the robot.
        int avatarResourceId = ProfileAvatarSelector.getAvatarResource(ProfileAvatarSelector.getAvatarIndex(false, avatarName));
        imageView.setImageResource(avatarResourceId);
    }

    @Override
    protected void initData() {
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are left empty.
     */
    private TextChangedListener nameInputListener = new TextChangedListener() {
        @Override
        public void beforeTextChanged(MultiOperationInputLayout layout, CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(MultiOperationInputLayout layout, Editable s) {
            // Any edit clears the error highlight, and the button is enabled only while the
            // trimmed text is not empty.
            layout.setShowErrorWithoutErrorText(false);
            mSubmitBtn.setEnabled(isNameValid());
        }

        @Override
        public void onTextChanged(MultiOperationInputLayout layout, CharSequence s, int start, int before, int count) {

        }
    };



    @OnClick(R.id.edit_profile_submit_btn)
    void submitProfileInfo() {
        // While offline, only the error bar is shown and nothing is sent.
        if (!networkAvailable) {
            mErrorBar.show(R.string.network_error_unknown);
            return;
        }
        // The trimmed length is checked, so 32 characters pass and 33 show the too-long toast
        // without sending anything. Empty names are kept out only by the submit button being
        // disabled through isNameValid.
        if (mNewNameInputLayout.getTrimText().length() > 32) {
            CustomToast.makeToastFromResource(EditProfileActivity.this, R.string.sign_up_nickname_too_long, Toast.LENGTH_SHORT).show();
        } else {

            mErrorBar.hide();
            // The loading view stays until showNickname, showError or
            // showUnknownError hides it.
            loadingView.show();
            ((EditProfilePresenter) presenter).updateAccountInfo(AppContext.getCurrentLoginAccount(),
                    mNewNameInputLayout.getTrimText());
            // The nickname event is logged on every submit that reaches the presenter.
            logNicknameChange(AppContext.getCurrentLoginAccount());
        }
    }

    private boolean isNameValid() {
        // Leading and trailing spaces do not count, so a name of only spaces is invalid.
        return !StringUtils.isEmpty(mNewNameInputLayout.getTrimText());
    }

    @Override
    public void showNickname(String nickname) {
        // Success closes the screen, and the returned nickname is not displayed here.
        loadingView.hide();
        finish();
    }

    @Override
    public void showError(int errCode) {
        loadingView.hide();
        // EditProfileErrorMapper turns the code into a message, and codes it does not list get its
        // default message.
        mErrorBar.show(EditProfileErrorMapper.getErrorMessageResId(errCode));
    }

    @Override
    public void showUnknownError() {
        // Unlike showError, no code is mapped here; the generic network message is always shown.
        mErrorBar.show(R.string.network_error_unknown);
        loadingView.hide();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request code 0 with result code 1 is handled, so any other result,
        // including a cancelled editor, leaves the avatar as it is. In that case the returned
        // intent must not be null.
        if (requestCode == 0 && resultCode == 1) {
            int type = data.getIntExtra("AVATAR_TYPE", 0);
            // AVATAR_TYPE 0, which is also the value used when the extra is missing, means a
            // bundled drawable taken from AVATAR_RESOURCE, with the robot as default. Any other
            // type loads the image at avatar_output_uri and crops it into a circle.
            if (type == 0) {
                int avatarResource = data.getIntExtra("AVATAR_RESOURCE", R.drawable.avatar_robot);
                imageView.setImageResource(avatarResource);
            } else {
                Uri uri = (Uri)data.getParcelableExtra("avatar_output_uri");
                Glide.with(this).load(uri)
                        .skipMemoryCache(false)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                        .into(imageView);
            }
        }
    }

    public EditProfilePresenter providePresenter() {
        // Each call creates a new presenter.
        return new EditProfilePresenter();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkAvailableChanged(NetworkAvailableEvent event) {
        // Coming back online enables submit again only if the name is still not empty; going
        // offline disables it in every case.
        if (event.isAvailable()) {
            mErrorBar.hide();
            networkAvailable = true;
            mSubmitBtn.setEnabled(isNameValid());
        } else {
            networkAvailable = false;
            mErrorBar.show(R.string.network_error_unknown);
            mSubmitBtn.setEnabled(false);
        }
    }
    /**
     * The three log methods differ only in the event name. Each hashes the value passed in, stores
     * it under user_email, and sends the JSON string as an account_opt event.
     */
    private void logNicknameChange(String account) {
        JsonObject content = new JsonObject();
        String hashedAccount = Utils.hashString(account);
        content.addProperty("user_email", hashedAccount);
        String jsonStr = GsonUtils.toJson(content);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "change_nickname", jsonStr);
    }

    private void logAvatarChange(String account) {
        JsonObject content = new JsonObject();
        String hashedAccount = Utils.hashString(account);
        content.addProperty("user_email", hashedAccount);
        String jsonStr = GsonUtils.toJson(content);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "change_avatar", jsonStr);
    }

    private void logPasswordChange(String account) {
        JsonObject content = new JsonObject();
        String hashedAccount = Utils.hashString(account);
        content.addProperty("user_email", hashedAccount);
        String jsonStr = GsonUtils.toJson(content);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "change_pwd", jsonStr);
    }
}
