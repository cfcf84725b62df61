package com.jaltatia.decosmart.feature.login;

import com.jaltatia.decosmart.feature.base.BaseView;

/**
 * Callbacks from LoginPresenter. applyEnterAnimation receives a login error code, not an
 * animation.
 */
public interface LoginView extends BaseView {
    void showLoading();

    void applyEnterAnimation(int errorCode);

    void onLoginSuccess();

    void showNetworkError();
}
