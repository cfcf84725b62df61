/*
 * Callbacks the presenter uses to report the outcome of a password-change request back to the
 * dialog.
 */
package com.jaltatia.decosmart.feature.editProfile.editPassword;

import com.jaltatia.decosmart.feature.base.BaseView;

interface EditPasswordView extends BaseView {
    void onRequestFinished();

    void onPasswordChanged();

    void onPasswordChangeFailed(int errorCode);
}
