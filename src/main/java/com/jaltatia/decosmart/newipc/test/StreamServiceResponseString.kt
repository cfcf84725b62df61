/*
 * Stream-service response mapper that returns the response's toString text. It holds no state, so
 * one instance serves all callers.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.model.StreamService

import io.reactivex.functions.Function

internal object StreamServiceResponseString : Function<Response<StreamService>, String> {
    override fun apply(it: Response<StreamService>): String = it.toString()
}
