/*
 * Logs in to a device with the fixed username "admin" and the Base64-encoded password. The request
 * is wrapped with the user and device contexts, and the handler that DeviceFactory resolves for
 * that device runs it asynchronously. Success reports the plain, unencoded password to the view.
 * Failure and error both report an incorrect password. Each callback checks that the view is still
 * attached first, so a dismissed dialog is not touched.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.inputPwd;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.LoginDeviceRequest;

public class InputPwdPresenter extends BasePresenter<InputPwdView> {

    void loginDevice(final DeviceContext context, final String pwd) {
        LoginDeviceRequest request = new LoginDeviceRequest();
        request.setUsername("admin");
        // Only the request carries the encoded form; the callbacks keep the original pwd.
        request.setPassword(Utils.encodeBase64String(pwd));
        IOTContextImpl iotContext = new IOTContextImpl(AppContext.getUserContext(), context);
        IOTRequest<LoginDeviceRequest> iotRequest = new IOTRequest<>(iotContext, request);

        DeviceFactory.resolve(null, iotContext.getDeviceContext())
                .invoke(iotRequest, new CloudResponseHandler() {

                    @Override
                    public void onSuccess(IOTResponse iotResponse) {
                        if (isViewAttached()) getView().onPwdVerified(pwd);
                    }

                    @Override
                    public void onFailure(IOTResponse iotResponse) {
                        if (isViewAttached()) getView().onPwdIncorrect();
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        // A transport error is shown to the user the same way as a wrong password.
                        if (isViewAttached()) getView().onPwdIncorrect();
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
