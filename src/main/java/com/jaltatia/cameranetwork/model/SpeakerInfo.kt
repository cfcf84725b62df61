/*
 * The SPEAKER section of a reply is read into this; volume stays text.
 */
package com.jaltatia.cameranetwork.model

data class SpeakerInfo(val volume: String?)
