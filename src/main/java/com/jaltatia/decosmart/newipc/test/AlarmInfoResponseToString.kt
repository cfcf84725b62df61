/*
 * Maps an alarm-info Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.AlarmInfo
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object AlarmInfoResponseToString : Function<Response<AlarmInfo>, String> {
    override fun apply(t: Response<AlarmInfo>): String {
        return t.toString()
    }
}
