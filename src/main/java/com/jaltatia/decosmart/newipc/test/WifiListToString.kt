/*
 * Turns a list of Wifi entries into Kotlin's list text, so an empty list gives "[]".
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Wifi
import io.reactivex.functions.Function

object WifiListToString : Function<List<Wifi>, String> {
    override fun apply(t: List<Wifi>): String {
        return t.toString()
    }
}
