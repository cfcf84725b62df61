package com.jaltatia.decosmart.newipc.base

import android.arch.lifecycle.k
import android.support.v7.widget.RecyclerView

/**
 * Forwards every data change to [dataObserver], with the positions shifted
 * by the current value of [headerItemSize] (0 when it has no value).
 */
class DislocationNotifyObserver(
    private val dataObserver: RecyclerView.c,
    private val headerItemSize: k<Int>
) : RecyclerView.c() {

    /**
     * A full change carries no positions, so it is passed on unshifted.
     */
    override fun a() {
        dataObserver.a()
    }

    override fun a(positionStart: Int, itemCount: Int) {
        // Example: with headerItemSize at 2, a change starting at 0 is reported at 2.
        dataObserver.a(positionStart + (headerItemSize.a() ?: 0), itemCount)
    }

    override fun a(positionStart: Int, itemCount: Int, payload: Any?) {
        dataObserver.a(positionStart + (headerItemSize.a() ?: 0), itemCount, payload)
    }

    override fun b(positionStart: Int, itemCount: Int) {
        dataObserver.b(positionStart + (headerItemSize.a() ?: 0), itemCount)
    }

    override fun a(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // Both ends of a move get the same offset, so the gap between them is kept.
        dataObserver.a(fromPosition + (headerItemSize.a() ?: 0),
            toPosition + (headerItemSize.a() ?: 0), itemCount)
    }

    override fun c(positionStart: Int, itemCount: Int) {
        dataObserver.c(positionStart + (headerItemSize.a() ?: 0), itemCount)
    }
}
