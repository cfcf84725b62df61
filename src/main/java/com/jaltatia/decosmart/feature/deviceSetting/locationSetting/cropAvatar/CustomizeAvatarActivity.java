/*
 * Lets the user choose a device avatar image, either by taking a photo with the system camera or
 * by picking one from the gallery, and then passes it through two more screens. A camera shot is
 * written to a cache file whose Uri is kept in photoUri. A gallery pick returns its Uri in the
 * result intent. Either Uri goes to CropAvatarActivity under request 1002. A result of 1003 from
 * there starts NameLocationActivity under request 1004, and that screen's result 1005 carries the
 * location name, which this activity returns with result 13 before finishing. Opening the gallery
 * first needs both storage permissions, which are requested through EasyPermissions with code
 * 1006.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar;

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
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.nameLocation.NameLocationActivity;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CustomizeAvatarActivity extends TPActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_customize_icon_camera_btn)
    Button mTakePhotoBtn;
    /**
     * Set in takePhoto before the camera starts and read back in onActivityResult for request 1.
     * For request 2 it is replaced by the gallery's Uri, so it holds whichever image was chosen
     * last.
     */
    private Uri photoUri;

    private String macAddress;
    /**
     * Fixed file name inside the app cache directory, so every capture reuses, and replaces, the
     * same file.
     */
    private String avatarFileName = "device_avatar.jpg";
    private DeviceContextImpl deviceContext;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_customize_avatar);
    }

    @Override
    protected void initListeners() {
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.onBoarding_customize_icon_title);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setNavigationIcon(R.drawable.back_button);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without a camera the camera button is disabled, which leaves the gallery as the only
        // source.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            mTakePhotoBtn.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // The Mac address comes from the starting intent and is forwarded to both the crop screen
        // and the naming screen.
        macAddress = getIntent().getStringExtra("macAddress");
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
    }

    @OnClick(R.id.activity_customize_icon_camera_btn)
    void takePhoto() {
        int sdkVersion = Build.VERSION.SDK_INT;
// 删除之前缓存的拍照
        File cacheFile = new File(getCacheDir(), avatarFileName);
        // The isFile check means a directory with the same name is never deleted.
        if (cacheFile.exists() && cacheFile.isFile()) {
            cacheFile.delete();
        }
// 把新照片的Uri句柄保存在photoUri中
        photoUri = Uri.fromFile(cacheFile);
        // Uri.fromFile always gives a file: scheme, so in practice only the API level decides this
        // branch. From level 20 up, the cache file is exposed as a FileProvider content: Uri under
        // "<package>.fileprovider". Below that, the photo target becomes a new empty MediaStore
        // image row instead.
        if (sdkVersion >= 20 && "file".equals(photoUri.getScheme())) {
            photoUri = FileProvider.getUriForFile(this,
                    AppContext.getAppPackageName().concat(".fileprovider"),
                    cacheFile);
        } else {
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
        }
        Intent intent = new Intent();
// 调用系统相机
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // This grants the camera app read and write access to photoUri. The request code 1 must
        // match the check in onActivityResult.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the image to photoUri rather than into the result
        // intent, so onActivityResult reads photoUri for request 1.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.activity_customize_icon_album_btn)
    void selectPhoto() {
        // The gallery opens right away only when both storage permissions are held. Otherwise it
        // opens from onPermissionsGranted once request 1006 is granted.
        if (hasStoragePermission()) {
            openGallery();
        } else {
            requestStoragePermission(1006, getString(R.string.permission_read_storage_requested));
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);//打开相册,并设置请求码
    }

    /**
     * Request codes are tested before RESULT_OK because the crop and naming screens reply with
     * custom result codes. For example, crop returning 1003 to request 1002 starts naming, and
     * naming returning 1005 to request 1004 ends this screen with result 13. Any other pairing
     * that is not RESULT_OK, such as a cancel, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1004 && resultCode == 1005) {
            Intent i = new Intent();
            i.putExtra("locationName", intent.getStringExtra("locationName"));
            setResult(13, i);
            finish();
        } else if (1002 == requestCode && 1003 == resultCode) {
            Intent i = new Intent(this, NameLocationActivity.class);
            i.putExtra("macAddress", macAddress);
            // The cropped image's Uri is copied from the crop screen's reply and passed on under
            // the same key.
            i.putExtra("device_avatar_output_uri", (Uri) intent.getParcelableExtra("device_avatar_output_uri"));
            startActivityForResult(i, 1004);
        } else if (resultCode == Activity.RESULT_OK) {
            Bundle extras = new Bundle();
            if (requestCode == 1) {
// 获取拍照后的照片
                if (photoUri == null) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    File cacheFile = new File(getCacheDir(), avatarFileName);
                    photoUri = Uri.fromFile(cacheFile);
                    if (sdkVersion >= 20 && "file".equals(photoUri.getScheme())) {
                        photoUri = FileProvider.getUriForFile(this,
                                AppContext.getAppPackageName().concat(".fileprovider"),
                                cacheFile);
                    } else {
                        photoUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new ContentValues());
                    }
                }
                extras.putParcelable("device_avatar_input_uri", photoUri);
            } else if (requestCode == 2) {
// 获取相册图片的Uri对象
                photoUri = intent.getData();
                extras.putParcelable("device_avatar_input_uri", photoUri);
            }
// 若uri不存在，退出
            if (photoUri == null) {
                return;
            }
            // The crop screen gets the source image under "device_avatar_input_uri". Its reply to
            // request 1002 is handled by the branch for result 1003 above.
            Intent i = new Intent(this, CropAvatarActivity.class);
            i.putExtra("macAddress", macAddress);
            i.putExtras(extras);
            startActivityForResult(i, 1002);
        }
    }

    /**
     * True only when both READ and WRITE external storage are granted. Holding just one of them
     * leads to a new request.
     */
    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * EasyPermissions shows permissionExplain as the rationale and reports the outcome, under the
     * given code, to onPermissionsGranted or onPermissionsDenied.
     */
    private void requestStoragePermission(int code, String permissionExplain) {
        EasyPermissions.requestPermissions(this,
                permissionExplain,
                code,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The app-settings dialog appears only when a permission was permanently denied. An
        // ordinary denial does nothing, and tapping the album button again asks again.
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only 1006, the storage request made by selectPhoto, opens the gallery; other codes are
        // ignored.
        if (1006 == requestCode) {
            openGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so that onPermissionsDenied and onPermissionsGranted are called back.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
