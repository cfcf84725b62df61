/*
 * Maps a Timezone Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.model.Timezone
import io.reactivex.functions.Function

object TimezoneResponseToString : Function<Response<Timezone>, String> {
    override fun apply(t: Response<Timezone>): String {
        return t.toString()
    }
}
