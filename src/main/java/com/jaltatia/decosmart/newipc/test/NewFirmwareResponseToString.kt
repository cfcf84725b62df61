/*
 * Maps a NewFirmware Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.NewFirmware
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object NewFirmwareResponseToString : Function<Response<NewFirmware>, String> {
    override fun apply(t: Response<NewFirmware>): String {
        return t.toString()
    }
}
