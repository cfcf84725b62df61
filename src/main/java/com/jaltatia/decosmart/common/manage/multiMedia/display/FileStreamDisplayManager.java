/*
 * Hands image-fetch requests to one ImageDownloadClient per mac, creating that client on first use
 * and running it as a task on a shared cached thread pool. fetchImage and stopImage share a lock
 * on the singleton, so the lookup, creation, submission and registration of a client happen as one
 * step before a request is queued to or removed from it. Clients stay in the map once created;
 * stopImage only dequeues a channel and type from an existing client.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display;

import com.jaltatia.decosmart.common.manage.multiMedia.download.ImageDownloadClient;
import com.jaltatia.decosmart.feature.play.download.ImageFetcherCallback;
import com.jaltatia.decosmart.feature.play.download.ImageType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;

public class FileStreamDisplayManager {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed object to other threads.
     */
    private static volatile FileStreamDisplayManager mInstance = null;
    private String tag = "FileStreamDisplayManager";
    // 根据mac保存ImageDownloadClient
    private Map<String, ImageDownloadClient> mImageDownloadClients = new ConcurrentHashMap<>();
    // 线程池
    private ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
        // Gives each pool thread a distinct name suffix, counting up from 1, which makes the
        // download threads easy to tell apart.
        private final AtomicInteger threadCounter = new AtomicInteger(0);
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("pool-FileStreamDisplayManager.executorService-" + threadCounter.incrementAndGet());
            return thread;
        }
    });

    private FileStreamDisplayManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
     * and the second check inside the lock stops two racing first callers from each creating one.
     */
    public static FileStreamDisplayManager getInstance() {
        if (mInstance == null) {
            synchronized (FileStreamDisplayManager.class) {
                if (mInstance == null) {
                    mInstance = new FileStreamDisplayManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Requests with an empty mac or channel, or a null type, are dropped silently and the callback
     * is never invoked; a null callback is passed through unchecked.
     */
    public void fetchImage(String mac, String channel, ImageType imageType, ImageFetcherCallback imageFetcherCallback) {
        if (StringUtils.isEmpty(mac)) {
            return;
        }
        if (StringUtils.isEmpty(channel)) {
            return;
        }
        if (imageType == null) {
            return;
        }
        // Locking makes the get, create, submit and put one step, so two first requests for the
        // same mac cannot start two clients.
        synchronized (this) {
            ImageDownloadClient imageDownloadClient = mImageDownloadClients.get(mac);
            if (imageDownloadClient == null) {
                imageDownloadClient = new ImageDownloadClient(mac);
                // The client runs as a pool task, and its Future is stored on it before it is
                // registered in the map.
                Future<?> result = executorService.submit(imageDownloadClient);
                imageDownloadClient.setResult(result);
                mImageDownloadClients.put(mac, imageDownloadClient);
            }
            imageDownloadClient.enqueue(channel, imageType, imageFetcherCallback);
        }
        return;
    }

    /**
     * Never creates a client: if no fetch has happened for this mac the call does nothing, and the
     * client stays in the map afterwards.
     */
    public void stopImage(String mac, String channel, ImageType imageType) {
        if (StringUtils.isEmpty(mac)) {
            return;
        }
        if (StringUtils.isEmpty(channel)) {
            return;
        }
        if (imageType == null) {
            return;
        }
        synchronized (this) {
            ImageDownloadClient imageDownloadClient = mImageDownloadClients.get(mac);
            if (imageDownloadClient != null) {
                imageDownloadClient.dequeue(channel, imageType);
            }
        }
    }

}
