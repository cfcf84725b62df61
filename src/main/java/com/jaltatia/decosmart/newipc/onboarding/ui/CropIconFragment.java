/*
 * Lets the user crop a chosen photo into the camera's avatar, setting the onboarding progress to
 * 80. The input URI comes from the fragment arguments, and the output goes to a new file in the
 * cache directory; both are stored in a fragment-scoped CropIconViewModel. The uCrop view loads
 * the image, either straight from the URI or after copying it from the album. The crop button
 * turns on only once the image loads. A crop saves a PNG, compresses it and goes to
 * NameLocationFragment with the MAC address and the icon URI. A load failure shows a dialog that
 * leads back to CustomizeIconFragment.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.databinding.FragmentCropIconNewIpcBinding;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar.CropAvatarInvalidDialogFragment;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.CropIconViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.TransformImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class CropIconFragment extends BaseFragment implements Presenter {
    private OnBoardingStepShowCallBack callback;
    private FragmentCropIconNewIpcBinding binding;

    /**
     * Holds the album copy subscription, which is cleared in onDestroyView so that setCropImage
     * does not run against a view that is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CropIconViewModel cropViewModel;
    private OnboardingViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_crop_icon_new_ipc, container, false);
        // Scoped to this fragment, unlike the activity-scoped OnboardingViewModel, which supplies
        // the current device.
        cropViewModel = ViewModelProviders.of(this).get(CropIconViewModel.class);
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        binding.setPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, which makes the binding and view models read here. The crop
        // parameters must be set before setupCropView reads the input and output URIs.
        loadInputAvatar();
        setupCropView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            callback.setOnBoardingProgress(80);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_crop_icon_crop_btn:
                // The loading flag is raised before the crop, which calls back later, and both
                // callbacks lower it.
                cropViewModel.loading.set(true);
                // The quality value 90 is ignored for PNG, which Bitmap.compress treats as
                // lossless.
                binding.cropImageView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        cropViewModel.loading.set(false);
                        // The icon is compressed using the cropped image's width and height.
                        File iconFile = cropViewModel.compressIcon(resultUri, imageWidth, imageHeight);
                        navigateToNameLocation(iconFile);
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        cropViewModel.loading.set(false);
                    }
                });
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    private void setupCropView() {
        // callback is null when the host activity does not implement OnBoardingStepShowCallBack.
        if (callback != null) {
            callback.setOnBoardingProgress(80);
        }
        // Rotation is turned off, which is why onRotate has nothing to do.
        binding.cropImageView.getCropImageView().setRotateEnabled(false);
        try {
            // Without an input URI no image loads, and the crop button stays disabled.
            if (null != cropViewModel.getInputUri()) {
                binding.cropImageView.getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {
                    @Override
                    public void onLoadComplete() {
                        binding.cropButton.setEnabled(true);
                    }
                    @Override
                    public void onRotate(float currentAngle) {

                    }

                    @Override
                    public void onLoadFailure(Exception e) {
                        binding.cropButton.setEnabled(false);
                        CropAvatarInvalidDialogFragment dialogFragment = CropAvatarInvalidDialogFragment.newInstance();
                        dialogFragment.setBackToSetLocationListener(() -> navigateToCustomizeIcon());
                        // The dialog cannot be cancelled, so the user has to take its action that
                        // returns to the customize-icon step.
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(getActivity().getSupportFragmentManager(),

                                "CropAvatarInvalidDialogFragment");
                    }

                    @Override
                    public void onScale(float currentScale) {

                    }

                    private void navigateToCustomizeIcon() {
                        //navigate to customize page
                        Bundle bundle = new Bundle();
                        bundle.putString("camera_mac_address", cropViewModel.getMacAddress());
                        callback.navigateTo("onBoarding.CustomizeIconFragment", bundle);
                    }

                });
                // When the album image must be copied, it is first written to a local file named
                // avater.jpg, and the copy's URI is what the crop view loads.
                if (FileUtils.shouldCopyAlbumImage()) {
                    Disposable disposable = FileUtils.copyAlbumImage(new FileUtils.AlbumBean(getContext(), cropViewModel.getInputUri(), "avater.jpg"))
                            .subscribe((uri) -> setCropImage(uri), CropIconFragment::logError);
                    disposables.add(disposable);
                } else {
                    binding.cropImageView.getCropImageView().setImageUri(cropViewModel.getInputUri(), cropViewModel.getOutputUri());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Leaves the button disabled until the listener's onLoadComplete turns it on.
        binding.cropButton.setEnabled(false);
    }

    private void setCropImage(Uri uri) throws Exception {
        binding.cropImageView.getCropImageView().setImageUri(uri, cropViewModel.getOutputUri());
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Needs arguments holding device_avatar_input_uri and a non-null current device. The output
     * file name is the current milliseconds followed by device_avatar.png, for example
     * 123device_avatar.png, so each crop writes a new file.
     */
    protected void loadInputAvatar() {
        // The uri of input avatar
        Bundle arguments = getArguments();
        cropViewModel.setCropParams(
                viewModel.getCurrentDevice().getMacAddress(),
                arguments.getParcelable("device_avatar_input_uri"),
                Uri.fromFile(new File(getContext().getCacheDir(), String.valueOf(System.currentTimeMillis())
                        .concat("device_avatar.png")))
        );
    }

    private void navigateToNameLocation(File iconFile) {
        // Nothing happens when callback is null, so the cropped file is left unused.
        if (null != callback) {
            Bundle bundle = new Bundle();
            bundle.putString("camera_mac_address", cropViewModel.getMacAddress());
            bundle.putParcelable("device_avatar_output_uri", Uri.fromFile(iconFile));
            callback.navigateTo("onBoarding.NameLocationFragment", bundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running zoom or move animation in the crop view while the fragment is paused.
        binding.cropImageView.getCropImageView().cancelAllAnimations();
    }
}
