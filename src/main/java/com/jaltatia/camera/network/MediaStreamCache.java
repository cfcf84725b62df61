/*
 * Lazily created process-wide instance holding a map of media streams by string key and an
 * executor named "camera.streamCache". getInstance uses double-checked locking on a volatile
 * field, so the constructor runs at most once.
 */
package com.jaltatia.camera.network;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.threadpools.ExecutorFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class MediaStreamCache {

    private static final SDKLogger logger = SDKLogger.getLoggerFor(MediaStreamCache.class);
    /**
     * volatile makes the unlocked first check see a fully built instance.
     */
    private static volatile MediaStreamCache instance = null;
    private static final Object lock = new Object();
    private Map<String, MediaStream> streams = new ConcurrentHashMap<>();
    private Executor executor = ExecutorFactory.getOrCreateExecutor("camera.streamCache");

    private MediaStreamCache() {
        streams = new HashMap<>();
    }


    public static MediaStreamCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Checked again under the lock so that two threads passing the first check
                // together create only one instance.
                if (instance == null) {
                    instance = new MediaStreamCache();
                }
            }
        }
        return instance;
    }

}
