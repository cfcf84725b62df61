/*
 * Carries a page index and page size for a daily playback query; the no-argument constructor
 * leaves both at zero.
 */
package com.jaltatia.cameranetwork.business.model;

public class PlayBackDailyPageParams {
    private int index;
    private int limit;

    public PlayBackDailyPageParams() {
    }

    public PlayBackDailyPageParams(int index, int limit) {
        this.index = index;
        this.limit = limit;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
