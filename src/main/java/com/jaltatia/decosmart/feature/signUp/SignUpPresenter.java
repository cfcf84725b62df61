/*
 * Turns the activity's raw email and password into a registration call. Email checks run first,
 * then password checks; only when both pass does it show loading, derive a nickname from the
 * address and invoke AppServerService. The asynchronous callbacks report back through the view
 * and, on success, send an analytics event with the hashed login token. Every view call is guarded
 * by isViewAttached, so a callback that arrives with no view attached only logs.
 */
package com.jaltatia.decosmart.feature.signUp;

import com.google.gson.JsonObject;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.RegisterRequest;

/**
 * Validates input locally and then sends the registration. Failures reach the view as
 * showError codes, and success as onSignUpSuccess.
 */
public class SignUpPresenter extends BasePresenter<SignUpView> {

    /**
     * Length is checked before format, so a 70-character malformed address reports 1001, not 1000;
     * exactly 64 characters passes the length check.
     */
    private boolean validateEmail(String email) {
        if (email.length() > 64 && isViewAttached()) {
            getView().showError(1001);
            return false;
        }
        if (!SystemTools.isValidEmail(email) && isViewAttached()) {
            getView().showError(1000);
            return false;
        }
        return true;
    }

    private boolean validatePassword(String password) {
        // A failure code from SystemTools is forwarded unchanged so showError can pick the
        // matching message; any other value counts as acceptable.
        int errorCode = SystemTools.validatePassword(password);
        switch (errorCode) {
            case SystemTools.PASSWORD_LENGTH_INVALID:
                if (isViewAttached()) {
                    getView().showError(SystemTools.PASSWORD_LENGTH_INVALID);
                    return false;
                }
                break;

            case SystemTools.PASSWORD_CHARSET_INVALID:
                if (isViewAttached()) {
                    getView().showError(SystemTools.PASSWORD_CHARSET_INVALID);
                    return false;
                }
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    public void signUp(String email, String password) {

        // Stops at the first failure, so the user sees one error at a time.
        if(!validateEmail(email)) {
            return;
        }

        if(!validatePassword(password)) {
            return;
        }

        // The activity hides this loading view again in showError or onSignUpSuccess.
        if(isViewAttached()) {
            getView().showLoading();
        }
        String[] emailParts = email.split("@");
        String nickname = emailParts[0];
        if (nickname.length() > 32){
            nickname = nickname.substring(0,32);
        }
        RegisterRequest request = new RegisterRequest();
        request.setEmail(email);
        request.setPassword(password);
        request.setNickname(nickname.trim());

        AppServerService.getInstance().invoke(IOTRequest.builder().withRequest(request).build(), new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse iotResponse) {
                Log.debug("signUp", "success! " + iotResponse.toString());
                if (isViewAttached()) {
                    // Analytics is sent before the view is notified, and only while a view is
                    // attached.
                    reportSignUpSuccess(AppContext.getLoginToken());
                    getView().onSignUpSuccess();
                }

            }

            @Override
            public void onFailure(IOTResponse iotResponse) {
                Log.debug("signUp", "fail! " + iotResponse.getErrorCode() + iotResponse.getMsg());
                //根据错误码切换要显示的 errorCode
                if(iotResponse.getErrorCode().intValue() == -20621) {
                    if (isViewAttached()) {
                        getView().showError(-20621);
                    }
                }else {
                    if (isViewAttached()) {
                        getView().showError(3002);
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Transport errors also map to 3002.
                Log.debug("signUp", "fail! " + iotResponse.getMsg().toString());
                if (isViewAttached()) {
                    getView().showError(3002);
                }
            }
        });

    }

    private void reportSignUpSuccess(String token){
        JsonObject params = new JsonObject();
        // The login token is hashed with Utils.hashString and sent under the user_email key.
        String encryptToken = Utils.hashString(token);
        params.addProperty("user_email", encryptToken);
        String description = GsonUtils.toJson(params);
        FirebaseAnalyticsUtils.getInstance().sendEvent("account_opt", "sign_succeed", description);
    }


}
