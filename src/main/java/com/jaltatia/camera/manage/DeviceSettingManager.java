/*
 * Tracks device setting commands by MAC address and owns a thread pool for running them. The
 * manager is the commands' finish callback, so a command that completes removes its own entry,
 * while cancelAll cancels every remaining one and empties the map. It is a lazily built singleton
 * whose later getInstance calls only swap the user context.
 */
package com.jaltatia.camera.manage;

import com.jaltatia.iot.UserContext;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceSettingManager implements DeviceSettingTaskCommand.TaskCommandCallback {

    private static volatile DeviceSettingManager instance;
    private UserContext userContext;
    /**
     * ConcurrentHashMap, so finish callbacks from pool threads can remove entries while other
     * threads iterate over it or clear it.
     */
    private Map<String, DeviceSettingTaskCommand> taskCommands;
    /**
     * Static but assigned in the constructor, so each new instance after release replaces it with
     * a fresh ten-thread pool.
     */
    private static ExecutorService executorService;

    private DeviceSettingManager() {
    }

    private DeviceSettingManager(UserContext userContext) {
        this.userContext = userContext;
        this.taskCommands = new ConcurrentHashMap<>();
        executorService = Executors.newFixedThreadPool(10, new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable paramRunnable) {
                Thread localThread = new Thread(paramRunnable);
                // Threads are numbered from 1 in creation order.
                localThread.setName("pool-DeviceSettingManager.executorService-" + this.threadCounter.incrementAndGet());
                return localThread;
            }
        });
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    public static DeviceSettingManager getInstance(UserContext context) {
        if (instance == null) {
            synchronized (DeviceSettingManager.class) {
                if (instance == null) {
                    instance = new DeviceSettingManager(context);
                } else {
                    instance.setUserContext(context);
                }
            }
        } else {
            instance.setUserContext(context);
        }
        return instance;
    }

    @Override
    public void onTaskFinished(String macAddr) {
        taskCommands.remove(macAddr);
    }

    public void cancelAll() {
        Iterator<DeviceSettingTaskCommand> iter = taskCommands.values().iterator();
        while (iter.hasNext()) {
            DeviceSettingTaskCommand command = iter.next();
            // cancel first clears the command's callback, so a cancelled command does not call
            // onTaskFinished on this map during the iteration.
            command.cancel();
        }
        taskCommands.clear();
    }

    public void release() {
        cancelAll();
        instance = null;
    }
}
