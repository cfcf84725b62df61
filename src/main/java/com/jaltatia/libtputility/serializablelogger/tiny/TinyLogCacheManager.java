/*
 * Lazily created singleton that owns a one-thread executor and hands it out as an RxJava
 * Scheduler, so work scheduled through it runs one task at a time in submission order. It also
 * keeps a queue of pending EncryptBean items, a large string buffer and two cache path strings.
 */
package com.jaltatia.libtputility.serializablelogger.tiny;

import com.jaltatia.libtputility.serializablelogger.tiny.memory.EncryptBean;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单例模式
 */
public class TinyLogCacheManager {

    private String snapCachePath;
    private String blockCachePath;

    /**
     * Initial capacity is 2,048,002 characters, so appends up to that size need no resize.
     */
    private StringBuffer cacheBuffer = new StringBuffer(2048000 + 2);

    private LinkedBlockingQueue<EncryptBean> pendingQueue = new LinkedBlockingQueue<>();
    private ExecutorService executorService =
            Executors.newFixedThreadPool(1, new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    // The counter keeps names unique: the first thread ends in -1, and a
                    // replacement after that thread dies ends in -2.
                    t.setName("pool-tinyLogCache.executorService-" + threadCount.incrementAndGet());
                    return t;
                }
            });

    public static TinyLogCacheManager getInstance() {
        // The JVM creates the instance on first access to InstanceHolder, under
        // class-initialization locking, so one instance exists per class loader.
        return TinyLogCacheManager.InstanceHolder.instance;
    }

    public Scheduler getTinyLogScheduler() {
        // Each call wraps the same executor in a new Scheduler, so every returned scheduler shares
        // the one worker thread.
        return Schedulers.from(executorService);
    }

    public String getSnapCachePath() {
        return snapCachePath;
    }

    public String getBlockCachePath() {
        return blockCachePath;
    }

    private static class InstanceHolder {
        private static final TinyLogCacheManager instance = new TinyLogCacheManager();
    }
}
