/*
 * Converts a timezone response to a string through toString, as a stateless RxJava Function
 * singleton.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.model.Timezone

import io.reactivex.functions.Function

internal object TimezoneResponseString : Function<Response<Timezone>, String> {
    override fun apply(it: Response<Timezone>): String = it.toString()
}
