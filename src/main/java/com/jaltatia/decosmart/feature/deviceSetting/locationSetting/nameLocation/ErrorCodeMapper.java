/*
 * Maps error codes to string resources for the naming screen's error bar. -2, which the naming
 * flow uses for a duplicate location name, -20685 and -1 each get their own message, and every
 * other code gets the default message.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.nameLocation;

import com.jaltatia.decosmart.R;

class ErrorCodeMapper {
    static int toErrorMessageRes(int error) {
        switch (error) {
            case -2:
                return R.string.onBoarding_name_location_already_exists;
            case -20685:
                return R.string.edit_avatar_avatar_invalid;
            case -1:
                return R.string.network_error_unknown;
            default:
                return R.string.edit_avatar_upload_failed;
        }
    }
}
