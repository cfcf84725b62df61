/*
 * Callback the password dialog fires once a change succeeds, after the dialog has dismissed
 * itself.
 */
package com.jaltatia.decosmart.feature.editProfile.editPassword;

public interface EditPasswordListener{
    void onEditPasswordSuccess();
}
