package com.jaltatia.cameranetwork.model

/**
 * An access point the camera sees, and the one it is told to join.
 */
data class Wifi(
    val ssid: String?,
    val bssid: String?,
    val auth: Int,
    val encryption: Int,
    val rssi: Int,
    val password: String?
) {
    fun connectWithPassword(password: String?): Wifi = copy(password = password)
}
