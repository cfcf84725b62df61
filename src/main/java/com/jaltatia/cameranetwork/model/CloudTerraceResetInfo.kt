package com.jaltatia.cameranetwork.model

/**
 * The ids of the presets to remove.
 */
class CloudTerraceResetInfo(val id: Array<String>)
