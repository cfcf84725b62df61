/*
 * Sits between a data source and an observer whose list has extra leading rows, moving each
 * notified position into that observer's coordinates. The offset is read from the LiveData on
 * every call, so a new header count applies from the next notification on.
 */
package com.jaltatia.decosmart.newipc.base

import android.arch.lifecycle.MutableLiveData
import android.support.v7.widget.RecyclerView

/**
 * Forwards every data change to [dataObserver], with the positions shifted
 * by the current value of [headerItemSize] (0 when it has no value).
 */
class DislocationNotifyObserver(
    private val dataObserver: RecyclerView.AdapterDataObserver,
    private val headerItemSize: MutableLiveData<Int>
) : RecyclerView.AdapterDataObserver() {

    /**
     * A full refresh carries no positions, so it is passed on with no offset.
     */
    override fun onChanged() {
        dataObserver.onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // With a header count of 2, a change to data items 0..2 reaches dataObserver as positions
        // 2..4; itemCount is never shifted.
        dataObserver.onItemRangeChanged(positionStart + (headerItemSize.value ?: 0), itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        dataObserver.onItemRangeChanged(positionStart + (headerItemSize.value ?: 0), itemCount, payload)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        dataObserver.onItemRangeInserted(positionStart + (headerItemSize.value ?: 0), itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // Both ends get the same offset, so the distance moved stays the same.
        dataObserver.onItemRangeMoved(fromPosition + (headerItemSize.value ?: 0),
            toPosition + (headerItemSize.value ?: 0), itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        dataObserver.onItemRangeRemoved(positionStart + (headerItemSize.value ?: 0), itemCount)
    }
}
