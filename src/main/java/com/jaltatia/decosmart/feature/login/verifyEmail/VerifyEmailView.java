/*
 * Outcomes the presenter reports back to the dialog after a resend request.
 */
package com.jaltatia.decosmart.feature.login.verifyEmail;

import com.jaltatia.decosmart.feature.base.BaseView;

interface VerifyEmailView extends BaseView {
    void onEmailSent();
    void onNetworkError();
    void showError(int errorCode);
}
