/*
 * Prints each Throwable it receives to standard error, in the same way as ErrorPrinter.
 */
package com.jaltatia.decosmart.newipc.test

import io.reactivex.functions.Consumer

object ErrorPrinter3 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
