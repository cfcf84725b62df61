/*
 * Keeps a static registry of named cached thread pools. getOrCreateExecutor returns the registered
 * pool for a non-blank key, or creates, registers and returns a new one. A pool found shut down or
 * terminated is first dropped from the registry, so a fresh pool replaces it. getStats snapshots
 * every registered pool into an ExecutorFactoryStats.
 */
package com.jaltatia.common.threadpools;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorFactory {

  private static final SDKLogger logger = SDKLogger.getLoggerFor(ExecutorFactory.class);

  private static Map<String, ExecutorService> executors = new ConcurrentHashMap<>();

  private static ExecutorService getExecutor(String key) {
    logger.logFineTagged("executor.factory", "Retrieving executor: " + key);

    ExecutorService service = executors.get(key);
    if (service == null) {
      return null;
    }

    // A pool that a caller has shut down is removed here, so the next request for the same key
    // creates a replacement.
    if (service.isShutdown() || service.isTerminated()) {
      unregisterExecutor(key);
      return null;
    }

    return service;
  }

  private static void registerExecutor(String key, ExecutorService service) {

    // should NOT EXISTS
    if (executors.containsKey(key)) {
      // An existing entry is overwritten only when it is both shut down and terminated; any other
      // existing entry makes registration fail.
      ExecutorService es = executors.get(key);
      if (es.isShutdown() && es.isTerminated()) {
      } else {
        throw new IllegalStateException("Executor service already exists");
      }
    }

    logger.logInfoTagged("executor.factory", "Registering executor: " + key);
    executors.put(key, service);
  }

  private static ExecutorService unregisterExecutor(String key) {
    logger.logInfoTagged("executor.factory", "De-registering executor: " + key);
    return executors.remove(key);
  }

  private static void validateKey(String key) {
    if (Utils.isBlank(key)) throw new IllegalArgumentException("key is required");
  }

  /**
   * Synchronized so that two threads asking for the same missing key cannot both create and
   * register a pool.
   */
  public static synchronized ExecutorService getOrCreateExecutor(String key) {
    validateKey(key);
    ExecutorService es = getExecutor(key);
    if (es != null) return es;

    es =
        Executors.newCachedThreadPool(
            new ThreadFactory() {
              private final AtomicInteger threadCounter = new AtomicInteger(0);

              @Override
              public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                // The counter belongs to this pool's thread factory, so numbering starts at 1 in
                // each pool and thread names can repeat across pools.
                thread.setName(
                    "pool-ExecutorFactory.executorService-" + threadCounter.incrementAndGet());
                return thread;
              }
            });

    registerExecutor(key, es);
    return es;
  }

  public static ExecutorFactoryStats getStats() {
    ExecutorFactoryStats stats = new ExecutorFactoryStats();
    for (Map.Entry<String, ExecutorService> entry : executors.entrySet()) {
      stats.addService(entry.getKey(), entry.getValue());
    }
    return stats;
  }
}
