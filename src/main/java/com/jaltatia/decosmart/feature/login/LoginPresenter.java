/*
 * Checks the account name's format locally, sends a LoginRequest through AppServerService, and
 * reports the result to the attached LoginView. On success it stores the account, password, token
 * and profile fields in AppContext, signals DeviceModeConfigManager, and sends an analytics event
 * before calling onLoginSuccess. Every call to the view is guarded by isViewAttached, because the
 * response can arrive after the view has detached.
 */
package com.jaltatia.decosmart.feature.login;

import com.google.gson.JsonObject;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.mode.config.manage.DeviceModeConfigManager;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.LoginRequest;
import com.jaltatia.tplink.appserver.impl.LoginResponse;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * An account containing "@" is checked as an email and rejected with -20200; any other account
     * is checked as a name and rejected with -1. LoginError maps both codes to the same main-info
     * message.
     */
    void login(final String accountName, final String password) {

        if(accountName.contains("@")){
            if (!SystemTools.isValidEmail(accountName) && isViewAttached()) {
                getView().showError(-20200);
                return;
            }
        }else {
            if (!SystemTools.isValidName(accountName)) {
                if (isViewAttached()) {
                    getView().showError(-1);
                }
                return;
            }
        }

        if (isViewAttached()) {
            getView().showLoading();
        }

        // The request carries the app name and terminal id from AppContext together with the
        // credentials; the account name goes in the email field even when it is a plain name.
        LoginRequest request = new LoginRequest();
        request.setEmail(accountName);
        request.setPassword(password);
        request.setAppType(AppContext.getAppName());
        request.setTerminalId(AppContext.getAppTerminalID());
        AppServerService.getInstance()
                .invoke(IOTRequest.builder().withRequest(request).build(), new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        // The email stored as current and saved account comes from the response,
                        // not from what was typed, so the next screen shows the server's form of
                        // it.
                        LoginResponse loginResponse = (LoginResponse) response.getData();
                        AppContext.setCurrentLoginAccount(loginResponse.getEmail());
                        AppContext.setSavedLoginAccount(loginResponse.getEmail());
                        AppContext.setLoginPassword(password);
                        AppContext.setLoginToken(loginResponse.getToken());
                        AppContext.setLoginNickName(loginResponse.getNickname());
                        AppContext.setLoginRegTime(loginResponse.getRegTime());
                        AppContext.setAccountAvatarUrl(loginResponse.getAvatarUrl());

                        // Called after the new login data is in AppContext and before the view is
                        // told the login succeeded.
                        DeviceModeConfigManager.getInstance().notifyDiskCacheSave();

                        trackLoginSucceed(loginResponse.getEmail());
                        if (isViewAttached()) {
                            getView().onLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IOTResponse response) {
                        // onFailure passes the server's error code to showError, while onError
                        // shows only the generic network message.
                        if (isViewAttached()) {
                            getView().showError(response.getErrorCode());
                        }
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        if (isViewAttached()) {
                            getView().showNetworkError();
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

    /**
     * Sends "login_succeed" with the server-returned email passed through Utils.hashString.
     */
    private void trackLoginSucceed(String email) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_email", Utils.hashString(email));
        String param = GsonUtils.toJson(jsonObject);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "login_succeed", param);
    }
}
