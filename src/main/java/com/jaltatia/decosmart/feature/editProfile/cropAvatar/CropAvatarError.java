/*
 * Maps an upload error code to a string resource: only -20685 gets the invalid-avatar text, and
 * every other code gets the upload-failed text.
 */
package com.jaltatia.decosmart.feature.editProfile.cropAvatar;

import com.jaltatia.decosmart.R;

public class CropAvatarError {
    static int getErrorMessageRes(int errorCode) {
        switch (errorCode) {
            case -20685:
                return R.string.edit_avatar_avatar_invalid;
            default:
                return R.string.edit_avatar_upload_failed;
        }
    }
}
