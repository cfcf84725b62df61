/*
 * Media-encrypt response mapper for RxJava. It returns the response's toString text and keeps no
 * state between calls.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.MediaEncrypt
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object MediaEncryptResponseString : Function<Response<MediaEncrypt>, String> {
    override fun apply(it: Response<MediaEncrypt>): String = it.toString()
}
