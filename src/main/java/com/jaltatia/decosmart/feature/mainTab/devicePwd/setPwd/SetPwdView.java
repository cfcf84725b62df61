/*
 * Callbacks the presenter uses to report a password-change result.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.setPwd;

import com.jaltatia.decosmart.feature.base.BaseView;

public interface SetPwdView extends BaseView {
    void onPasswordChanged(String device_pwd);
    void showError();
}
