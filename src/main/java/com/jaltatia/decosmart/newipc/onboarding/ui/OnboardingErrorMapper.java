/*
 * Maps onboarding error codes to string resources: three specific codes get their own messages,
 * and every other code, including zero, falls back to the upload-failed message.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import com.jaltatia.decosmart.R;

class OnboardingErrorMapper {
    static int getErrorStringRes(int errorCode) {
        switch (errorCode) {
            case -20685:
                return R.string.edit_avatar_avatar_invalid;
            case -2:
                return R.string.onBoarding_name_location_already_exists;
            case -1:
                return R.string.network_error_unknown;
            default:
                return R.string.edit_avatar_upload_failed;
        }
    }
}
