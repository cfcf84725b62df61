/*
 * Maps a reset-email error code from the server to a string resource. Two codes get their own
 * message, and every other code falls back to a generic not-sent message.
 */
package com.jaltatia.decosmart.feature.forgetPassword;

import com.jaltatia.decosmart.R;

public class ForgetPasswordError {
    public static int getErrorMessageRes(int errorCode) {
        switch (errorCode) {
            case -20600:
                return R.string.forget_password_email_not_found;
            case -20200:
                return R.string.forget_password_invalid_email;
            default:
                return R.string.forget_password_email_not_sent;
        }
    }
}
