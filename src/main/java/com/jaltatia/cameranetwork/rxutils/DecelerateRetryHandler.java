/*
 * Gives a retry policy in the shape RxJava's retryWhen takes. Each error is flatMapped to a timer
 * of the next delay in seconds, and once the list runs out the error is re-emitted and retrying
 * ends. The position only moves forward, so one instance serves one retry sequence.
 */
package com.jaltatia.cameranetwork.rxutils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

/**
 * Retry handler that waits the next delay (in seconds) of its list before each retry
 * and passes the error along once the list is used up.
 */
public class DecelerateRetryHandler implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private static final int[] defaultDelays = new int[]{5, 10, 30, 60};
    public static final int[] retryDelays = new int[]{5, 15, 30, 45, 60, 60, 60};
    private int[] delays;
    /**
     * Starts at -1 so the pre-increment gives index 0 on the first error; with the defaults the
     * fourth error waits 60 s and the fifth fails.
     */
    private int retryIndex = -1;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> o) {
        return handleErrors(o);
    }

    public DecelerateRetryHandler() {
        this.delays = defaultDelays;
    }

    public DecelerateRetryHandler(int[] delays) {
        if (delays == null || delays.length <= 0) {
            this.delays = defaultDelays;
        } else {
            this.delays = delays;
        }
    }


    public ObservableSource<?> handleErrors(Observable<? extends Throwable> throwableObservable) {
        return throwableObservable.flatMap(error -> nextDelay(error));
    }

    private Observable nextDelay(final Throwable error) {
        if (++retryIndex < delays.length) {
            return Observable.timer(delays[retryIndex], TimeUnit.SECONDS);
        }
        return Observable.error(error);
    }
}
