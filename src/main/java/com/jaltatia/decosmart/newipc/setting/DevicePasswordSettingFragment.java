/*
 * Lets the user enter a device username and password, checks both locally, and sends them to the
 * device's SettingsRepository. The fragment shares a PasswordSettingViewModel scoped to its host
 * activity, so the username, held password and MAC address set there are visible here. When a
 * password is already held, the fields are filled in after layout and the keyboard is opened. On
 * save, a loading view stays up until the change-account result arrives; then the screen either
 * closes or shows a failure dialog.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentDevicePasswordSettingBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.BaseFragment;

public class DevicePasswordSettingFragment extends BaseFragment implements View.OnClickListener {

    private FragmentDevicePasswordSettingBinding binding;
    private PasswordSettingViewModel viewModel;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_password_setting, container, false);
        // Taking the view model from getActivity() rather than from this fragment gives the same
        // instance the activity filled in, including the macAddress that savePassword relies on.
        viewModel = ViewModelProviders.of(getActivity()).get(PasswordSettingViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setCallback(this);

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        if (viewModel.getPassword() != null) {
            // Posting delays the prefill until the input is attached and laid out, so the focus
            // and soft keyboard requests in showCurrentPassword can take effect.
            binding.passwordInput.post(this::showCurrentPassword);
        }

        return binding.getRoot();
    }

    private void onNavigationClick(View view) {
        getActivity().finish();
    }

    private void showCurrentPassword() {
        binding.usernameInput.setText(viewModel.username.get());
        binding.passwordInput.setText(viewModel.getPassword());
        focusAndShowKeyboard(binding.passwordInput);
        binding.passwordInput.setSelection(viewModel.getPassword().length() - 1);
        // Selecting all of the prefilled text means the first keystroke replaces the held password
        // instead of adding to it.
        binding.passwordInput.selectAll();
    }

    /**
     * The field is made focusable, even in touch mode, before requestFocus, because requestFocus
     * does nothing on a view that cannot take focus. The input method is then asked to show the
     * keyboard with no flags.
     */
    private void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel only clears newPassword in the shared view model and leaves the screen
                // open.
                viewModel.newPassword.set(null);
                break;
            case R.id.save:
                // Both checks read the current text and need 6 to 32 characters. For example, a
                // 5-character username fails while a 12-character password passes, so only the
                // username wrapper gets the error.
                boolean validName = viewModel.isValidUsername(binding.usernameInput.getText().toString());
                boolean validPassword = viewModel.isValidPassword(binding.passwordInput.getText().toString());

                if (validName && validPassword) {
                    binding.usernameWrapper.setError(null);
                    binding.passwordWrapper.setError(null);
                    // The loading view is dismissed in onSaveSuccess or onSaveError.
                    binding.loadingView.show();
                    savePassword(binding.usernameInput.getText().toString(), binding.passwordInput.getText().toString());
                } else {
                    // Each wrapper's error is set or cleared on its own, so a field fixed since
                    // the last attempt loses its old message.
                    if (!validName) {
                        binding.usernameWrapper.setError(getResString(R.string.device_string_invalid));
                    } else {
                        binding.usernameWrapper.setError(null);
                    }

                    if (!validPassword) {
                        binding.passwordWrapper.setError(getResString(R.string.device_string_invalid));
                    } else {
                        binding.passwordWrapper.setError(null);
                    }
                }
                break;
        }
    }

    public void savePassword(String username, String password) {
        // Saving takes two asynchronous steps: first the repository is resolved for the device's
        // MAC address, then the account change is sent through it.
        SettingsRepository.getRepositoryForDevice(viewModel.macAddress)
                .subscribe(repository-> {
                    savePasswordToRepository(username, password, repository);
                });
    }

    private void savePasswordToRepository(String username, String password, SettingsRepository repository) {
        repository.changeAccount(username, password)
                .subscribe(this::onSaveSuccess, this::onSaveError);
    }

    /**
     * The loading view is dismissed before the activity check, so it closes even when the fragment
     * is detached. In that case getActivity() returns null and nothing else happens.
     */
    private void onSaveSuccess(Boolean ok) {
        binding.loadingView.dismiss();
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * The host is cast to BaseActivity to reach its error dialog, so this fragment has to be
     * hosted by a BaseActivity subclass.
     */
    private void onSaveError(Throwable throwable) {
        binding.loadingView.dismiss();
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showErrorDialog(getResString(R.string.general_failed));
    }
}
