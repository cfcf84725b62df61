/*
 * Carries the fw_new_notify field of a new firmware notice.
 */
package com.jaltatia.cameranetwork.model

data class NewFirmware(val fw_new_notify: String?)
