/*
 * Collects one ExecutorServiceStats per pool and keeps a running total of active, completed and
 * scheduled task counts. The list and the total both stay null until the first addService call.
 */
package com.jaltatia.common.threadpools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ExecutorFactoryStats {
  private ExecutorServiceStats total;
  private List<ExecutorServiceStats> serviceStats;

  public ExecutorServiceStats getTotal() {
    return total;
  }

  public List<ExecutorServiceStats> getServiceStats() {
    return serviceStats;
  }

  public void addService(String key, ExecutorService executorService) {

    if (serviceStats == null) {
      serviceStats = new ArrayList<>();
    }

    ExecutorServiceStats stats = new ExecutorServiceStats(key, executorService);
    serviceStats.add(stats);

    if (total == null) {
      total = new ExecutorServiceStats();
    }

    total.addActiveCount(stats.getActiveCount());
    total.addCompletedTaskCount(stats.getCompletedTaskCount());
    // The task count is summed through its setter, since the total has no add method for it.
    total.setTaskCount(total.getTaskCount() + stats.getTaskCount());
  }
}
