/*
 * Maps a Response carrying SD card format progress to its toString text, for use as an RxJava
 * Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.model.SdCardFormatProgress
import io.reactivex.functions.Function

object SdCardFormatProgressResponseToString : Function<Response<SdCardFormatProgress>, String> {
    override fun apply(t: Response<SdCardFormatProgress>): String {
        return t.toString()
    }
}
