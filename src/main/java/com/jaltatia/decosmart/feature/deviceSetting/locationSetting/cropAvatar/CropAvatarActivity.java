/*
 * Lets the user crop a picked image into a device avatar and hands the result back to the caller.
 * initData reads the source image URI from the intent and picks a fresh output file in the cache
 * directory. initListeners then loads the source into the crop view, first copying it through
 * FileUtils when needCopyAlbumImage says so. The crop button stays disabled until the image has
 * loaded, and a load failure shows a dialog that closes the screen. Pressing the button saves a
 * PNG, shrinks it when it is 100 KB or larger, and returns its file URI with result code 1003.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.widget.cropImageView.GestureCropImageView;
import com.jaltatia.widget.cropImageView.UCropView;
import com.jaltatia.widget.loading.LoadingView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.TransformImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class CropAvatarActivity extends TPActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_crop_icon_ucv)
    UCropView uCropView;
    @BindView(R.id.activity_crop_icon_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.activity_crop_icon_crop_btn)
    ImageButton mCropBtn;
    /**
     * Suffix of the crop output file name in the cache directory.
     */
    private String avatarFileName = "device_avatar.png";

    private String cameraMacAddress;
    private Uri inputUri;
    private Uri outputUri;
    private GestureCropImageView cropImageView;

    /**
     * Holds the album copy subscription; disposed in onDestroy so its callbacks cannot reach the
     * finished activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_crop_device_avatar);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        cameraMacAddress = bundle.getString("camera_mac_address");
        inputUri = bundle.getParcelable("device_avatar_input_uri");
        // The current time in milliseconds is prefixed to the name, so each opening of the screen
        // writes a different file instead of overwriting an earlier crop.
        outputUri = Uri.fromFile(new File(getCacheDir(),
                String.valueOf(System.currentTimeMillis()).concat(avatarFileName)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void initListeners() {
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.onBoarding_resize_customized_icon_title);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setNavigationIcon(R.drawable.back_button);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cropImageView = uCropView.getCropImageView();
        // Users may only move and scale the image; rotation is switched off.
        cropImageView.setRotateEnabled(false);
        try {
            // Without an input URI nothing is loaded and the crop button is never enabled.
            if (inputUri != null) {
                cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {

                    @Override
                    public void onLoadComplete() {
                        mCropBtn.setEnabled(true);

                    }

                    @Override
                    public void onRotate(float currentAngle) {
                    }

                    @Override
                    public void onScale(float currentScale) {
                    }


                    @Override
                    public void onLoadFailure(Exception e) {
                        // The dialog cannot be dismissed by back or outside taps, so leaving goes
                        // through its back action, which finishes this activity.
                        mCropBtn.setEnabled(false);
                        CropAvatarInvalidDialogFragment fragment = CropAvatarInvalidDialogFragment.newInstance();
                        fragment.setBackToSetLocationListener(new CropAvatarInvalidDialogFragment.BackToSetLocationListener() {
                            @Override
                            public void onBackToSetLocationListener() {
                                finish();
                            }
                        });
                        fragment.setCancelable(false);
                        fragment.show(getSupportFragmentManager(),
                                "CropAvatarInvalidDialogFragment");
                    }
                });

                // The copied file's URI replaces inputUri as the crop source; a copy error closes
                // the screen.
                if (FileUtils.needCopyAlbumImage()) {
                    Disposable disposable = FileUtils.copyAlbumImage(new FileUtils.AlbumBean(this, inputUri, "avater.jpg"))
                            .subscribe(uri -> {
                                loadImage(uri);
                            }, throwable -> {
                                showError(throwable);
                            });
                    disposables.add(disposable);
                } else {
                    cropImageView.setImageUri(inputUri, outputUri);
                }
            }
        } catch (Exception e) {
            // Errors from starting the load are only printed; the screen stays open with the
            // button disabled.
            e.printStackTrace();
        }
        // Runs after the load is started; onLoadComplete turns the button back on once the image
        // is ready.
        mCropBtn.setEnabled(false);
    }

    /**
     * An exception thrown here inside the subscribe callback is passed by RxJava to the error
     * handler, which closes the screen.
     */
    private void loadImage(Uri uri) throws Exception {
        cropImageView.setImageUri(uri, outputUri);
    }

    /**
     * Prints the error and closes the screen without setting a result.
     */
    private void showError(Throwable throwable) {
        throwable.printStackTrace();
        finish();
    }

    @OnClick(R.id.activity_crop_icon_crop_btn)
    void cropBitmap() {
        // Shows the spinner while the crop is saved as a PNG at quality 90 to outputUri.
        mLoadingView.startLoading();
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int w, int h) {
                mLoadingView.setVisibility(View.GONE);
                File file = new File(resultUri.getPath());

                // Files under 1024 * 100 = 102400 bytes are returned unchanged; larger ones are
                // compressed first.
                if (file.length() < 1024 * 100) {
                    returnResult(file);
                } else {
                    // shrink the dimensions so the file gets close to 100 KB
                    int scale = (int) Math.ceil(Math.sqrt(file.length() / (1024.0 * 100)));
                    // The size ratio is divided as decimals before the square root. A 350 KB file
                    // gives 3.5, sqrt 1.87, scale 2, so width and height are both halved. Anything
                    // over 100 KB gives at least scale 2.
                    File compressedFile = new id.zelory.compressor.Compressor.Builder(CropAvatarActivity.this)
                            .setMaxWidth((float) (w / scale))
                            .setMaxHeight(h / scale)
                            .setQuality(90)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .build()
                            .compressToFile(file);
                    // The spinner is stopped only on the compression path, after it was already
                    // hidden when the crop finished.
                    mLoadingView.stopLoading();
                    // Returns the compressed copy made by Compressor, not the original crop file.
                    returnResult(compressedFile);
                }
            }

            @Override
            public void onCropFailure(Throwable throwable) {
                // A failed crop only hides the spinner; the screen stays open and no result is
                // set.
                mLoadingView.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Puts the file URI under "device_avatar_output_uri" and finishes with result code 1003, not
     * RESULT_OK, so the caller must test for 1003.
     */
    private void returnResult(File file) {
        Intent intent = new Intent();
        intent.putExtra("device_avatar_output_uri",
                Uri.fromFile(file));
        setResult(1003, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cropImageView is assigned only in initListeners, so it may still be null here.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }
}
