/*
 * Lets the user crop a picked image, shrinks the crop when it is large, and hands it to
 * CropAvatarPresenter for upload. initData reads the input URI from the launching intent and picks
 * a fresh cache file as the crop output. initListeners then loads the image into the crop view,
 * copying it first when FileUtils asks for that. The crop button saves and uploads the crop; once
 * the presenter reports success, the new avatar URL is fetched through Glide and the activity
 * finishes with the output URI as its result.
 */
package com.jaltatia.decosmart.feature.editProfile.cropAvatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar.CropAvatarInvalidDialogFragment;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;
import com.jaltatia.widget.cropImageView.GestureCropImageView;
import com.jaltatia.widget.cropImageView.UCropView;
import com.yalantis.ucrop.view.TransformImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class CropAvatarActivity extends TPMvpActivity<CropAvatarView, CropAvatarPresenter> implements CropAvatarView {

    @BindView(R.id.crop_avatar_ucv)
    UCropView uCropView;
    @BindView(R.id.crop_avatar_loading_view)
    com.jaltatia.widget.loading.LoadingView mLoadingView;
    @BindView(R.id.crop_avatar_error_bar)
    com.jaltatia.widget.errorbar.ErrorBar mErrorBar;
    @BindView(R.id.crop_avatar_profile_photo)
    ImageView mAvatarImage;
    @BindView(R.id.crop_avatar_crop_btn)
    ImageButton mCropBtn;
    /**
     * Image to crop, taken from the "avatar_input_uri" extra; stays null when the intent carries
     * no extras.
     */
    private Uri avatarInputUri;
    /**
     * Destination the crop is written to, and the URI handed back to the caller under
     * "avatar_output_uri".
     */
    private Uri avatarOutputUri;
    private GestureCropImageView cropImageView;
    /**
     * Holds the album-copy subscription so onDestroy can dispose it, and its callbacks are no
     * longer delivered to a finished activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public CropAvatarPresenter createPresenter() {
        return new CropAvatarPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_crop_avatar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.crop_avatar_title);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropAvatarActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void initData() {
        if (getIntent() == null) return;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            avatarInputUri = bundle.getParcelable("avatar_input_uri");
            // The current time in milliseconds is put in front of avatar.png, so each launch
            // writes to its own cache file instead of reusing an earlier crop.
            avatarOutputUri = Uri.fromFile(new File(getCacheDir(), String.valueOf(System.currentTimeMillis())+
                "avatar.png"));
        }
    }

    @Override
    protected void initListeners() {
        // The button stays disabled until the crop view reports the image loaded, so a crop cannot
        // start before an image is shown.
        mCropBtn.setEnabled(false);
        cropImageView = uCropView.getCropImageView();
        cropImageView.setRotateEnabled(false);
        try {
            // Relies on initData having set the input URI; with none there is nothing to crop and
            // the activity just finishes.
            if (avatarInputUri != null) {
                cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
                    @Override
                    public void onLoadComplete() {
                        mCropBtn.setEnabled(true);
                    }

                    @Override
                    public void onLoadFailure(Exception e) {
                        mCropBtn.setEnabled(false);
                        final CropAvatarInvalidDialogFragment mInvalidDialogFragment = CropAvatarInvalidDialogFragment.newInstance();
                        mInvalidDialogFragment.setBackToSetLocationListener(() -> finishActivity());
                        mInvalidDialogFragment.setCancelable(false);
                        mInvalidDialogFragment.show(getSupportFragmentManager(),"CropAvatarInvalidDialogFragment");
                    }

                    private void finishActivity(){
                        CropAvatarActivity.this.finish();
                    }

                    @Override
                    public void onRotate(float v) {

                    }

                    @Override
                    public void onScale(float v) {

                    }
                });
                // When needCopyAlbumImage is true, the picked image is first copied as
                // "avater.jpg" and the copy's URI is cropped. A copy error finishes the activity.
                if(FileUtils.needCopyAlbumImage()) {
                    CropAvatarActivity activity = CropAvatarActivity.this;
                    // The copy runs asynchronously; its result URI is loaded with the same output
                    // URI that the direct path uses.
                    disposables.add(FileUtils.copyAlbumImage(new FileUtils.AlbumBean(this,avatarInputUri,"avater.jpg"))
                            .subscribe(uri -> activity.loadSourceImage(uri)
                                    , error -> activity.onCropError(error)));
                }else{
                    cropImageView.setImageUri(avatarInputUri, avatarOutputUri);
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            // Setup exceptions are only logged; the screen stays open with the crop button still
            // disabled.
            e.printStackTrace();
        }
    }

    private void loadSourceImage(Uri uri) throws Exception {
        cropImageView.setImageUri(uri, avatarOutputUri);
    }

    /**
     * Copy failures end the screen without setResult, so the caller gets a cancelled result.
     */
    private void onCropError(Throwable error){
        error.printStackTrace();
        finish();
    }

    /**
     * Called after the presenter has stored the new avatar URL. Glide fetches that URL at
     * mAvatarImage's current size through a circle transform, with the memory cache left on. The
     * target discards the drawable, so nothing is displayed, and both success and failure finish
     * with the result.
     */
    @Override
    public void onAvatarUploaded() {
        Glide.with(this)
                .load(AppContext.getAccountAvatarUrl())
                .override(mAvatarImage.getWidth(), mAvatarImage.getHeight())
                .placeholder(R.drawable.avatar_robot)
                .skipMemoryCache(false)
                .transform(new GlideCircleTransform(this))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> transition) {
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
     * Clears the loading and error UI, then returns RESULT_OK with avatarOutputUri. That URI is
     * the crop destination, not the compressed copy that may have been uploaded instead.
     */
    private void finishWithResult() {
        mErrorBar.hide();
        mLoadingView.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("avatar_output_uri", avatarOutputUri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(int errorCode) {
        mLoadingView.setVisibility(View.GONE);
        mErrorBar.show(CropAvatarError.getErrorMessageRes(errorCode));
    }

    @Override
    public void showNetworkError() {
        mLoadingView.setVisibility(View.GONE);
    }

    @OnClick(R.id.crop_avatar_crop_btn)
    void submitAvatar() {
        mErrorBar.hide();
        mLoadingView.setVisibility(View.VISIBLE);
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, new com.yalantis.ucrop.callback.BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri uri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                File avatarFile = new File(uri.getPath());
                FileUtils.saveImageFile(CropAvatarActivity.this, uri, "avatar.png", null);
                if(avatarFile.length() < 204800L) {
                    presenter.uploadAvatar(avatarFile);
                }else{
                    // Scale down by the size ratio; if either side still exceeds 120, both sides become 120
                    double scale = Math.ceil(Math.sqrt(avatarFile.length() / 204800L));
                    // Example: a 614400-byte crop gives 614400 / 204800 = 3, whose square root
                    // 1.73 rounds up to 2. A 300x200 crop then targets 150x100, and since 150
                    // exceeds 120 both limits become 120.
                    double widthWillBe = imageWidth / scale;
                    double heightWillBe = imageHeight / scale;
                    if(widthWillBe > 120.0 || heightWillBe > 120.0){
                        widthWillBe = 120.0;
                        heightWillBe = 120.0;
                    }

                    // Compressor writes a new PNG file at quality 90 bounded by these limits; that
                    // file, not avatarFile, is uploaded.
                    File compressedAvatar = new id.zelory.compressor.Compressor.Builder(CropAvatarActivity.this)
                            .setMaxWidth((float) widthWillBe)
                            .setMaxHeight((float) heightWillBe)
                            .setQuality(90)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .build()
                            .compressToFile(avatarFile);
                    presenter.uploadAvatar(compressedAvatar);
                }
            }


            @Override
            public void onCropFailure(Throwable throwable) {
                showError(-1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
