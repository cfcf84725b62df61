/*
 * Renders a response that holds a list of daily playback items as text through its toString, for
 * use in RxJava map steps.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.DailyPlaybackItem
import com.jaltatia.cameranetwork.model.Response

import io.reactivex.functions.Function

internal object DailyPlaybackResponseString :
    Function<Response<List<DailyPlaybackItem>>, String> {
    override fun apply(it: Response<List<DailyPlaybackItem>>): String = it.toString()
}
