/*
 * Maps a Response with any type argument to its toString text, for use as an RxJava Function.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object WildcardResponseToString : Function<Response<*>, String> {
    override fun apply(t: Response<*>): String {
        return t.toString()
    }
}
