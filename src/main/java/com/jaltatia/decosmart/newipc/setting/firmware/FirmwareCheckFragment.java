/*
 * Shows the device's firmware version and lets the user ask for an update check. On creation it
 * binds a FirmwareCheckViewModel to the layout and has it load version text for the MAC held by
 * the host activity. Tapping the check view runs the view model's check off the main thread,
 * stores the result in FirmwareManager, and switches the activity to its upgrade page when a
 * version comes back. Subscriptions sit in a CompositeDisposable cleared with the view.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.databinding.FragmentFirmwareCheckBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.widget.customToast.CustomToast;

public class FirmwareCheckFragment extends BaseFragment implements View.OnClickListener {

    private FragmentFirmwareCheckBinding binding;

    private FirmwareCheckViewModel viewModel;

    private FirmwareUpdateNewIpcActivity activity;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to FirmwareUpdateNewIpcActivity, and any other host throws
        // ClassCastException here. onCreateView reads getMac from this field, so it depends on
        // onAttach having run first, which the fragment lifecycle provides.
        activity = (FirmwareUpdateNewIpcActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_check, container, false);
        viewModel = ViewModelProviders.of(this).get(FirmwareCheckViewModel.class);
        binding.setViewmodel(viewModel);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.setCallback(this);

        viewModel.loadVersionInfo(activity.getMac());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the container can take new subscriptions if the view is
        // created again. A check still in flight is cancelled, and its doFinally still resets
        // loading.
        disposables.clear();
        super.onDestroyView();
    }

    private void onNavigationClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.fw_update_tv) {
            // Set before subscribing so the spinner shows at once; doFinally clears it after
            // success, error or disposal.
            viewModel.loading.set(true);
            disposables.add(viewModel.checkFirmwareUpdate()
                                   .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                   .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                   .doFinally(this::resetLoading)
                                   .subscribe(this::onCheckSuccess, this::onCheckFailed));
        }
    }

    private void resetLoading() {
        viewModel.loading.set(false);
    }

    private void onCheckSuccess(LastestFirmwareInfo info) {
        Log.debug("FirmwareManager", "Firmware CheckFragment CheckSuccess");
        FirmwareManager.getInstance().updateFirmwareInfo(viewModel.mac, info);
        // The page changes only when the check returned a version; a null version leaves the check
        // page in place.
        if(info.getVersion() != null) {
            ((FirmwareUpdateNewIpcActivity)getActivity()).setFragment(1);
        }
    }

    private void onCheckFailed(Throwable throwable) {
        Log.debug("FirmwareManager", "Firmware CheckFragment CheckSuccessFail");
        // A toast appears only for a CameraException whose code is not -51219. Other throwable
        // types and that code are only logged.
        if(throwable instanceof CameraException && ((CameraException)throwable).getErrorCode() != -51219) {
            CustomToast.makeToast(getActivity(), getString(R.string.general_failed), Toast.LENGTH_SHORT).show();
        }
        throwable.printStackTrace();
    }

}
