package com.jaltatia.cameranetwork.model

/**
 * The newest firmware the cloud offers; the names are the wire names.
 */
data class LastestFirmwareInfo(
    val version: String?,
    val release_log: String?,
    val type: String?
)
