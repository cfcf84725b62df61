/*
 * Gives a retry policy in the shape RxJava's retryWhen takes: each error becomes a timer of the
 * fixed delay in milliseconds, logged with the running count, until the count exceeds maxRetries,
 * when the error is passed on. The count is never reset, so one instance serves one retry
 * sequence.
 */
package com.jaltatia.cameranetwork.rxutils;

import com.jaltatia.decosmart.common.utils.Log;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Starts at 0 and is pre-incremented, so maxRetries = 3 allows three retries and the fourth
     * error fails; zero or less fails on the first.
     */
    private int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> o) {
        return handleErrors(o);
    }

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    public Observable<?> handleErrors(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(error -> nextDelay(error));
    }



    private Observable nextDelay(Throwable error) {
        if (++retryCount <= maxRetries) {
            Log.debug("RetryWithDelay", "get error, it will try after "
                    + delayMillis + " millisecond, retry count "
                    + retryCount);
            return Observable.timer(delayMillis,
                    TimeUnit.MILLISECONDS);
        }

        // Max retries hit. Just pass the error along.
        return Observable.error(error);
    }
}
