/*
 * Onboarding step that lets the user pick a picture for the current camera, either from the image
 * gallery or by taking a photo, and then hands that picture's Uri to the crop step. Button clicks
 * reach onClick. Before opening the gallery (request code 2) it checks storage permission; before
 * launching the camera (request code 1) it builds an output Uri for the cache file
 * device_avatar.jpg. onActivityResult puts the camera's MAC address and the chosen Uri into a
 * Bundle and navigates to the crop screen. The Uri is kept in CustomizeIconViewModel and also in
 * the saved instance state, so a result that arrives after the fragment is recreated can still
 * find it.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentCustomizeIconNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.CustomizeIconViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

import java.io.File;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CustomizeIconFragment extends BaseFragment implements Presenter,
        EasyPermissions.PermissionCallbacks {

    /**
     * Fragment-scoped model that holds the selected image Uri and the MAC address; it survives
     * configuration changes, which the fragment's own fields do not.
     */
    private CustomizeIconViewModel viewModel;
    /**
     * Activity-scoped model shared by the onboarding steps; here it is only used to read the
     * device being set up.
     */
    private OnboardingViewModel onboardingViewModel;
    private FragmentCustomizeIconNewIpcBinding binding;
    /**
     * Set in onAttach only when the hosting activity implements the interface; onActivityResult
     * relies on it being set before it navigates.
     */
    private OnBoardingStepShowCallBack callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customize_icon_new_ipc, container, false);
        viewModel = ViewModelProviders.of(this).get(CustomizeIconViewModel.class);
        // Restores the Uri only when the view model no longer has one, so a Uri still held in
        // memory is not overwritten by the saved copy.
        if (savedInstanceState != null && viewModel.getInputUri() == null) {
            viewModel.setInputUri((Uri) savedInstanceState.getParcelable("device_avatar_input_uri"));
        }
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        // Requires the onboarding model to already hold a current device; its MAC address later
        // travels to the crop step in the result Bundle.
        viewModel.setMacAddress(onboardingViewModel.getCurrentDevice().getMacAddress());

        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // device has no camera
            binding.secondButton.setEnabled(false);
        }
        // Routes clicks from both layout buttons to onClick.
        binding.setPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This can run before onCreateView has set the model, hence the null check; the key
        // matches the one read in onCreateView and the one sent to the crop step.
        if (viewModel != null) {
            outState.putParcelable("device_avatar_input_uri", viewModel.getInputUri());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reports 80 to the host activity as the onboarding progress for this step.
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            callback.setOnBoardingProgress(80);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing and leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK) {

            Bundle bundle = new Bundle();
            bundle.putString("camera_mac_address", viewModel.getMacAddress());
            // 1: photo taken with the camera, 2: image picked from the album
            if (requestCode == 1) {
                // If the Uri was lost between launching the camera and getting the result, it is
                // rebuilt from the same cache file using the same rules onClick applies.
                if (viewModel.getInputUri() == null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    File cameraFile = new File(getContext().getCacheDir(), "device_avatar.jpg");
                    viewModel.setInputUri(Uri.fromFile(cameraFile));

                    // Uri.fromFile always yields a file scheme, so from API 20 the FileProvider
                    // branch is taken; on older releases a new, empty MediaStore image entry is
                    // inserted instead.
                    if (sdkInt >= 20 && "file".equals(viewModel.getInputUri().getScheme())) {
                        // The authority is the app package name plus .fileprovider, which
                        // FileProvider requires to match a provider declared for the app.
                        String authority = AppContext
                                .getAppPackageName()
                                .concat(".fileprovider");
                        viewModel.setInputUri(
                                FileProvider.getUriForFile(getContext(), authority, cameraFile));
                    } else {
                        viewModel.setInputUri(getContext().getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()));
                    }
                }
                bundle.putParcelable("device_avatar_input_uri", viewModel.getInputUri());
            } else if (requestCode == 2) {
                // The gallery returns the chosen image as the result Intent's data Uri.
                viewModel.setInputUri(data.getData());
                bundle.putParcelable("device_avatar_input_uri", viewModel.getInputUri());
            }
            // The crop step needs a Uri, so a null from the MediaStore insert or from the picked
            // data stops navigation here.
            if (viewModel.getInputUri() != null) {
                callback.navigateTo("onBoarding.CropIconFragment", bundle);
            }
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // onActivityResult recognises a gallery pick by request code 2.
        startActivityForResult(intent, 2);
    }

    private boolean hasStoragePermission() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Both read and write external storage must be granted; requireNonNull throws at once if
        // the fragment has no context.
        return EasyPermissions.hasPermissions(Objects.requireNonNull(getContext()), permissions);
    }

    private void requestStoragePermission(int requestCode, String rationale) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // EasyPermissions shows the rationale when needed and reports back through
        // onPermissionsGranted or onPermissionsDenied with the same request code.
        EasyPermissions.requestPermissions(this, rationale, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on to EasyPermissions, which dispatches it to this fragment's
        // PermissionCallbacks methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 3 comes only from the album button, so granting storage access opens the
        // gallery straight away; other codes are ignored.
        if (3 == requestCode) {
            openGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.onboarding_new_ipc_storage_permission_ask_again)
                    .setPositiveButton(R.string.onboarding_new_ipc_go_to_settings)
                    .setNegativeButton(R.string.action_cancel)
                    .build()
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_customize_icon_album_btn:
                // With storage access the gallery opens directly; otherwise access is requested
                // with code 3, and onPermissionsGranted continues from there.
                if (hasStoragePermission()) {
                    openGallery();
                } else {
                    requestStoragePermission(3,
                            getString(R.string.onboarding_new_ipc_storage_permission));
                }
                break;
            case R.id.fragment_customize_icon_camera_btn:
                int sdkInt = Build.VERSION.SDK_INT;
                // The photo goes to a fixed cache file, and any file left from an earlier attempt
                // is deleted first so the camera writes into a fresh one.
                File cameraFile = new File(getActivity().getCacheDir(), "device_avatar.jpg");
                if (cameraFile.exists() && cameraFile.isFile()) {
                    cameraFile.delete();
                }
                viewModel.setInputUri(Uri.fromFile(cameraFile));
                // From API 20 the file Uri is wrapped by FileProvider so the camera app can write
                // to it; below that, a MediaStore entry is the output target.
                if (sdkInt >= 20) {
                    if ("file".equals(viewModel.getInputUri().getScheme())) {
                        String authority = AppContext
                                .getAppPackageName()
                                .concat(".fileprovider");
                        viewModel.setInputUri(
                                FileProvider.getUriForFile(getContext(), authority, cameraFile));
                    }

                } else {
                    viewModel.setInputUri(getContext().getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()));
                }
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // Gives the camera app temporary read and write access to the output Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.getInputUri());
                // onActivityResult treats request code 1 as a camera capture and ignores the
                // result data, because the image is written to EXTRA_OUTPUT.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }
}
