/*
 * Holds one shared manager with the current UserContext, a five-thread executor and a map of
 * LinkieTaskCommand objects keyed by task key. Commands report back through onTaskCompleted, which
 * drops their map entry. release cancels them all and clears the singleton.
 */
package com.jaltatia.camera.manage;

import com.jaltatia.iot.UserContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LinkieNetManager implements LinkieTaskCommand.TaskCommandCallback {
    private UserContext userContext;
    private static volatile LinkieNetManager instance;
    private Map<String, LinkieTaskCommand> taskCommands;
    private static ExecutorService executorService;



    private LinkieNetManager(){

    }

    private LinkieNetManager(UserContext userContext) {
        this.userContext = userContext;
        taskCommands = new HashMap<>();

        // Threads are named with a running counter, so the second thread created ends in -2.
        executorService = Executors.newFixedThreadPool(5, new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName("pool-LinkieNetManager.executorService-" + threadCounter.incrementAndGet());

                return t;
            }
        });
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    /**
     * An existing manager just gets the new context, so the last caller's context wins. The inner
     * else covers a thread that lost the race to create the manager.
     */
    public static LinkieNetManager getInstance(UserContext userContext){
        if(instance == null) {
            synchronized (LinkieNetManager.class) {
                if (instance == null) {
                    instance = new LinkieNetManager(userContext);
                }else{
                    instance.setUserContext(userContext);
                }
            }
        }else{
            instance.setUserContext(userContext);
        }

        return instance;
    }

    @Override
    public void onTaskCompleted(String taskKey) {
        taskCommands.remove(taskKey);
    }

    /**
     * Cancelling detaches each command's callback before the map is cleared.
     */
    protected void cancelAllTasks() {
        for (LinkieTaskCommand task : taskCommands.values()) {
            task.cancel();
        }
        taskCommands.clear();
    }

    /**
     * The next getInstance then builds a fresh manager with an empty map and a new executor.
     */
    protected void release() {
        cancelAllTasks();
        instance = null;
    }
}
