/*
 * Maps a response with an Any payload to its toString text, in the same way as the other untyped
 * mappers.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object UntypedResponseString2 : Function<Response<Any>, String> {
    override fun apply(it: Response<Any>): String = it.toString()
}
