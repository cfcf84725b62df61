/*
 * Light response mapper for RxJava that returns whatever the response's toString yields and keeps
 * no state.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Light
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object LightResponseString : Function<Response<Light>, String> {
    override fun apply(it: Response<Light>): String = it.toString()
}
