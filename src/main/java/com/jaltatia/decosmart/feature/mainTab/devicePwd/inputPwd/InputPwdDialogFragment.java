/*
 * Shows a dialog that asks for a camera's device password and checks it by logging in to the
 * device. setupViews reads the MAC address from the arguments and looks up the cached device
 * context, so the submit and reset handlers only work after it has run. Typing clears any error
 * and enables submit once the field is non-empty. On submit, the length and characters are
 * checked, then the presenter attempts the login and calls back onPwdVerified or onPwdIncorrect.
 * The reset link opens ResetDeviceDialogFragment for the same device.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.inputPwd;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.device.DeviceManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPMvpDialogFragment;
import com.jaltatia.decosmart.feature.mainTab.devicePwd.resetDevice.ResetDeviceDialogFragment;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.multiOperationEditText.TextChangedListener;

public class InputPwdDialogFragment extends TPMvpDialogFragment<InputPwdView, InputPwdPresenter> implements InputPwdView {
    @BindView(R.id.device_pwd_input_layout)
    MultiOperationInputLayout devicePwdLayout;
    @BindView(R.id.submit_action)
    TextView submitTextView;

    private DeviceContextImpl deviceContext;
    private PwdChangedListener pwdChangedListener;
    /**
     * Runs on every edit, so an error from an earlier failed attempt disappears as soon as the
     * user changes the text.
     */
    private TextChangedListener textChangedListener = new TextChangedListener() {

        @Override
        public void afterTextChanged(MultiOperationInputLayout multiOperationInputLayout, Editable editable) {
            // Undoes the flag that onPwdIncorrect sets, so the field leaves its error state rather
            // than keeping it with an empty message.
            multiOperationInputLayout.setShowErrorWithoutErrorText(false);
            multiOperationInputLayout.setError("");
            // Submit stays disabled while the field is empty, so doSubmitPwd never runs on
            // zero-length input from the button.
            submitTextView.setEnabled(devicePwdLayout.getText().length() > 0);
        }

        @Override
        public void beforeTextChanged(MultiOperationInputLayout multiOperationInputLayout, CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(MultiOperationInputLayout multiOperationInputLayout, CharSequence charSequence, int start, int before, int count) {
        }
    };

    @Override
    public InputPwdPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input_pwd, container);
    }

    @Override
    protected void setupViews() {
        // The key must match the one the caller wrote; doResetCamera writes the same key when it
        // opens the reset dialog.
        String macAddress = getArguments().getString("camera_mac_address");
        DeviceCacheManagerImpl cacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        deviceContext = cacheManager.getDevice(macAddress);
    }

    @Override
    protected void initData() {
        devicePwdLayout.addTextChangedListener(textChangedListener);
    }

    public InputPwdPresenter newPresenter() {
        return new InputPwdPresenter();
    }

    @OnClick(R.id.reset_action)
    void doResetCamera() {
        ResetDeviceDialogFragment fragment = new ResetDeviceDialogFragment();
        Bundle bundle = new Bundle();
        // Passes the MAC address under the same argument key so the reset dialog's setupViews
        // finds the same cached device.
        bundle.putString("camera_mac_address", deviceContext.getMacAddress());
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        // Uses the child fragment manager, so the reset dialog is nested under this dialog.
        fragment.show(getChildFragmentManager(), "mainTab.ResetDeviceDialogFragment");
    }

    @OnClick(R.id.submit_action)
    void doSubmitPwd() {
        hideSoftInput(devicePwdLayout);
        String text = devicePwdLayout.getText();
        // The bounds are inclusive: 4 or 21 characters show the length error, while 5 through 20
        // go on to the charset check. The length is checked first, so a short string with bad
        // characters gets only the length message.
        if (text.length() >= 5 && text.length() <= 20) {
            if (!SystemTools.isValidPasswordCharset(text)) {
                devicePwdLayout.setError(getString(R.string.device_pwd_allow_char));
                return;
            }
            // The result arrives asynchronously through onPwdVerified or onPwdIncorrect.
            presenter.loginDevice(deviceContext, text);
        } else {
            devicePwdLayout.setError(getString(R.string.device_pwd_length_incorrect));
        }
    }
    //----------------------------------------------------
    //  InputPwdView
    //----------------------------------------------------

    @Override
    public void onPwdVerified(String password) {
        // The order is: store the password for this device, then notify the listener, then close
        // the dialog.
        DeviceManager.updateDevice(deviceContext.getMacAddress(), password);

        if (pwdChangedListener != null) {
            pwdChangedListener.onPwdChanged();
        }

        dismiss();
    }

    @Override
    public void onPwdIncorrect() {
        // Puts the field into error state; the next edit clears it through afterTextChanged.
        devicePwdLayout.setShowErrorWithoutErrorText(true);
        devicePwdLayout.setError(getString(R.string.device_pwd_incorrect));
    }

    /**
     * Optional; if it is never set, a verified password is still stored but no one is notified.
     */
    public void setOnPwdChangedListener(PwdChangedListener listener) {
        pwdChangedListener = listener;
    }

    public interface PwdChangedListener {
        void onPwdChanged();
    }
}
