/*
 * Callbacks the profile presenter uses to show the saved nickname or an error.
 */
package com.jaltatia.decosmart.feature.editProfile;

import com.jaltatia.decosmart.feature.base.BaseView;

interface EditProfileView extends BaseView {
    void showError(int errorCode);

    void showNickname(String nickname);

    void showUnknownError();
}
