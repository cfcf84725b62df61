/*
 * Callbacks the avatar upload presenter uses to report success, server errors or transport errors.
 */
package com.jaltatia.decosmart.feature.editProfile.cropAvatar;

import com.jaltatia.decosmart.feature.base.BaseView;

interface CropAvatarView extends BaseView {
    void showError(int errorCode);

    void showNetworkError();

    void onAvatarUploaded();
}
