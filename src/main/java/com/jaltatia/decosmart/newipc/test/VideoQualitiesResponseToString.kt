/*
 * Maps a VideoQualities Response to its toString text, for use as an RxJava Function in a map
 * step.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.model.VideoQualities
import io.reactivex.functions.Function

object VideoQualitiesResponseToString : Function<Response<VideoQualities>, String> {
    override fun apply(t: Response<VideoQualities>): String {
        return t.toString()
    }
}
