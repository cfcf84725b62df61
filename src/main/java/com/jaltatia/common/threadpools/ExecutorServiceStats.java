/*
 * Captures a snapshot of an executor's state and reads the full set of figures only from a
 * ThreadPoolExecutor. Other executor types record just the key and class name, leaving every count
 * zero and both flags false. The package-private constructor creates the empty instance that
 * ExecutorFactoryStats uses as a running total, and the package-private add and set methods serve
 * that summing.
 */
package com.jaltatia.common.threadpools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceStats {
  private String key;
  private boolean terminated;
  private boolean shutdown;

  /**
   * Counts are copied once at construction and do not follow later changes in the pool.
   */
  private int activeCount;
  private long completedTaskCount;
  private int corePoolSize;
  private long keepAliveTime;
  private int largestPoolSize;

  private int maximumPoolSize;
  private long taskCount;
  private String clz;

  ExecutorServiceStats() {}

  public ExecutorServiceStats(String key, ExecutorService executorService) {
    this.key = key;
    // only can handle this type
    if (executorService instanceof ThreadPoolExecutor) {
      ThreadPoolExecutor tpe = (ThreadPoolExecutor) executorService;
      this.terminated = tpe.isTerminated();
      this.shutdown = tpe.isShutdown();
      this.activeCount = tpe.getActiveCount();
      this.completedTaskCount = tpe.getCompletedTaskCount();
      this.corePoolSize = tpe.getCorePoolSize();
      // Keep-alive is stored in whole seconds, so a sub-second keep-alive reads as 0.
      this.keepAliveTime = tpe.getKeepAliveTime(TimeUnit.SECONDS);
      this.largestPoolSize = tpe.getLargestPoolSize();
      this.maximumPoolSize = tpe.getMaximumPoolSize();
      this.taskCount = tpe.getTaskCount();
      this.clz = tpe.getClass().getCanonicalName();
    } else {
      this.clz = executorService.getClass().getCanonicalName();
    }
  }

  public String getKey() {
    return key;
  }

  public int getActiveCount() {
    return activeCount;
  }

  public long getCompletedTaskCount() {
    return completedTaskCount;
  }

  public int getCorePoolSize() {
    return corePoolSize;
  }

  public long getKeepAliveTime() {
    return keepAliveTime;
  }

  public int getLargestPoolSize() {
    return largestPoolSize;
  }

  public int getMaximumPoolSize() {
    return maximumPoolSize;
  }

  public long getTaskCount() {
    return taskCount;
  }

  public String getClz() {
    return clz;
  }

  /**
   * Accumulates this count in the running-total instance kept by ExecutorFactoryStats.
   */
  void addActiveCount(int c) {
    this.activeCount += c;
  }

  void addCompletedTaskCount(long completedTaskCount) {
    this.completedTaskCount += completedTaskCount;
  }

  void setTaskCount(long taskCount) {
    this.taskCount = taskCount;
  }
}
