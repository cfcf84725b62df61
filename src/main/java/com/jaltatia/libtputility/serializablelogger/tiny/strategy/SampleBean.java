/*
 * Sampling rule that pairs a log keyword with a sampling interval given as an amount and a
 * TimeUnit.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.strategy;

import java.util.concurrent.TimeUnit;

/**
 * 采样时间
 */
public class SampleBean {
    /**
     * 采样日志关键字
     */
    private String keyword;

    /**
     * 采样时间
     */
    private long sampleTime;

    /**
     * 采样时间单位
     */
    private TimeUnit timeUnit;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public long getSampleTimeInMillis(){
        // For example 5 with SECONDS gives 5000. It throws NullPointerException if timeUnit was
        // never set and saturates at Long.MAX_VALUE on overflow.
        return timeUnit.toMillis(sampleTime);
    }

}
