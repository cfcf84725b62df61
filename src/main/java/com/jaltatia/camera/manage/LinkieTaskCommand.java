/*
 * A Callable unit of work that, when run, reports its key to the registered callback and returns
 * true. cancel detaches the callback and cancels the held Future, interrupting it if it is
 * running.
 */
package com.jaltatia.camera.manage;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class LinkieTaskCommand implements Callable {
    public interface TaskCommandCallback {
        void onTaskCompleted(String taskKey);
    }

    private String taskKey;
    private TaskCommandCallback callback;

    private Future<Boolean> future;

    @Override
    public Object call() {
        return execute();
    }

    public void setResult(Future<Boolean> result) {
        this.future = result;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setOnCommandCallback(TaskCommandCallback callback) {
        this.callback = callback;
    }

    /**
     * Clearing the callback first means a later execute no longer reports completion for this key.
     */
    public void cancel() {
        callback = null;
        if (future != null) {
            future.cancel(true);
        }
    }


    public Boolean execute() {
        if (callback != null) {
            callback.onTaskCompleted(taskKey);
        }
        return true;
    }
}
