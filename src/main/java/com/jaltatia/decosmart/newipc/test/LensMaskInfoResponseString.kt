/*
 * Converts a lens-mask response to a string through the response's own toString. It holds no
 * state, so any stream can reuse it.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.LensMaskInfo
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object LensMaskInfoResponseString : Function<Response<LensMaskInfo>, String> {
    override fun apply(it: Response<LensMaskInfo>): String = it.toString()
}
