/*
 * Prints each Throwable it receives to standard error, for use as an RxJava error Consumer.
 */
package com.jaltatia.decosmart.newipc.test

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
