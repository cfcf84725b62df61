/*
 * Maps the integer error codes passed to EditProfileActivity.showError to string resources for its
 * error bar.
 */
package com.jaltatia.decosmart.feature.editProfile;

import com.jaltatia.decosmart.R;

class EditProfileErrorMapper {

    static int getErrorMessageResId(int errCode) {
        // Five listed codes each select a specific message.
        switch (errCode) {
            case -20616:
                return R.string.edit_profile_error_invalid_password;
            case -20615:
                return R.string.log_in_error_invalid_password;
            case -20601:
                return R.string.edit_profile_error_wrong_password;
            case -20600:
                return R.string.edit_profile_error_account_not_found;
            case -20200:
                return R.string.edit_profile_wrong_email;
            // Any other code, including zero and positive values, falls back to the
            // username-format message.
            default:
                return R.string.edit_profile_wrong_username_format;
        }

    }
}
