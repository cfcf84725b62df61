/*
 * Checks the login password before the user can change the device password in
 * PasswordSettingActivity. It shares the activity-scoped PasswordSettingViewModel with its host.
 * On success, Next clears the error and asks the host to switch to fragment 0, and on failure it
 * shows an error. Reset switches to fragment 3, and the back arrow closes the whole activity.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentCloudPasswordCheckBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;

public class CloudPasswordCheckFragment extends BaseFragment implements View.OnClickListener {
    private FragmentCloudPasswordCheckBinding binding;
    private PasswordSettingViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cloud_password_check, container, false);
        // Scoping to the activity means the host and any sibling fragments share this same view
        // model instance.
        viewModel = ViewModelProviders.of(getActivity()).get(PasswordSettingViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setCallback(this);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        return binding.getRoot();
    }

    private void onBackClick(View v) {
        // Back finishes the whole activity instead of popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel only clears newPassword and stays on this screen.
                viewModel.newPassword.set(null);
                break;
            case R.id.next:
                // The check uses the current text of the input field; the host casts require this
                // fragment to live inside PasswordSettingActivity.
                if (viewModel.isLoginPassword(binding.passwordInput.getText().toString())) {
                    // Clearing the error removes any message left by an earlier failed attempt
                    // before the fragment switch.
                    binding.passwordWrapper.setError(null);
                    ((PasswordSettingActivity) getActivity()).setFragment(0);
                } else {
                    binding.passwordWrapper.setError(getString(R.string.device_pwd_incorrect));
                }
                break;
            case R.id.reset:
                ((PasswordSettingActivity) getActivity()).setFragment(3);
                break;
        }
    }
}
