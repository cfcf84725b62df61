/*
 * Builds a cloud password-change request from the account email and both passwords and sends it
 * through the app server service with the current user context. Each response outcome maps to one
 * view method: success to onPasswordChanged, a server rejection to onPasswordChangeFailed with its
 * error code, and an error to onRequestFinished. Each callback first checks that the view is still
 * attached and does nothing otherwise.
 */
package com.jaltatia.decosmart.feature.editProfile.editPassword;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.ModifyCloudPasswordRequest;

class EditPasswordPresenter extends BasePresenter<EditPasswordView> {
    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    void changePassword(String email, String oldPassword, String newPassword) {
        ModifyCloudPasswordRequest modifyCloudPasswordRequest = new ModifyCloudPasswordRequest();
        modifyCloudPasswordRequest.setEmail(email);
        modifyCloudPasswordRequest.setOldPassword(oldPassword);
        modifyCloudPasswordRequest.setNewPassword(newPassword);

        // This request carries the logged-in user's context from AppContext, which the reset-email
        // request does not.
        AppServerService.getInstance().invoke(
                IOTRequest.builder()
                        .withRequest(modifyCloudPasswordRequest)
                        .withUserContext(AppContext.getUserContext())
                        .build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse iotResponse) {
                        if (isViewAttached()) {
                            getView().onPasswordChanged();
                        }
                    }

                    @Override
                    public void onFailure(IOTResponse iotResponse) {
                        if (isViewAttached()) {
                            // The error code is passed on unchanged. The fragment decides which
                            // codes get a message.
                            getView().onPasswordChangeFailed(iotResponse.getErrorCode());
                        }
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        if (isViewAttached()) {
                            // Only the UI reset is requested here. No error code is available to
                            // the view on this path.
                            getView().onRequestFinished();
                        }
                    }
                }
        );
    }
}
