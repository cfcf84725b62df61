/*
 * Requests a password-reset email for an address, tagged with the device's default locale, through
 * the app server service. It shows loading before sending and then maps each outcome to one view
 * method: success to showEmailSent, a server rejection to showError with its code, and an error to
 * showNetworkError. Each step first checks that the view is attached and skips the UI update
 * otherwise.
 */
package com.jaltatia.decosmart.feature.forgetPassword;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.decosmart.common.utils.LocaleHelper;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetResetPasswordEmailRequest;

import java.util.Locale;

class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    void requestResetEmail(String email) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        GetResetPasswordEmailRequest request = new GetResetPasswordEmailRequest();
        request.setEmail(email);
        // The default locale is formatted by LocaleHelper.formatLocale before it is set on the
        // request.
        request.setLocale(LocaleHelper.formatLocale(Locale.getDefault()));

        AppServerService.getInstance().invoke(
                IOTRequest.builder().withRequest(request).build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse iotResponse) {
                        if (isViewAttached()) {
                            getView().showEmailSent();
                        }
                    }

                    @Override
                    public void onFailure(IOTResponse iotResponse) {
                        if (isViewAttached()) {
                            int errorCode = iotResponse.getErrorCode();
                            getView().showError(errorCode);
                        }
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        if (isViewAttached()) {
                            getView().showNetworkError();
                        }
                    }
                }
        );
    }
}
