/*
 * Screen for choosing a profile avatar from a three-column grid, or from a photo taken with the
 * camera or picked from the gallery. initData combines the locally stored default avatar name with
 * the account avatar URL to decide which grid item starts selected. Confirming either finishes at
 * once or asks EditAvatarPresenter to upload the chosen name, and the presenter answers through
 * onUploadSuccess or showError. A photo goes from the camera or gallery to CropAvatarActivity, and
 * its cropped URI is passed back to the caller. Every result uses result code 1, with
 * RESULT_KEY_AVATAR_TYPE set to 1 for the account avatar or a photo and to 0 for a built-in
 * avatar.
 */
package com.jaltatia.decosmart.feature.editProfile.editAvatar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.AppInfo;
import com.jaltatia.decosmart.common.db.model.AppInfoDao;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.editProfile.ProfileAvatarSelector;
import com.jaltatia.decosmart.feature.editProfile.cropAvatar.CropAvatarActivity;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EditAvatarActivity extends TPMvpActivity<EditAvatarView, EditAvatarPresenter>
        implements EditAvatarView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.dialog_edit_avatar_recyclerView) RecyclerView recyclerView;
    @BindView(R.id.edit_profile_confirm_avatar_btn) ImageView btn;
    @BindView(R.id.edit_avatar_loading_view) LoadingView mLoadingView;
    @BindView(R.id.edit_avatar_error_bar) ErrorBar mErrorBar;
    @BindView(R.id.edit_avatar_take_photo_btn) Button mTakePhotoBtn;

    private AvatarAdapter avatarAdapter;
    /**
     * True when the account has a non-empty avatar URL. It decides whether the adapter shows the
     * account slot and how ProfileAvatarSelector maps between names and grid positions.
     */
    private boolean hasAccountAvatarUrl;
    /**
     * Shared by takePhoto and onActivityResult: the camera writes into this URI, and it is later
     * passed to the crop screen.
     */
    private Uri photoUri;

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Used for the permission request, which is separate from the startActivityForResult request
     * codes below.
     */
    private static final int RC_STORAGE_PERM_FOR_PHOTO = 2;

    private static final int REQUEST_CODE_TAKE_PHOTO = 1001;
    private static final int REQUEST_CODE_SELECT_PHOTO = 1002;
    private static final int REQUEST_CODE_CROP_PHOTO = 3;
    private final String avatarFileName = "avatar.jpg";

    private static final String RESULT_KEY_AVATAR_TYPE = "AVATAR_TYPE";
    private static final String RESULT_KEY_AVATAR_RESOURCE = "AVATAR_RESOURCE";
    private static final String CROP_URI_INPUT = "avatar_input_uri";
    private static final String CROP_URI_OUTPUT = "avatar_output_uri";

    @Override
    public EditAvatarPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_avatar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.edit_avatar_title);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAvatarActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Must be set before getDefaultAvatarIndex and the adapter constructor run, because both
        // read it.
        hasAccountAvatarUrl = !StringUtils.isEmpty(AppContext.getAccountAvatarUrl());
        int avatarIndex;
        if (shouldUseAccountAvatar()) {
            avatarIndex = 0;
        } else {
            avatarIndex = getDefaultAvatarIndex();
        }
        avatarAdapter = new AvatarAdapter(this, hasAccountAvatarUrl);
        // The adapter may already have pre-selected the account slot; selectItem clears that flag
        // before setting the chosen index.
        avatarAdapter.selectItem(avatarIndex);
    }

    /**
     * Returns true only when no default avatar name is stored (no DAO, no record, or an empty
     * name) and the account URL is non-empty; for example, a stored name of "" plus a URL gives
     * true.
     */
    private boolean shouldUseAccountAvatar() {
        AppInfoDao appInfoDao = AppContext.getDaoSession().getAppInfoDao();
        if (appInfoDao == null) {
            return !StringUtils.isEmpty(AppContext.getAccountAvatarUrl());
        } else {
            AppInfo accountInfo = appInfoDao.load(AppContext.getCurrentLoginAccount());
            if (accountInfo == null || StringUtils.isEmpty(accountInfo.getDefaultAvatarName())) {
                return !StringUtils.isEmpty(AppContext.getAccountAvatarUrl());
            }
        }
        return false;
    }

    private int getDefaultAvatarIndex() {
        AppInfoDao appInfoDao = AppContext.getDaoSession().getAppInfoDao();
        AppInfo accountInfo = appInfoDao.load(AppContext.getCurrentLoginAccount());
        if (accountInfo == null) {
            return 0;
        }
        String avatarName = accountInfo.getDefaultAvatarName();
        // ProfileAvatarSelector turns the stored name into a grid position, taking the account
        // slot into account.
        return ProfileAvatarSelector.getAvatarIndex(hasAccountAvatarUrl, avatarName);
    }

    public EditAvatarPresenter providePresenter() {
        return new EditAvatarPresenter();
    }

    @Override
    protected void initListeners() {
        // Three columns; the adapter supplies the items prepared in initData.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(avatarAdapter);
        // Without a camera the take-photo button is disabled.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            mTakePhotoBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.edit_profile_confirm_avatar_btn)
    void selectAvatar() {
        // When the account slot is selected and no built-in name is stored, nothing needs
        // uploading.
        if (avatarAdapter.isAccountAvatarSelected()) {
            // no default avatar is stored, so the account avatar is already the one in use
            if (shouldUseAccountAvatar()) {
                onUploadSuccess();
            } else {
                // The loading view stays visible until the presenter calls onUploadSuccess or
                // showError.
                mLoadingView.show();
                mErrorBar.hide();
                // An empty name is stored as the default avatar name, which makes
                // shouldUseAccountAvatar return true on the next visit.
                presenter.uploadAvatar("");
            }
        } else {
            mLoadingView.show();
            mErrorBar.hide();
            // The selected grid position is turned back into the built-in avatar's name for
            // upload.
            presenter.uploadAvatar(ProfileAvatarSelector.getAvatarName(hasAccountAvatarUrl, avatarAdapter.getSelectedIndex()));
        }
    }

    @OnClick (R.id.edit_avatar_take_photo_btn)
    void takePhoto () {
        int st = Build.VERSION.SDK_INT;
        // create temporal File
        File file = new File(getCacheDir(), avatarFileName);
        photoUri = Uri.fromFile(file);
        // choose where the camera app writes the picture
        if ((st >= Build.VERSION_CODES.KITKAT_WATCH) && ("file".equals(photoUri.getScheme()))) {
            photoUri = FileProvider.getUriForFile(EditAvatarActivity.this,
                    AppContext.getAppPackageName().concat(".fileprovider"),
                    file);
        } else {
            ContentValues contentValues = new ContentValues();
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app read and write access to photoUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT set, the camera app writes the full image to photoUri rather than
        // returning it in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // start the image capture Intent
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    @OnClick (R.id.edit_avatar_select_photo_btn)
    void selectPhoto() {
        // The gallery needs storage permission. If it is missing, the request is made and
        // onPermissionsGranted opens the gallery once access is granted.
        if (hasStoragePermission()) {
            openGallery();
        } else {
            requestStoragePermission(RC_STORAGE_PERM_FOR_PHOTO,
                    getString(R.string.permission_read_storage_requested));
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Sets the same data URI again and adds an image MIME type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS);
    }

    private void requestStoragePermission(int requestCode, String rational) {
        EasyPermissions.requestPermissions(this, rational, requestCode, STORAGE_PERMISSIONS);
    }

    @Override
    public void onUploadSuccess() {
        mLoadingView.hide();
        mErrorBar.hide();
        Intent intent = new Intent();
        // Callers read 1 for the account avatar and 0 for a built-in one; the resource extra is -1
        // in the account case.
        intent.putExtra(RESULT_KEY_AVATAR_TYPE, avatarAdapter.isAccountAvatarSelected()? 1: 0);
        intent.putExtra(RESULT_KEY_AVATAR_RESOURCE, avatarAdapter.getSelectedAvatarResId());
        // Result code 1 is used rather than Activity.RESULT_OK, so callers must check for 1.
        this.setResult(1, intent);
        finish();
    }

    @Override
    public void showError(int errorCode) {
        mLoadingView.hide();
        // errorCode is not used; every failure shows the same message and leaves the screen open
        // for another try.
        mErrorBar.show(R.string.onBoarding_set_location_error_fail_to_upload_avatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop screen returns its output URI, which is forwarded under the same key with
        // avatar type 1.
        if (requestCode == REQUEST_CODE_CROP_PHOTO && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra(CROP_URI_OUTPUT,
                    (Uri) data.getParcelableExtra(CROP_URI_OUTPUT));
            intent.putExtra(RESULT_KEY_AVATAR_TYPE, 1);
            this.setResult(1, intent);

            finish();
        } else if (resultCode == Activity.RESULT_OK) {

            Bundle bundle = new Bundle();
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // photoUri is not saved across recreation, so it can be null here if the activity
                // was rebuilt while the camera was open; it is rebuilt the same way as in
                // takePhoto.
                if (photoUri == null) {
                    int st = Build.VERSION.SDK_INT;
                    File file = new File(getCacheDir(), avatarFileName);
                    photoUri = Uri.fromFile(file);
                    if ((st >= Build.VERSION_CODES.KITKAT_WATCH) && ("file".equals(photoUri.getScheme()))) {
                        photoUri = FileProvider.getUriForFile(EditAvatarActivity.this,
                                AppContext.getAppPackageName().concat(".fileprovider"),
                                file);
                    } else {
                        ContentValues contentValues = new ContentValues();
                        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }
                }
                bundle.putParcelable(CROP_URI_INPUT, photoUri);
            } else if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
                // The gallery returns the picked image's URI as the result data.
                photoUri = data.getData();
                bundle.putParcelable(CROP_URI_INPUT, photoUri);
            }

            // Cropping starts only when a source URI exists, for example not when a MediaStore
            // insert returned null.
            if (photoUri != null) {
                // Launch CropAvatarActivity
                Intent intent = new Intent(this, CropAvatarActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to EasyPermissions, which calls back into onPermissionsDenied() or onPermissionsGranted() below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions lead to the settings dialog; an ordinary denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.permission_setting_ask_again)
                    .setPositiveButton(R.string.action_yes)
                    .setNegativeButton(R.string.action_no)
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms ) {
        // Only the gallery request is handled; other codes are ignored.
        switch (requestCode) {
            case RC_STORAGE_PERM_FOR_PHOTO:
                openGallery();
                break;

            default:
                break;
        }
    }
}
