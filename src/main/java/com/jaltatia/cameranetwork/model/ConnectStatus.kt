/*
 * One integer status, read or written by Gson under "status".
 */
package com.jaltatia.cameranetwork.model

data class ConnectStatus(val status: Int)
