/*
 * Lazily creates one shared ThreadPoolExecutor per process, using double-checked locking so that
 * only the first caller pays for synchronization.
 */
package com.jaltatia.decosmart.newipc.utils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * Thread pool which could be used to run some background tasks
 */

public class ThreadPool {

    /**
     * volatile makes a thread that sees a non-null instance also see its fully built executor,
     * which double-checked locking relies on.
     */
    private static volatile ThreadPool instance;
    private ThreadPoolExecutor executor;

    private ThreadPool() {
        // Core size 1, maximum 3, idle extra threads kept for 5 seconds, with tasks queued on an
        // unbounded deque.
        executor = new ThreadPoolExecutor(1, 3, 5, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                // Re-checked under the lock so two threads that both passed the outer check do not
                // build two pools.
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }

        return instance;
    }
}
