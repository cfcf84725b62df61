/*
 * Sends a set-password request for one device and reports the outcome to the attached SetPwdView.
 * changePassword builds the request, wraps it with the user and device context, and sends it
 * through the handler DeviceFactory resolves for that device. Success calls onPasswordChanged with
 * the new password; failure and error both call showError.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.setPwd;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.SetDevicePwdRequest;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {
    void changePassword(DeviceContext device, final String password) {
        SetDevicePwdRequest request = new SetDevicePwdRequest();
        // The request always carries the fixed user name and old password shown here; passwords go
        // out Base64-encoded.
        request.setUsername("admin");
        request.setOldPassword(Utils.encodeBase64String("admin"));
        request.setNewPassword(Utils.encodeBase64String(password));
        IOTContextImpl mIOTContext = new IOTContextImpl(AppContext.getUserContext(), device);
        IOTRequest iotRequest = new IOTRequest(mIOTContext, request);
        DeviceFactory.resolve(null, mIOTContext.getDeviceContext())
                .invoke(iotRequest, new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        // The reply can arrive after the dialog is closed, so the view is called
                        // only while it is still attached.
                        if (isViewAttached()) {
                            getView().onPasswordChanged(password);
                        }
                    }

                    @Override
                    public void onFailure(IOTResponse response) {
                        if (response != null && response.getErrorCode() != null) {
                            int errorCode = response.getErrorCode();
                        }
                        if (isViewAttached()) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        if (isViewAttached()) {
                            getView().showError();
                        }
                    }
                });
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }
}
