/*
 * Firmware upgrade states; UPDATE_ENABLE is the only one defined.
 */
package com.jaltatia.cameranetwork.model

enum class FirmwareUpgradeStatus {
    UPDATE_ENABLE
}
