/*
 * Sends an account update carrying the login email and a new nickname to the app server, and
 * reports the outcome to an attached EditProfileView. On success the nickname is saved app-wide
 * first, and the screen is updated only if a view is still attached, so a screen closed
 * mid-request gets no calls.
 */
package com.jaltatia.decosmart.feature.editProfile;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.UpdateAccountInfoRequest;

class EditProfilePresenter extends BasePresenter<EditProfileView> {
    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    /**
     * Builds the request with the current user context. The call returns at once, and the result
     * arrives later through the handler below.
     */
    void updateAccountInfo(String loginEmail, final String nickname) {
        UpdateAccountInfoRequest updateAccountInfoRequest = new UpdateAccountInfoRequest();
        updateAccountInfoRequest.setEmail(loginEmail);
        updateAccountInfoRequest.setNickname(nickname);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(updateAccountInfoRequest)
                .withUserContext(AppContext.getUserContext())
                .build();
        AppServerService.getInstance().invoke(iotRequest, new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse iotResponse) {
                // Stored before the attach check so the new nickname is kept even when the screen
                // has already closed.
                AppContext.setLoginNickName(nickname);
                if (!isViewAttached()) return;
                getView().showNickname(nickname);
            }

            @Override
            public void onFailure(IOTResponse iotResponse) {
                if (!isViewAttached()) return;
                // A rejected update passes the server error code on. Transport errors go to
                // showUnknownError instead.
                getView().showError(iotResponse.getErrorCode());
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (!isViewAttached()) return;
                getView().showUnknownError();
            }
        });
    }
}
