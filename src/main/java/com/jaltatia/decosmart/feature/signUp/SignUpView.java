/*
 * Callbacks through which SignUpPresenter reports error codes, loading start and successful
 * registration to the screen.
 */
package com.jaltatia.decosmart.feature.signUp;

import com.jaltatia.decosmart.feature.base.BaseView;

public interface SignUpView extends BaseView {
    /**
     * 请求的错误码返回
     *
     * @param statusCode 状态码
     */
    void showError(int statusCode);

    void onSignUpSuccess();

    void showLoading();
}
