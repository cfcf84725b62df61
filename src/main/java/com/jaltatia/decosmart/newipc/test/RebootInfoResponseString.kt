/*
 * Converts a reboot-info response to a string through its toString, as a stateless RxJava Function
 * kept as a single object.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.RebootInfo
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object RebootInfoResponseString : Function<Response<RebootInfo>, String> {
    override fun apply(it: Response<RebootInfo>): String = it.toString()
}
