/*
 * Shows the "Me" tab: the signed-in account's name, email, registration age and avatar, plus the
 * app version and its update state, and routes row taps to other screens. It is an MVP view:
 * MePresenter is asked to check the update level and to load account info and app config, and the
 * MeView methods update the widgets when called. Login state comes from whether AppContext's login
 * token is empty, checked in initData and again on each resume or unhide. Logout goes through
 * LogoutConfirmDialog, with this fragment as its listener, before sessions are cleared and the
 * login screen opens.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.db.model.AppInfo;
import com.jaltatia.decosmart.common.db.model.AppInfoDao;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPMvpFragment;
import com.jaltatia.decosmart.feature.editProfile.EditProfileActivity;
import com.jaltatia.decosmart.feature.editProfile.ProfileAvatarSelector;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.assistant.AssistantSelectActivity;
import com.jaltatia.decosmart.feature.mainTab.me.about.AboutActivity;
import com.jaltatia.decosmart.feature.mainTab.me.feedBack.FeedBackGlobal;
import com.jaltatia.decosmart.feature.mainTab.me.preference.PreferenceActivity;
import com.jaltatia.decosmart.newipc.core.TPActivityManager;
import com.jaltatia.decosmart.newipc.webview.FeedBackChooseDeviceActivity;
import com.jaltatia.decosmart.newipc.webview.FeedBackWebActivity;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MeFragment extends TPMvpFragment implements LogoutConfirmDialog.LogoutInterface,
    MeView {

    @BindView(R.id.logout_txv)
    TextView logoutTxv;

    @BindView(R.id.me_name_txv)
    TextView nameTxv;

    @BindView(R.id.me_email_txv)
    TextView emailTxv;

    @BindView(R.id.me_reg_time_txv)
    TextView regTime;

    @BindView(R.id.version_state_txv)
    TextView versionStateTxv;

    @BindView(R.id.me_profile_photo)
    ImageView profilePhoto;

    @BindView(R.id.me_version_number)
    TextView versionCodeTxv;

    @BindView(R.id.me_profile_arrow)
    ImageView profileArrow;


    /**
     * Created only on the logged-in path of updateView, so it stays null if the fragment was first
     * built while logged out.
     */
    private LogoutConfirmDialog logoutDialog;

    /**
     * Set once in updateView from the token. logOutOrLogInClick uses this cached value, while
     * onResume, onHiddenChanged and editProfile read the token again.
     */
    private boolean loggedIn;

    /**
     * Every later (MePresenter) cast of presenter depends on this returning the MePresenter from
     * createMePresenter.
     */
    @Override
    public com.hannesdorfmann.mosby3.mvp.MvpPresenter createPresenter() {
        return createMePresenter();
    }

    @Override
    protected void setupViews() {
        ((MePresenter) presenter).loadAccountInfo(AppContext.getCurrentLoginAccount());
    }

    @Override
    protected void initData() {
        updateView();
    }

    private void updateView() {
        ((MePresenter) presenter).checkUpdateLevel();
        // StringUtils.isEmpty treats null and "" alike, so a missing token also counts as logged
        // out.
        loggedIn = StringUtils.isEmpty(AppContext.getLoginToken()) ? false : true;
        versionCodeTxv.setText(AppContext.getAppVersionName());
        if (loggedIn) {
            profileArrow.setVisibility(View.VISIBLE);
            emailTxv.setText(AppContext.getCurrentLoginAccount());
            nameTxv.setText(AppContext.getLoginNickName());
            // When AppContext holds no registration time, the registration label is left as it is.
            if (StringUtils.isNotEmpty(AppContext.getLoginRegTime())) {
                regTime.setText(getResources().getString(R.string.me_since) + " " + formatRegTime(AppContext.getLoginRegTime()));
            }
            logoutTxv.setText(R.string.me_logout);
            // A fresh dialog is made each time updateView runs while logged in, with this fragment
            // receiving onLogout and onCancel.
            logoutDialog = new LogoutConfirmDialog();
            logoutDialog.setLogoutInterface(this);
        } else {
            profileArrow.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into a label: under one hour gives the just-now text,
     * under 24 hours the hours-ago text, otherwise the date as yyyy/MM/dd. Returns null when the
     * text cannot be parsed.
     */
    public String formatRegTime(String regTime) {
        // No time zone is set on the format, so the text is parsed in the device's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(regTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Date nowDate = new Date();
        // Converts milliseconds to whole hours, truncating. 90 minutes gives 1 ("1 hour ago"), 59
        // minutes gives 0 (just now), and 30 hours gives 30 (the date branch). A time ahead of the
        // clock gives a negative value and also lands in just now.
        long diffTime = (nowDate.getTime() - date.getTime()) / 1000 / 60 / 60;
        if (diffTime < 1) {
            return getResources().getString(R.string.me_time_just_now);
        } else if (diffTime < 24) {
            return String.format(getResources().getString(R.string.me_time_hour_ago), diffTime);
        } else {
            SimpleDateFormat otherFormat = new SimpleDateFormat("yyyy/MM/dd");
            return otherFormat.format(date);
        }
    }

    /**
     * Needs logoutDialog to be set, which holds only after updateView took the logged-in path;
     * logOutOrLogInClick calls this only when loggedIn is true.
     */
    public void showLogoutDialog() {
        logoutDialog.show(getActivity().getSupportFragmentManager(), "LogoutConfirmDialog");
    }

    public MePresenter createMePresenter() {
        return new MePresenter();
    }

    public void goToLogin() {
        // Used both to log in from the logged-out state and as the last step of onLogout; after
        // starting LoginActivity, TPActivityManager's finishAllButLogin runs.
        finishAndStartActivityWithAnim(getActivity(), LoginActivity.class, 2);
        TPActivityManager.getInstance().finishAllButLogin();
    }

    @OnClick({R.id.logout_ll})
    public void logOutOrLogInClick() {
        if (loggedIn) {
            showLogoutDialog();
        } else {
            goToLogin();
        }
    }

    @OnClick({R.id.me_version_rll})
    public void versionClick() {
        // The new-version state is recognised by comparing the label's current text with
        // R.string.me_new, which only showUpdateTip writes; with any other text a tap does
        // nothing.
        if (versionStateTxv.getText().equals(getString(R.string.me_new))) {
            UpdateAppFragment.newInstance().show(getFragmentManager(),"UpdateAppFragment");
        }
    }

    @OnClick({R.id.me_assistant_rll})
    public void assistantClick() {
        finishAndStartActivity(getActivity(), AssistantSelectActivity.class);
    }

    @OnClick({R.id.me_preference_rll})
    public void preferenceClick() {
        finishAndStartActivity(getActivity(), PreferenceActivity.class);
    }

    @OnClick({R.id.me_faq_rll})
    public void faqClick() {
        // Clears FeedBackGlobal state left from an earlier feedback visit before the FAQ page
        // opens.
        FeedBackGlobal.reset();
        Intent intent = new Intent(getContext(), FeedBackWebActivity.class);
        intent.putExtra("FeedbackType", 1);
        startActivity(intent);
    }

    @OnClick({R.id.me_feed_back_rll})
    public void feedBackClick() {
        FeedBackGlobal.reset();
        List<DeviceContextImpl> deviceContexts = SystemTools.getDeviceList();
        // With an empty device list, an empty copy is stored in FeedBackGlobal.deviceContexts and
        // the web page opens directly. With devices present, the chooser screen opens instead.
        if (deviceContexts.isEmpty()) {
            ArrayList<DeviceContextImpl> deviceContextsArray = new ArrayList<>();
            deviceContextsArray.addAll(deviceContexts);
            FeedBackGlobal.deviceContexts = deviceContextsArray;
            finishAndStartActivity(getActivity(), FeedBackWebActivity.class);
        } else {
            finishAndStartActivity(getActivity(), FeedBackChooseDeviceActivity.class);
        }
    }

    @OnClick({R.id.me_rate_us_rll})
    public void rateUsClick() {
    }

    @OnClick(R.id.me_personal_profile)
    void editProfile() {
        // Checks the token directly rather than the cached loggedIn field.
        if (!StringUtils.isEmpty(AppContext.getLoginToken())) {
            finishAndStartActivity(getActivity(), EditProfileActivity.class);
        } else {
            goToLogin();
        }
    }

    @OnClick(R.id.me_about_rll)
    void onAboutClick() {
        finishAndStartActivity(getActivity(), AboutActivity.class);
    }

    @Override
    public void onLogout() {
        // The account is read for tracking, and the presenter's logout is called, while the login
        // session still exists. SessionManager sessions and the AppContext login session are then
        // cleared before the login screen opens.
        trackLogout(AppContext.getCurrentLoginAccount());
        ((MePresenter) presenter).logout();
        SessionManager.instance.clearSessions();
        AppContext.clearLoginSession();
        goToLogin();
    }

    @Override
    public void onCancel() {
        // Only dismisses the dialog; login state is untouched.
        logoutDialog.dismiss();
    }

    @Override
    public void showUpdateTip() {
        // versionClick matches against this text to decide whether to open UpdateAppFragment.
        versionStateTxv.setText(R.string.me_new);
        versionStateTxv.setTextColor(getResources().getColor(R.color.tomato));
    }

    @Override
    public void showNoUpdateTip() {
        versionStateTxv.setText(R.string.me_up_to_date);
        versionStateTxv.setTextColor(getResources().getColor(R.color.me_up_to_date_color));
    }

    @Override
    public void showAccount(String nickName, String emailAccount) {
        // An empty nickname keeps whatever name is showing; the avatar is reloaded either way, and
        // emailAccount is not used.
        if (!StringUtils.isEmpty(nickName)) {
            nameTxv.setText(nickName);
        }
        loadAvatar();
    }

    @Override
    public void refreshAvatar() {
        loadAvatar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done on another screen shows on return.
        // Logged out shows the placeholder name and avatar. Logged in reloads the avatar and name
        // and asks the presenter for app config and account info.
        if (StringUtils.isEmpty(AppContext.getLoginToken())) {
            nameTxv.setText(R.string.me_unlogin_name);
            profilePhoto.setImageResource(R.drawable.avatar_goast);
        } else {
            loadAvatar();
            nameTxv.setText(AppContext.getLoginNickName());
            ((MePresenter) presenter).loadAppConfig(AppContext.getCurrentLoginAccount());
            ((MePresenter) presenter).loadAccountInfo(AppContext.getCurrentLoginAccount());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment through a transaction does not call onResume, so the same
        // refresh is repeated here whenever the fragment becomes visible.
        if (hidden == false) {
            if (StringUtils.isEmpty(AppContext.getLoginToken())) {
                nameTxv.setText(R.string.me_unlogin_name);
                profilePhoto.setImageResource(R.drawable.avatar_goast);
            } else {
                loadAvatar();
                nameTxv.setText(AppContext.getLoginNickName());
                ((MePresenter) presenter).loadAppConfig(AppContext.getCurrentLoginAccount());
                ((MePresenter) presenter).loadAccountInfo(AppContext.getCurrentLoginAccount());
            }
        }
    }

    /**
     * Shows the locally stored default avatar of the current account if there is one,
     * otherwise the account's avatar.
     */
    private void loadAvatar() {
        AppInfoDao appInfoDao = AppContext.getDaoSession().getAppInfoDao();
        if (appInfoDao == null) {
            showDefaultAvatar();
        } else {
            // AppInfo rows are loaded by the current account, so each account keeps its own chosen
            // default avatar.
            AppInfo appInfo = appInfoDao.load(AppContext.getCurrentLoginAccount());
            if (appInfo == null || StringUtils.isEmpty(appInfo.getDefaultAvatarName())) {
                showDefaultAvatar();
            } else {
                showLocalAvatar(appInfo.getDefaultAvatarName());
            }
        }
    }

    private void showDefaultAvatar() {
        // With no avatar URL the robot drawable is shown. Otherwise Glide loads the URL into a
        // circle, showing the robot drawable until the image arrives.
        if (StringUtils.isEmpty(AppContext.getAccountAvatarUrl())) {
            profilePhoto.setImageResource(R.drawable.avatar_robot);
        } else {
            Glide.with(this)
                .load(AppContext.getAccountAvatarUrl())
                .placeholder(R.drawable.avatar_robot)
                .skipMemoryCache(false)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())})
                .into(profilePhoto);
        }
    }

    private void showLocalAvatar(String filePath) {
        // The stored avatar name maps to an index and then to a drawable resource, so no file or
        // network read happens here.
        int id = ProfileAvatarSelector.getAvatarResource(ProfileAvatarSelector.getAvatarIndex(false, filePath));
        profilePhoto.setImageResource(id);
    }

    private void trackLogout(String email) {
        JsonObject infoJson = new JsonObject();
        // The email goes through Utils.hashString before it is put in the event properties.
        infoJson.addProperty("user_email", Utils.hashString(email));
        String properties = GsonUtils.toJson(infoJson);
        // Sent with category "account_opt", action "logout" and the JSON properties string.
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "logout", properties);
    }
}
