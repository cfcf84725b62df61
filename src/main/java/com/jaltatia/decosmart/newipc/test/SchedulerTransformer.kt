/*
 * Moves an Observable's subscription work onto the RxJava io scheduler and delivers its items on
 * the Android main thread, for use with compose; the output is typed Observable<Any>, so callers
 * lose the element type.
 */
package com.jaltatia.decosmart.newipc.test

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object SchedulerTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
