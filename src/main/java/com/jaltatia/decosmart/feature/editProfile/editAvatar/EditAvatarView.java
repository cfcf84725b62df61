/*
 * Callbacks the presenter uses to report an avatar upload's outcome to the screen.
 */
package com.jaltatia.decosmart.feature.editProfile.editAvatar;

import com.jaltatia.decosmart.feature.base.BaseView;

interface EditAvatarView extends BaseView {

    void onUploadSuccess ();

    void showError(int error);

}
