/*
 * Maps an OSD-config response to its toString text. As a stateless singleton, it can be used in
 * any RxJava map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.OsdConfig
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object OsdConfigResponseString : Function<Response<OsdConfig>, String> {
    override fun apply(it: Response<OsdConfig>): String = it.toString()
}
