/*
 * Renders a response that holds a list of yearly playback items as text through its toString, for
 * use in RxJava map steps.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.model.YearlyPlaybackItem

import io.reactivex.functions.Function

internal object YearlyPlaybackResponseString :
    Function<Response<List<YearlyPlaybackItem>>, String> {
    override fun apply(it: Response<List<YearlyPlaybackItem>>): String = it.toString()
}
