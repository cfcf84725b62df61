package com.jaltatia.decosmart.newipc.test

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Main thread scheduler goes in the second call, applied after the first.
 */
object SchedulerTransformer : m<Any, Any> {
    override fun apply(upstream: i<Any>): l<Any> {
        return upstream.b(io.reactivex.schedulers.Schedulers.b()).a(AndroidSchedulers.mainThread())
    }
}
