/*
 * Maps a response with an Any payload to its toString text, as a stateless RxJava function.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object UntypedResponseString4 : Function<Response<Any>, String> {
    override fun apply(it: Response<Any>): String = it.toString()
}
