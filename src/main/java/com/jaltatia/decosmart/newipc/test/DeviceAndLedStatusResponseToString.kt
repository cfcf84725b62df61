/*
 * Maps a Response carrying a DeviceAndLedStatus to its toString text, for use as an RxJava
 * Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.DeviceAndLedStatus
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object DeviceAndLedStatusResponseToString : Function<Response<DeviceAndLedStatus>, String> {
    override fun apply(t: Response<DeviceAndLedStatus>): String {
        return t.toString()
    }
}
