package com.jaltatia.cameranetwork.model

/**
 * A day with recordings, as yyyyMMdd.
 */
data class YearlyPlaybackItem(val date: String?)
