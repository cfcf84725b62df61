/*
 * Maps a ConnectStatus to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.ConnectStatus
import io.reactivex.functions.Function

object ConnectStatusToString : Function<ConnectStatus, String> {
    override fun apply(t: ConnectStatus): String {
        return t.toString()
    }
}
