/*
 * Maps a LedStatus Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.LedStatus
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object LedStatusResponseToString : Function<Response<LedStatus>, String> {
    override fun apply(t: Response<LedStatus>): String {
        return t.toString()
    }
}
