package com.jaltatia.decosmart.feature.login;

import com.jaltatia.decosmart.feature.base.BaseView;

/**
 * Callbacks from LoginPresenter. showError receives a login error code.
 */
public interface LoginView extends BaseView {
    void showLoading();

    void showError(int errorCode);

    void onLoginSuccess();

    void showNetworkError();
}
