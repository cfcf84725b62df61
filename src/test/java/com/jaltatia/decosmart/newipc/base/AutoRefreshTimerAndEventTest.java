/*
 * Tests for AutoRefreshTimer's lifecycle-bound ticking and for Event's single hand-out of its
 * content. Time moves only through idleFor on the main looper's shadow, so tick counts follow from
 * the delays and periods exactly. The timer takes a first delay, a period and a callback, and it
 * either follows an owner's lifecycle or is started and cancelled by hand. Event hands out its
 * content once, can be peeked at any time, and rejects null.
 */
package com.jaltatia.decosmart.newipc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppContext joins the build with the app's cycle
public class AutoRefreshTimerAndEventTest {

    @Test
    public void timerTicksWhileItsOwnerIsResumedAndStopsForGood() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AtomicInteger ticks = new AtomicInteger();
        // A first delay of 0 and a period of 1000 ms, bound to the activity's lifecycle.
        new AutoRefreshTimer(0L, 1000L, ticks::incrementAndGet).observeLifecycle(controller.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(3, ticks.get()); // at 0, 1000 and 2000 ms

        // Pausing stops the timer, and resuming does not restart it, so no ticks are added during
        // either 3000 ms wait.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(3, ticks.get()); // screens make a new timer on each resume

        AutoRefreshTimer started = new AutoRefreshTimer(500L, 1000L, ticks::incrementAndGet);
        started.start(controller.get());
        // With a first delay of 500 ms, 600 ms gives one tick at 500, and the next, due at 1500,
        // is cancelled, so the count goes from 3 to 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        started.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(4, ticks.get());
    }

    @Test
    public void eventHandsItsContentOutOnce() {
        Event<String> event = new Event<>("hint");
        assertFalse(event.hasBeenHandled());
        assertEquals("hint", event.getContentIfNotHandled());
        // A second take returns null, while peekContent below still returns the content.
        assertNull(event.getContentIfNotHandled());
        assertTrue(event.hasBeenHandled());
        assertEquals("hint", event.peekContent());
        try {
            new Event<String>(null);
            // AssertionError is not an IllegalArgumentException, so it passes through the catch
            // and fails the test.
            throw new AssertionError("null content accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
