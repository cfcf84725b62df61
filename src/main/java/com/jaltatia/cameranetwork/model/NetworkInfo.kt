/*
 * The network name the camera reports, with its signal strength.
 */
package com.jaltatia.cameranetwork.model

data class NetworkInfo(val ssid: String?, val rssi: Int)
