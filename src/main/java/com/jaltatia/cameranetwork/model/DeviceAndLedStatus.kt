/*
 * The device identity and the LED config section of one reply; a null result makes both null.
 */
package com.jaltatia.cameranetwork.model

data class DeviceAndLedStatus(val cameraInfo: CameraInfo?, val ledStatus: LedStatus?) {
    companion object : UnwrapFromResponse<DeviceAndLedStatus> {
        override fun fromResponse(response: Response<Wrappers>): DeviceAndLedStatus = DeviceAndLedStatus(
            response.result?.let { CameraInfo(it) },
            Model.typeCast(response.result, Module.LED, Section.CONFIG) as LedStatus?
        )
    }
}
