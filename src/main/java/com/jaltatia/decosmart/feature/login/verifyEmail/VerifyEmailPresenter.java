/*
 * Sends a resend-registration-email request for the given address through the shared
 * AppServerService. Success becomes onEmailSent, a server-side failure becomes showError with the
 * response's error code, and an error becomes onNetworkError. Each callback first checks
 * isViewAttached, because the response can arrive after the dialog has gone.
 */
package com.jaltatia.decosmart.feature.login.verifyEmail;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.ResendRegEmailRequest;

class VerifyEmailPresenter extends BasePresenter<VerifyEmailView> {

    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    void sendVerifyEmail(String mail) {
        ResendRegEmailRequest request = new ResendRegEmailRequest();
        request.setEmail(mail);
        AppServerService.getInstance().invoke(IOTRequest.builder().withRequest(request).build(), new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse response) {
                if (isViewAttached()) {
                    getView().onEmailSent();
                }
            }

            @Override
            public void onFailure(IOTResponse response) {
                if (isViewAttached()) {
                    // The code is mapped to a message by VerifyEmailError in the dialog.
                    getView().showError(response.getErrorCode());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                if (isViewAttached()) {
                    getView().onNetworkError();
                }
            }
        });
    }
}
