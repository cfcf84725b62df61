/*
 * Tests RetryWithDelay and DecelerateRetryHandler in virtual time. The computation scheduler is
 * replaced by a TestScheduler, so retry delays pass only when the test advances the clock. A
 * shared counter records each subscription to an Observable that fails a set number of times and
 * then emits ok.
 */
package com.jaltatia.cameranetwork.rxutils;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryHandlersTest {
    private final TestScheduler clock = new TestScheduler();
    private final AtomicInteger attempts = new AtomicInteger();

    @Before
    public void useVirtualTime() {
        // The handlers wait on the computation scheduler, as the timing checks below show, so
        // routing it to this TestScheduler makes every delay wait for advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Fails the first failures subscriptions, then emits "ok".
     */
    private Observable<String> failing(int failures) {
        // defer re-runs the check on each subscription, so every retry counts as a new attempt.
        // Attempts 1 to failures error, and later ones emit ok.
        return Observable.defer(() -> attempts.incrementAndGet() <= failures
                ? Observable.<String>error(new IllegalStateException("down")) : Observable.just("ok"));
    }

    @Test
    public void retryWithDelayRetriesAfterItsDelayUpToItsLimit() {
        // With two failures and a limit of 2, attempt 1 fails at 0 ms and attempt 2 fails at 500
        // ms. Attempt 3 then succeeds at 1000 ms.
        TestObserver<String> recovered = failing(2).retryWhen(new RetryWithDelay(2, 500)).test();
        // 499 ms is one short of the delay, so only the first attempt has run.
        clock.advanceTimeBy(499, TimeUnit.MILLISECONDS);
        assertEquals(1, attempts.get());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, attempts.get());
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        recovered.assertValue("ok");

        // The counter is shared between the two runs and must be reset. The clock is not reset,
        // because only relative advances matter.
        attempts.set(0);
        // Three failures exceed the limit of 2. Attempts at 0, 500 and 1000 ms all fail, and the
        // third error is passed on.
        TestObserver<String> failed = failing(3).retryWhen(new RetryWithDelay(2, 500)).test();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        failed.assertError(IllegalStateException.class);
        assertEquals(3, attempts.get());
    }

    @Test
    public void decelerateRetryHandlerWaitsEachDelayOfItsListInTurn() {
        // Delays here are in seconds. Attempt 2 runs 1 s after the first failure and attempt 3
        // runs 5 s later, at 6 s. After that the list is used up and the error passes through,
        // even though failing(9) would keep failing.
        TestObserver<String> failed = failing(9).retryWhen(new DecelerateRetryHandler(new int[]{1, 5})).test();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(2, attempts.get());
        // At 5 s the 5-second delay is still one second short, so there is no third attempt yet.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(2, attempts.get());
        failed.assertNoErrors();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(3, attempts.get());
        failed.assertError(IllegalStateException.class);
    }
}
