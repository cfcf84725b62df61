/*
 * Onboarding step where the user picks a location icon for the new camera and then binds it.
 * Built-in and custom icons share one grid adapter, and the custom files are reloaded on each
 * resume; whether any exist decides if the toolbar edit menu appears. Pressing next either
 * completes at once or has the activity-scoped OnboardingViewModel open a session, and the outcome
 * returns through the observed bind event into onBindResult. An AutoRefreshTimer, with this
 * fragment as its callback, is created on each resume, and refresh() rejoins the chosen Wi-Fi.
 * Leaving the view restarts the discovery that the next button stopped.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.databinding.FragmentSetLocationNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SetLocationViewModel;
import com.jaltatia.widget.customToast.CustomToast;

import java.util.List;

public class SetLocationFragment extends BaseFragment implements
        AutoRefreshTimer.Callback, Presenter,
        SetLocationView, LocationAdapter.LocationItemListener {

    private FragmentSetLocationNewIpcBinding binding;

    private SetLocationViewModel viewModel;
    private OnboardingViewModel onboardingViewModel;

    private OnBoardingStepShowCallBack callBack;
    private LocationAdapter locationAdapter;

    private AutoRefreshTimer refreshTimer;
    private String macAddress;

    /**
     * Only an activity that implements the step callback is kept; otherwise callBack stays null
     * and the progress and back-button setup are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callBack = (OnBoardingStepShowCallBack) getActivity();
            callBack.setOnBoardingProgress(80);
            callBack.disableBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_set_location_new_ipc, container, false);

        // The location view model is scoped to this fragment, while OnboardingViewModel comes from
        // the activity, so the device, SSID and password are shared with the other onboarding
        // screens such as the Wi-Fi list.
        viewModel = ViewModelProviders.of(this).get(SetLocationViewModel.class);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);

        // Read once here; goToComplete later saves the chosen icon against this address.
        macAddress = onboardingViewModel.getCurrentDevice().getMacAddress();
        locationAdapter = new LocationAdapter(this);
        locationAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), 3));
        binding.recyclerView.setAdapter(locationAdapter);
        // Next stays disabled until a built-in item is tapped in onItemClick.
        binding.actionFrame.setEnabled(false);

        binding.setPresenter(this);
        binding.setViewModel(viewModel);

        // Cleared so that next takes the session path unless the flag is set true again before the
        // click.
        onboardingViewModel.setDeviceBindFoundByTdp(false);
        // Observed with this fragment as lifecycle owner; each bind outcome lands in onBindResult.
        onboardingViewModel.getIsBindSend().observe(this, this::onBindResult);

        return binding.getRoot();
    }

    /**
     * Null content is ignored, so an event whose value was already taken by getContentIfNotHandled
     * does nothing. On failure selectedAvatar serves as a retry count: starting from 0, the first
     * two failures show a toast and raise it to 1 and then 2, and the third failure sets
     * wifiSelected and opens the join-failure screen.
     */
    private void onBindResult(Event<Boolean> event) {
        assert event != null;

        Boolean bindSuccess = event.getContentIfNotHandled();
        if (bindSuccess == null) {
            return;
        }

        if (bindSuccess) {
            goToComplete();
        } else {
            if (viewModel.selectedAvatar.get() == 2) {
                onboardingViewModel.wifiSelected.set(true);
                callBack.navigateTo("onBoarding.JoinNetworkFailFragment", null);
            } else {
                CustomToast.makeToastFromResource(getContext(), R.string.onboarding_new_ipc_failed_to_join, Toast.LENGTH_SHORT).show();
                viewModel.selectedAvatar.set(viewModel.selectedAvatar.get() + 1);
                // Clears the spinner that onClick started, so the user can press next for another
                // try.
                binding.loadingView.stopLoading();
            }
        }
    }

    /**
     * Runs on every return to the screen, so next stays off until onItemClick, a delete or the
     * edit menu enables it again, even if an item was selected before the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadLocations();
        startRefreshTimer();
        binding.actionFrame.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran; otherwise discovery is restarted because onClick stops
        // it.
        if (onboardingViewModel != null) {
            onboardingViewModel.startDiscover();
        }
    }

    private void loadLocations() {
        // The file list is delivered to showLocations as a callback, not as a return value.
        FileUtils.getCustomizedFiles(this::showLocations);
    }

    /**
     * An empty list leaves the adapter untouched and hides the edit menu; a non-empty one adds the
     * files and shows the menu with menuItemClickListener.
     */
    private void showLocations(List<FileUtils.FileInfo> locations) {
        if (locations.size() > 0) {
            locationAdapter.addCustomFiles(locations);
            if (callBack != null) {
                callBack.setToolbarMenu(true, menuItemClickListener);
            }
        } else if (callBack != null) {
            callBack.setToolbarMenu(false, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the next button is handled; the spinner runs until goToComplete or a failed bind
        // stops it.
        if (v.getId() == R.id.fragment_set_location_next_layout) {
            binding.loadingView.startLoading();
            if (onboardingViewModel.isDeviceBindFoundByTdp()) {
                goToComplete();
            } else {
                // Discovery is started, a session opened on the current device, found devices
                // cleared and discovery stopped, in that order; the result comes back through the
                // bind event observed in onCreateView.
                onboardingViewModel.startDiscover();
                onboardingViewModel.connectSession(onboardingViewModel.getCurrentDevice());
                onboardingViewModel.foundDevices.clear();
                onboardingViewModel.stopDiscover();
            }
        }
    }

    /**
     * Builds a bundle of Customized_Flag, LocationName and, for custom icons only,
     * Customized_FilePath, then navigates to the completion step. saveDeviceAvatar gets true for a
     * built-in icon and false for a custom one, and both branches store the name as the current
     * location in the shared view model.
     */
    private void goToComplete() {
        binding.errorBar.hide();
        binding.loadingView.stopLoading();
        // Uses whatever position the adapter currently reports as selected.
        int position = locationAdapter.getSelectedPosition();
        Bundle bundle = new Bundle();
        boolean isCustomized = locationAdapter.isCustomPosition(position);
        bundle.putBoolean("Customized_Flag", isCustomized);
        if (isCustomized) {
            String name = locationAdapter.getItemName(position);
            viewModel.saveDeviceAvatar(macAddress,false, name);
            onboardingViewModel.setCurrentLocationName(name);
            bundle.putString("LocationName", name);
            bundle.putString("Customized_FilePath", locationAdapter.getItemPath(position));
        } else {
            viewModel.saveDeviceAvatar(macAddress, true, locationAdapter.getItemName(position));
            onboardingViewModel.setCurrentLocationName(locationAdapter.getItemName(position));
            bundle.putString("LocationName", locationAdapter.getItemName(position));
        }
        if (callBack != null) {
            callBack.navigateTo("onBoarding.OnBoardingCompleteFragment", bundle);
        }
    }

    /**
     * Records the tapped position in defaultAvatar. Tapping the customize item opens the customize
     * screen, unless the item at position 4 is already a custom one, in which case the too-many
     * toast is shown; in both customize cases next keeps its state, and any other item enables it.
     */
    @Override
    public void onItemClick(View view, int position) {
        viewModel.defaultAvatar.set(position);
        if (locationAdapter.isCustomizeItem(position)) {
            if (locationAdapter.isCustomPosition(4)) {
                CustomToast.makeToastFromResource(getContext(), R.string.onBoarding_set_location_too_many_customized_icon, Toast.LENGTH_SHORT).show();
            } else {
                callBack.navigateTo("onBoarding.CustomizeIconFragment", null);
            }
        } else {
            binding.actionFrame.setEnabled(true);
        }
    }

    /**
     * Acts only once no custom files remain: it hides the edit menu, leaves edit mode and enables
     * next only if the adapter still reports a selection at 0 or above. Deletes that leave custom
     * files change nothing here.
     */
    @Override
    public void onDeleteClick(int position) {
        if (!locationAdapter.hasCustomFiles()) {
            if (callBack != null) {
                callBack.setToolbarMenu(false, null);
            }
            locationAdapter.setEditMode(false);
            binding.actionFrame.setEnabled(locationAdapter.getSelectedPosition() >= 0);
        }
    }

    /**
     * A new timer is built on each resume and tied to this fragment's lifecycle through
     * observeLifecycle.
     */
    private void startRefreshTimer() {
        refreshTimer = new AutoRefreshTimer(0L, 3000L, this);
        refreshTimer.observeLifecycle(this);
    }

    /**
     * 手机未连接到所选 Wi-Fi 时重新连接
     */
    @Override
    public void refresh() {
        OnboardingViewModel vm = onboardingViewModel;
        if (!vm.isSsidConnected(vm.chosenSsid.get())) {
            viewModel.connectWifi(vm.chosenSsid.get(), vm.password.get());
        }
    }

    /**
     * For the edit item it toggles edit mode and sets the icon for the mode being entered: the
     * done icon when editing starts, the edit icon when it ends. For any item it then enables next
     * only outside edit mode with a selection, and reports the click as consumed.
     */
    public Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.menu_location_edit) {
                if (locationAdapter.isEditMode()) {
                    item.setIcon(R.drawable.fragment_set_location_edit_avatar);
                } else {
                    item.setIcon(R.drawable.fragment_set_location_edit_avatar_done);
                }
                locationAdapter.setEditMode(!locationAdapter.isEditMode());
            }
            binding.actionFrame.setEnabled(!locationAdapter.isEditMode()
                    && locationAdapter.getSelectedPosition() >= 0);
            return true;
        }
    };
}
