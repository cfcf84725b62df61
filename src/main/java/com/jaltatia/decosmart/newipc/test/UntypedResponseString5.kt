/*
 * Converts a response with an Any payload into the string its toString returns, without keeping
 * any state.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object UntypedResponseString5 : Function<Response<Any>, String> {
    override fun apply(it: Response<Any>): String = it.toString()
}
