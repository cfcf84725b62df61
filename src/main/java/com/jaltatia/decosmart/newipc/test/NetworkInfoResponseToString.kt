/*
 * Maps a network-info Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.NetworkInfo
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object NetworkInfoResponseToString : Function<Response<NetworkInfo>, String> {
    override fun apply(t: Response<NetworkInfo>): String {
        return t.toString()
    }
}
