package com.jaltatia.cameranetwork.business.model

/**
 * Kinds of recording: name is the type a playback item reports, value the code a playback asks for.
 */
enum class PlayBackEventType(val value: Int) {
    TYPE_TIMING(1),
    TYPE_MOTION(2);

    fun getName(): String = value.toString()
}
