/*
 * Callbacks the presenter uses to move the forgot-password screen through its loading, sent,
 * server-error and network-error states.
 */
package com.jaltatia.decosmart.feature.forgetPassword;

import com.jaltatia.decosmart.feature.base.BaseView;

interface ForgetPasswordView extends BaseView {
    void showLoading();

    void showEmailSent();

    void showError(int errorCode);

    void showNetworkError();
}
