/*
 * Wraps one id string, which Gson writes under "id".
 */
package com.jaltatia.cameranetwork.model

data class CloudTerraceId(val id: String?)
