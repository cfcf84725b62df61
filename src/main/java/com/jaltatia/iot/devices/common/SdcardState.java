/*
 * Holds the SD card status a device reports, with sizes kept as strings and counts and times as
 * boxed numbers that stay null until set. clone copies every field into a new object, and
 * mergeFrom copies only the non-null fields from a source. equals and hashCode look at the state
 * string alone. So sets, maps and comparisons treat two cards with the same state as equal, even
 * when their sizes, counts or names differ.
 */
package com.jaltatia.iot.devices.common;

/**
 * Class is to store the information of SD card status.
 */

public class SdcardState {

    /**
     * SD卡状态.
     */
    private String state;

    /**
     * SD卡容量总和.
     */
    private String total;

    /**
     * 空余容量.
     */
    private String free;

    /**
     * 已占用容量.
     */
    private String used;

    /**
     * 已读消息数量.
     */
    private Integer hasReadMsgCount;

    /**
     * 未读消息数量.
     */
    private Integer notReadMsgCount;

    /**
     * sdcard 名称.
     */
    private String sdName;

    /**
     * 分区数.
     */
    private Integer prartition;

    /**
     * 上次状态更新时间.
     */
    private Long lastUpdateTimestamp;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Total, free and used are strings, so any arithmetic on them needs parsing by the caller, and
     * this class does none.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public Integer getHasReadMsgCount() {
        return hasReadMsgCount;
    }

    public void setHasReadMsgCount(Integer hasReadMsgCount) {
        this.hasReadMsgCount = hasReadMsgCount;
    }

    public Integer getNotReadMsgCount() {
        return notReadMsgCount;
    }

    public void setNotReadMsgCount(Integer notReadMsgCount) {
        this.notReadMsgCount = notReadMsgCount;
    }

    public String getSdName() {
        return sdName;
    }

    public void setSdName(String sdName) {
        this.sdName = sdName;
    }

    public Integer getPrartition() {
        return prartition;
    }

    public void setPrartition(Integer prartition) {
        this.prartition = prartition;
    }

    public Long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(Long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    /**
     * Every field is a String, Integer or Long, all immutable, so copying the references gives a
     * fully independent copy.
     */
    public SdcardState clone() {
        SdcardState sdcardState = new SdcardState();
        sdcardState.setState(this.state);
        sdcardState.setTotal(this.total);
        sdcardState.setFree(this.free);
        sdcardState.setUsed(this.used);
        sdcardState.setNotReadMsgCount(this.notReadMsgCount);
        sdcardState.setHasReadMsgCount(this.hasReadMsgCount);
        sdcardState.setSdName(this.sdName);
        sdcardState.setPrartition(this.prartition);
        sdcardState.setLastUpdateTimestamp(this.lastUpdateTimestamp);
        return sdcardState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SdcardState that = (SdcardState) o;

        // This is a null-safe comparison on state only: two null states are equal, and a null
        // state against a non-null one is unequal. For example, two objects with state A but
        // totals 32 and 64 compare equal.
        return state != null ? state.equals(that.state) : that.state == null;

    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, with 0 for a null state, so any two equal objects
        // hash alike.
        return state != null ? state.hashCode() : 0;
    }

    /**
     * Fields that are null in source are left untouched here, so a partial status report updates
     * only what it carries. For example, a source with only free set changes free and keeps total,
     * used and the rest. A null source throws NullPointerException.
     */
    public void mergeFrom(SdcardState source) {
        if (source.getFree() != null) {
            this.setFree(source.getFree());
        }
        if (source.getTotal() != null) {
            this.setTotal(source.getTotal());
        }
        if (source.getState() != null) {
            this.setState(source.getState());
        }
        if (source.getUsed() != null) {
            this.setUsed(source.getUsed());
        }
        if (source.getHasReadMsgCount() != null) {
            this.setHasReadMsgCount(source.getHasReadMsgCount());
        }
        if (source.getNotReadMsgCount() != null) {
            this.setNotReadMsgCount(source.getNotReadMsgCount());
        }
        if (source.getSdName() != null) {
            this.setSdName(source.getSdName());
        }
        if (source.getPrartition() != null) {
            this.setPrartition(source.getPrartition());
        }
        if (source.getLastUpdateTimestamp() != null) {
            this.setLastUpdateTimestamp(source.getLastUpdateTimestamp());
        }
    }

    @Override
    public String toString() {
        // Prints every field, unlike equals, which uses only state.
        return "SdcardState{" +
                "state='" + state + '\'' +
                ", total='" + total + '\'' +
                ", free='" + free + '\'' +
                ", used='" + used + '\'' +
                ", hasReadMsgCount=" + hasReadMsgCount +
                ", notReadMsgCount=" + notReadMsgCount +
                ", sdName='" + sdName + '\'' +
                ", prartition=" + prartition +
                ", lastUpdateTimestamp=" + lastUpdateTimestamp +
                '}';
    }
}
