/*
 * Hosts the password screens for one device in a blank layout. It stores the MAC address in the
 * activity-scoped PasswordSettingViewModel and starts loading account info. Once the device's
 * SettingsRepository is resolved, it shows the setting fragment when no account is set and the
 * check fragment otherwise.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.BaseFragment;

public class PasswordSettingActivity extends BaseActivity {

    private PasswordSettingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        viewModel = ViewModelProviders.of(this).get(PasswordSettingViewModel.class);
        // This must be set before loadAccountInfo and before the fragments, because they resolve
        // the repository by this address.
        viewModel.macAddress = getIntent().getStringExtra("macAddress");
        viewModel.loadAccountInfo();

        SettingsRepository.getRepositoryForDevice(viewModel.macAddress)
                .subscribe(this::selectFragment);
    }

    private void selectFragment(SettingsRepository settingsRepository) {
        if (!settingsRepository.isAccountSet()) {
            setFragment(0);
        } else {
            setFragment(1);
        }
    }

    /**
     * 0 is the setting fragment, 1 the device check, 2 the cloud check and 3 the reset. Each
     * replaces the content under tag "f1", so only one is shown at a time.
     */
    public void setFragment(int n){
        BaseFragment fragment = null;
        switch(n){
            case 0:
                fragment = new DevicePasswordSettingFragment();
                break;
            case 1:
                fragment = new DevicePasswordCheckFragment();
                break;
            case 2:
                fragment = new CloudPasswordCheckFragment();
                break;
            case 3:
                fragment = new DeviceResetFragment();
                break;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "f1").commit();
    }
}
