package com.jaltatia.widget.rulerView;

/** Told the time span (ms) that a {@link RulerView} shows once it moves or zooms. */
public interface RangeChangedListener {
    /** @param fine true while the span is at most three hours */
    void onRangeChanged(long centerTime, long start, long end, boolean fine);
}
