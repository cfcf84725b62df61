/*
 * Maps a Response typed with Any to its toString text, for use as an RxJava Function.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object GenericResponseToString15 : Function<Response<Any>, String> {
    override fun apply(t: Response<Any>): String {
        return t.toString()
    }
}
