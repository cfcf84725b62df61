/*
 * Maps a record-plan Response to its toString text, for use as an RxJava Function in a map step.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.RecordPlanInfo
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object RecordPlanResponseToString : Function<Response<RecordPlanInfo>, String> {
    override fun apply(t: Response<RecordPlanInfo>): String {
        return t.toString()
    }
}
