/*
 * Takes a response with a payload of any type and returns its toString text.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object GenericResponseString : Function<Response<*>, String> {
    override fun apply(it: Response<*>): String = it.toString()
}
