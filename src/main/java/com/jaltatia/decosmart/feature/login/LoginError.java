/*
 * Converts a login error code from LoginPresenter or the server into the string resource shown in
 * the error bar, falling back to a generic login-failed message for any code not listed. The
 * -20200 and -1 codes raised by the presenter's own format checks share the main-info message.
 */
package com.jaltatia.decosmart.feature.login;

import com.jaltatia.decosmart.R;

public class LoginError {
    public static int getErrorStringRes(int errorCode) {
        switch (errorCode) {
            case -20661:
                return R.string.log_int_error_account_locked;
            case -20601:
            case -20615:
            case -20200:
            case -1:
                return R.string.login_error_main_info;
            case -20600:
                return R.string.log_in_error_account_not_found;
            case -20602:
                return R.string.log_in_error_account_not_activated;
            default:
                return R.string.log_in_failed;
        }
    }
}
