/*
 * Asks for the camera's current password and checks it through the device's SettingsRepository.
 * The PasswordSettingViewModel comes from the activity scope, so it is shared with the host and
 * carries macAddress and the verified password. Next validates the input, shows the spinner and
 * sends it to changePassword. On success it stores the password and has PasswordSettingActivity
 * switch to fragment 0. Error code -50925 puts the incorrect-password text into newPassword, and
 * other failures show an error dialog.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentDevicePasswordCheckBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.BaseFragment;

public class DevicePasswordCheckFragment extends BaseFragment implements View.OnClickListener {

    private FragmentDevicePasswordCheckBinding binding;
    private PasswordSettingViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_password_check, container, false);
        // getActivity() as the scope lets this fragment read macAddress and hand the checked
        // password to the host's shared view model.
        viewModel = ViewModelProviders.of(getActivity()).get(PasswordSettingViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setCallback(this);
        binding.toolbar.setNavigationOnClickListener((view -> onNavigationClick(view)));
        return binding.getRoot();
    }

    private void onNavigationClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next:
                // An input that fails isValidPassword only shows the invalid-string error, and no
                // request is sent.
                if (viewModel.isValidPassword(binding.password.getText().toString())) {
                    binding.loadingView.show();
                    // Clears any earlier error before the new attempt.
                    binding.passwordWrapper.setError(null);
                    // The entered text is passed as both the old and the new password.
                    checkPassword(
                            binding.password.getText().toString(),
                            binding.password.getText().toString()
                    );
                } else {
                    binding.passwordWrapper.setError(getString(R.string.device_string_invalid));
                }
                break;
            case R.id.forget_password:

                ((PasswordSettingActivity) getActivity()).setFragment(2);
                break;
            case R.id.cancel:
                // Clears newPassword, the same field where onVerifyError puts the
                // incorrect-password text.
                viewModel.newPassword.set(null);
                break;
        }
    }

    /**
     * Looks up the repository by the shared view model's macAddress, then hands the entry to
     * verifyPassword.
     */
    public void checkPassword(String oldPass, String newPass) {
        SettingsRepository.getRepositoryForDevice(viewModel.macAddress)
                .subscribe(repository -> {
                    verifyPassword(oldPass, newPass, repository);
                });
    }

    private void verifyPassword(String oldPass, String newPass, SettingsRepository repository) {
        repository
                .changePassword(oldPass, newPass)
                .subscribe(result ->
                        onPasswordVerified(newPass, result),
                        e -> onVerifyError(e)
                );
    }

    /**
     * Any emitted value counts as success; the Boolean result is not read. The password is stored
     * before the host switches fragments.
     */
    private void onPasswordVerified(String password, Boolean result) {
        binding.loadingView.hide();
        viewModel.setPassword(password);
        ((PasswordSettingActivity) getActivity()).setFragment(0);
    }

    private void onVerifyError(Throwable e) {

        binding.loadingView.hide();
        // The error must be a CameraException. Code -50925 shows the incorrect-password text, and
        // every other code opens the host's error dialog, which requires the host to be a
        // BaseActivity.
        int errorCode = ((CameraException) e).getErrorCode();
        if (errorCode == -50925) {
            viewModel.newPassword.set(getString(R.string.device_pwd_incorrect));
        } else {
            ((BaseActivity) getActivity()).showErrorDialog(getString(R.string.general_failed));
        }
    }
}
