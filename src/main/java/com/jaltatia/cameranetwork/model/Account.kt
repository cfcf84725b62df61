package com.jaltatia.cameranetwork.model

/**
 * A camera account; hashed tells that the password is already digested.
 */
data class Account(
    val username: String?,
    val password: String?,
    val hashed: Boolean
)
