package com.jaltatia.cameranetwork.model

/**
 * Where and how a camera is reached: locally at url, or through the cloud at url with the user's
 * token.
 */
data class CameraServerContext(
    val isLocalOnline: Boolean,
    val isRemoteOnline: Boolean,
    val id: String?,
    val mac: String?,
    val url: String?,
    val model: String?,
    val token: String?
)
