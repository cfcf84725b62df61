package com.jaltatia.decosmart.newipc.play.viewModel

import io.reactivex.functions.Consumer

/**
 * Lets a function reference such as ::handleError stand in for a Consumer.
 */
class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
