/*
 * Maps an alarm-plan Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.AlarmPlanInfo
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object AlarmPlanResponseToString : Function<Response<AlarmPlanInfo>, String> {
    override fun apply(t: Response<AlarmPlanInfo>): String {
        return t.toString()
    }
}
