/*
 * The LED config section: its enabled flag as raw text.
 */
package com.jaltatia.cameranetwork.model

data class LedStatus(val enabled: String?)
