/*
 * Maps a motion-detection Response to its toString text, for use as an RxJava Function in a map
 * step.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.MotionDetectionInfo
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object MotionDetectionResponseToString : Function<Response<MotionDetectionInfo>, String> {
    override fun apply(t: Response<MotionDetectionInfo>): String {
        return t.toString()
    }
}
