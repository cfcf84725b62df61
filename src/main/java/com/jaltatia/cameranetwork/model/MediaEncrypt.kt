/*
 * The media encryption section's enabled flag, kept as raw text.
 */
package com.jaltatia.cameranetwork.model

data class MediaEncrypt(val enabled: String?)
