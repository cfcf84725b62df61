/*
 * Lets the user set a new password on one device. setupViews reads the device MAC from the
 * fragment arguments and looks the device up in the device cache, so it must run before any
 * submit. doSubmitPwd checks the password locally and hands it to SetPwdPresenter. The presenter
 * answers through SetPwdView: onPasswordChanged stores the password, notifies the optional
 * listener and closes the dialog, while showError shows a generic network error under the input.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.setPwd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.device.DeviceManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPMvpDialogFragment;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class SetPwdDialogFragment extends TPMvpDialogFragment implements SetPwdView {

    @BindView(R.id.device_pwd_input_layout)
    MultiOperationInputLayout devicePwdLayout;

    private DeviceContextImpl device;

    private PwdChangedListener pwdChangedListener;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_set_pwd, container);
    }

    @Override
    protected void setupViews() {
        Bundle bundle = getArguments();
        // The caller must put the MAC under this key; device stays null if the cache has no entry
        // for it.
        String mac = bundle.getString("camera_mac_address");
        device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext())
                .getDevice(mac);
    }

    @Override
    protected void initData() {

    }

    public SetPwdPresenter providePresenter() {
        return new SetPwdPresenter();
    }

    @OnClick(R.id.submit_action)
    void doSubmitPwd() {
        hideSoftInput(devicePwdLayout);
        String pwd = devicePwdLayout.getText();
        // Allowed length is 5 to 20 characters inclusive: "abcd" (4) is rejected, a 20-character
        // password passes.
        int length = pwd.length();
        if (length < 5 || length > 20) {
            devicePwdLayout.setError(getString(R.string.device_pwd_length_incorrect));
            return;
        }
        // Exact, case-sensitive match, so only the literal lowercase value is refused here.
        if ("admin".equals(pwd)) {
            devicePwdLayout.setError(getString(R.string.device_pwd_can_not_admin));
            return;
        }
        if (!SystemTools.isValidPasswordCharset(pwd)) {
            devicePwdLayout.setError(getString(R.string.device_pwd_allow_char));
            return;
        }
        ((SetPwdPresenter) presenter).changePassword(device, pwd);
    }

    @Override
    public void onPasswordChanged(String device_pwd) {
        // The password is saved by MAC through DeviceManager and also set on the cached device
        // object, so both copies agree before the listener runs.
        DeviceManager.updateDevice(device.getMacAddress(), device_pwd);
        device.setPassword(device_pwd);
        if (pwdChangedListener != null) {
            pwdChangedListener.onChanged();
        }
        dismiss();
    }

    @Override
    public void showError() {
        devicePwdLayout.setError(getString(R.string.network_error_unknown));
    }

    public void setOnPwdChangedListener(PwdChangedListener listener) {
        pwdChangedListener = listener;
    }

    public interface PwdChangedListener {
        void onChanged();
    }
}
