package com.jaltatia.decosmart.feature.login.verifyEmail;

import com.jaltatia.decosmart.R;

public class VerifyEmailError {

    // Maps a cloud error code to the message resource shown to the user.
    public static int getErrorMessageRes(int errorCode) {
        switch (errorCode) {
            case -20600:
                return R.string.log_in_error_account_not_found;
            case -20623:
                return R.string.log_in_account_activated;
            case -20200:
                return R.string.log_in_error_invalid_email;
            // Any other code, zero included, falls back to the generic network error message.
            default:
                return R.string.network_error_msg;
        }
    }
}
