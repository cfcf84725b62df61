/*
 * Callbacks through which the presenter reports the outcome of a device login to the dialog.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.inputPwd;

import com.jaltatia.decosmart.feature.base.BaseView;

public interface InputPwdView extends BaseView {
    void onPwdVerified(String password);

    void onPwdIncorrect();
}
