/*
 * Maps an image-flip Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.ImageFlip
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object ImageFlipResponseToString : Function<Response<ImageFlip>, String> {
    override fun apply(t: Response<ImageFlip>): String {
        return t.toString()
    }
}
