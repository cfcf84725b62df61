/*
 * Shared state for one device's password screens: username, current account, new password and a
 * held password, plus the length checks used before saving.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.databinding.ObservableField;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class PasswordSettingViewModel extends BaseViewModel {

    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> currentAccount = new ObservableField<>();
    public ObservableField<String> newPassword = new ObservableField<>();
    public String macAddress;
    private String password;

    public PasswordSettingViewModel(Application application) {
        super(application);
    }

    public boolean isLoginPassword(String password) {
        String loginPassword = AppContext.getLoginPassword();
        // The stored login password is compared only when it is longer than 5 characters. If it is
        // shorter or missing, the result is false even for an equal input.
        if (loginPassword != null && loginPassword.length() > 5) {
            return loginPassword.equals(password);
        } else {
            return false;
        }
    }

    public boolean isValidPassword(String password) {
        // Both this check and isValidUsername accept 6 to 32 characters inclusive, and null fails.
        return password != null && password.length() >= 6 && password.length() <= 32;
    }

    public boolean isValidUsername(String inputName) {
        return inputName != null && inputName.length() >= 6 && inputName.length() <= 32;
    }

    public void loadAccountInfo() {
        SettingsRepository.getRepositoryForDevice(macAddress)
                .subscribe(this::onAccountInfoLoaded);
    }

    private void onAccountInfoLoaded(SettingsRepository settingsRepository) {
        // The username is read from the repository's cached account info rather than fetched here.
        // The current account comes from the app context.
        username.set(settingsRepository.getCache().getAccountInfo().getUsername());
        currentAccount.set(AppContext.getCurrentLoginAccount());
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
