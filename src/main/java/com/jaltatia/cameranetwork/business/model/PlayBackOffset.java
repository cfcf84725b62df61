/*
 * Pairs an index with a time offset in public, mutable fields.
 */
package com.jaltatia.cameranetwork.business.model;

public class PlayBackOffset {
    public int index;
    public long timeOffset;

    public PlayBackOffset(int index, long timeOffset) {
        this.index = index;
        this.timeOffset = timeOffset;
    }
}
