package com.jaltatia.cameranetwork.rxutils;

import com.jaltatia.decosmart.common.utils.Log;

import io.reactivex.c.h;
import io.reactivex.i;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements h {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counts errors seen and is never reset, so a reused instance keeps its count.
     */
    private int retryCount;

    @Override
    public Object apply(Object o) {
        return handleErrors((i) o);
    }

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    public i<?> handleErrors(i<? extends Throwable> attempts) {
        return attempts.b(error -> nextDelay(error));
    }



    private i nextDelay(Throwable error) {
        // With maxRetries 3, errors one to three each get delayMillis and the fourth is passed on;
        // maxRetries 0 or less passes the first error.
        if (++retryCount <= maxRetries) {
            Log.debug("RetryWithDelay", "get error, it will try after "
                    + delayMillis + " millisecond, retry count "
                    + retryCount);
            return i.a(delayMillis,
                    TimeUnit.MILLISECONDS);
        }

        // Max retries hit. Just pass the error along.
        return i.a(error);
    }
}
