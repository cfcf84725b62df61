/*
 * Turns a camera-info response into a string through its toString. It keeps no state, so the one
 * object instance can be shared.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.CameraInfo
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object CameraInfoResponseString : Function<Response<CameraInfo>, String> {
    override fun apply(it: Response<CameraInfo>): String = it.toString()
}
