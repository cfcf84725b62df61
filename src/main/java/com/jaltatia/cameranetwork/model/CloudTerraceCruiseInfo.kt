/*
 * A single coordinate string, which Gson writes under "coord".
 */
package com.jaltatia.cameranetwork.model

data class CloudTerraceCruiseInfo(val coord: String?)
