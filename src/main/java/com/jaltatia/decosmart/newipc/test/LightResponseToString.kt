/*
 * Maps a Light Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Light
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object LightResponseToString : Function<Response<Light>, String> {
    override fun apply(t: Response<Light>): String {
        return t.toString()
    }
}
