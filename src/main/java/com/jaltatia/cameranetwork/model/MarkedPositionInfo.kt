package com.jaltatia.cameranetwork.model

/**
 * A preset as the app shows it: its picture is a saved file or a fresh screenshot.
 */
data class MarkedPositionInfo(
    val id: Int,
    val name: String?,
    val readOnly: Int,
    val x: Double,
    val y: Double,
    val fileOrBitmap: Any?
)
