package com.jaltatia.decosmart.newipc.play.viewModel

import io.reactivex.functions.Function

/**
 * Lets a function reference such as ::parseData stand in for a Function.
 */
class FunctionMapper<T, R>(
    private val function: (T) -> R
) : Function<T, R> {

    override fun apply(t: T & Any): R {
        return function(t)
    }
}
