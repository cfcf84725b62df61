package com.jaltatia.decosmart.newipc.test

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.i
import io.reactivex.l
import io.reactivex.m

/**
 * Main thread scheduler goes in the second call, applied after the first.
 */
object SchedulerTransformer : m<Any, Any> {
    override fun apply(upstream: i<Any>): l<Any> {
        return upstream.b(io.reactivex.f.a.b()).a(AndroidSchedulers.mainThread())
    }
}
