/*
 * Maps an alarm-info Response to its toString text, in the same way as AlarmInfoResponseToString.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.AlarmInfo
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object AlarmInfoResponseToString2 : Function<Response<AlarmInfo>, String> {
    override fun apply(t: Response<AlarmInfo>): String {
        return t.toString()
    }
}
