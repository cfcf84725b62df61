/*
 * The lens mask's enabled flag, kept as raw text.
 */
package com.jaltatia.cameranetwork.model

data class LensMaskInfo(val enabled: String?)
