package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * A user name with a password; a password change also carries the old one.
 */
data class AccountInfo @JvmOverloads constructor(
    val username: String?,
    val password: String?,
    @SerializedName("old_password")
    val oldPassword: String? = null
) {
    constructor(account: Account, newPassword: String?) : this(account.username, newPassword, account.password)
}
