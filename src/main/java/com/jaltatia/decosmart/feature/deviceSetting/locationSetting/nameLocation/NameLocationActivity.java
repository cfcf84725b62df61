/*
 * Lets the user name a location after cropping an avatar. It shows the cropped image passed as
 * "device_avatar_output_uri", checks the typed name, and hands valid input to
 * NameLocationPresenter, which calls back with showError or showLocationName. After
 * showLocationName loads the image path it is given, the activity finishes with result 1005 and
 * the trimmed name, whether or not that load succeeded. CustomizeAvatarActivity reads that result
 * for its request 1004. The loading view stays visible from submit until one of these callbacks
 * hides it or the screen closes.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.nameLocation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameLocationActivity extends TPMvpActivity<LocationNameView, NameLocationPresenter> implements LocationNameView {
    @BindView(R.id.activity_name_location_submit_btn)
    ImageButton locationNameButton;
    @BindView(R.id.activity_name_location_photo)
    ImageView mAvatarImage;
    @BindView(R.id.activity_name_location_error_bar)
    ErrorBar mErrorBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_name_location_avatar_iv)
    ImageView mLocationAvatar;
    @BindView(R.id.activity_name_location_et)
    EditText mLocationNameEt;
    @BindView(R.id.activity_name_location_input_layout)
    MultiOperationInputLayout mLocationNameInputLayout;
    @BindView(R.id.activity_name_location_loading_view)
    LoadingView mLoadingView;

    /**
     * Both fields are filled from the intent extras in initData and stay null if the intent
     * carries none.
     */
    private String deviceMac;
    private Uri avatarOutputUri;

    @Override
    public NameLocationPresenter createPresenter() {
        return new NameLocationPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_name_location);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceMac = bundle.getString("macAddress");
            avatarOutputUri = bundle.getParcelable("device_avatar_output_uri");
        }
    }

    @Override
    protected void initListeners() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.onBoarding_name_location_title);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The input layout's toggle action clears the name field.
        mLocationNameInputLayout.setOperationToggleOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocationNameEt.setText("");
            }
        });
        mLocationAvatar.setSelected(true);
        // The preview appears only when a cropped Uri was passed. Skipping the memory cache
        // decodes the image fresh instead of reusing an earlier picture stored under the same Uri.
        if (avatarOutputUri != null) {
            Glide.with(this)
                    .load(avatarOutputUri)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(this))
                    .into(mLocationAvatar);
        }
    }

    @OnClick(R.id.activity_name_location_submit_btn)
    void saveAvatar() {
        trackSaveEvent();
        mErrorBar.hide();
        hideKeyboard();
        if (mLocationNameInputLayout.getTrimText().length() > 32 ||
                mLocationNameInputLayout.getTrimText().length() <= 0) {
            CustomToast.makeToastFromResource(this,
                    R.string.onBoarding_location_name_lenght,
                    Toast.LENGTH_SHORT).show();
        } else if (DeviceAvatarUtil.isLocationName(this, mLocationNameInputLayout.getTrimText())) {
            showError(-2);
        } else if (!isLocationNameValid(mLocationNameInputLayout.getTrimText())) {
            CustomToast.makeToastFromResource(this,
                    R.string.device_setting_camera_name_invalid_character,
                    Toast.LENGTH_SHORT).show();
        } else {
            mLoadingView.show();
            presenter.checkAndSaveAvatar(this, deviceMac, avatarOutputUri, mLocationNameInputLayout.getTrimText());
        }
    }

    /**
     * The length test mirrors the regex's {1,32} bound, so the regex only runs on strings of 1 to
     * 32 UTF-16 units. For example, "Living Room" matches, while "a:b" fails on the colon.
     */
    public boolean isLocationNameValid(String text) {
        boolean isValid = text.length() <= 32 && text.length() >= 1;
        if (isValid) {
            // 1-32 characters, none of them a control character or one of {}<>'"=:/\&
            Pattern pattern = Pattern.compile("^[^\\x00-\\x1F\\x7F{}<>'\"=:/\\\\&]{1,32}$");
            Matcher matcher = pattern.matcher(text);
            return matcher.matches();
        } else {
            return false;
        }
    }

    @Override
    public void showError(int errorCode) {
        mLoadingView.hide();
        mErrorBar.show(ErrorCodeMapper.toErrorMessageRes(errorCode));
    }

    @Override
    public void showLocationName(String filePath) {
        Glide.with(this)
                .load(filePath)
                // use size of ImageView
                .override(mAvatarImage.getWidth(), mAvatarImage.getHeight())
                .skipMemoryCache(false)
                // timestamp signature forces Glide to reload the image
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .transform(new GlideCircleTransform(this))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        mErrorBar.hide();
                        mLoadingView.hide();
                        finishWithResult();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        finishWithResult();
                    }
                });
    }

    /**
     * Result code 1005 is the value CustomizeAvatarActivity.onActivityResult checks for request
     * 1004. The name is read from the edit text and trimmed.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("locationName", mLocationNameEt.getText().toString().trim());
        setResult(1005, intent);
        finish();
    }

    private void trackSaveEvent() {
        // Logs a "change_device_location" settings event tagged with this device's Mac address.
        FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac("settings", "change_device_location", deviceMac);
    }
}
