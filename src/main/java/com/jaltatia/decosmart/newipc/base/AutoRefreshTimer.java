package com.jaltatia.decosmart.newipc.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;

/**
 * Calls {@link Callback#refresh()} on the main thread after a delay and then once every period,
 * while its owner is resumed. Pausing or destroying the owner, or {@link #cancel()}, ends it for
 * good; screens make a new timer on each resume.
 */
public class AutoRefreshTimer implements LifecycleObserver {

    public interface Callback {
        void refresh();
    }

    private final long delay;
    private final long period;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LifecycleOwner owner;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            callback.refresh();
            handler.postDelayed(this, period);
        }
    };

    public AutoRefreshTimer(long delay, long period, Callback callback) {
        this.delay = delay;
        this.period = period;
        this.callback = callback;
    }

    /** Ticks from the owner's next resume (at once when it is already resumed). */
    public void observeLifecycle(LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(this);
    }

    /** Ticks from now, until the owner pauses or the timer is cancelled. */
    public void start(LifecycleOwner owner) {
        observeLifecycle(owner);
        schedule();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delay);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void cancel() {
        handler.removeCallbacks(tick);
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
            owner = null;
        }
    }
}
