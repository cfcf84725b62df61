/*
 * VOD-user-id response mapper that returns the response's toString text. It keeps no state, so the
 * single instance can be shared.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.model.VodUserId

import io.reactivex.functions.Function

internal object VodUserIdResponseString : Function<Response<VodUserId>, String> {
    override fun apply(it: Response<VodUserId>): String = it.toString()
}
