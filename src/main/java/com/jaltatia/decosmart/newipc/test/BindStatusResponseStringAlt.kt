/*
 * Does the same conversion as the other bound-status mapper: a stateless RxJava function that
 * returns the response's toString text.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.BindStatus
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object BindStatusResponseStringAlt : Function<Response<BindStatus>, String> {
    override fun apply(it: Response<BindStatus>): String = it.toString()
}
