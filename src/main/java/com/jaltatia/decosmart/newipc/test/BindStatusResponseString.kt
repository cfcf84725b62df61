/*
 * Maps a bound-status camera response to text through the response's own toString, for use in
 * RxJava map steps.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.BindStatus
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object BindStatusResponseString : Function<Response<BindStatus>, String> {
    override fun apply(it: Response<BindStatus>): String = it.toString()
}
