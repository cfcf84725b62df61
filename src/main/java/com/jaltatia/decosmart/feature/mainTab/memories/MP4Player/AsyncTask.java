/*
 * Runs doInBackground2 as a FutureTask on pool threads and reports its result on the main thread.
 * The worker posts a what-1 message to a handler on the main looper, whose call to finish picks
 * onPostExecute or onCancelledWithResult, notifies the optional FinishedListener and marks the
 * task FINISHED. The done hook posts a result only when the worker never started, so one run posts
 * at most once. SmartSerialExecutor runs work straight on the shared pool while fewer than
 * maxActive threads are busy, and otherwise parks it in a bounded deque that finishing tasks
 * drain.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.MP4Player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncTask<Params, Progress, Result> {

    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private final static int corePoolSize = cpuCount;

    /**
     * Names pool threads with a counter starting at 1, so each thread name is distinct.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "pool-AsyncTask.sThreadFactory-"+ threadNumber.getAndIncrement());
        }
    };


    private static final BlockingQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
    /**
     * With a SynchronousQueue nothing waits in the pool's own queue: each task goes to an idle
     * thread or a new one. Threads beyond the cpuCount core ones exit after 10 idle seconds.
     */
    public final static ThreadPoolExecutor threadPoolExecutor =
            new ThreadPoolExecutor(corePoolSize, Integer.MAX_VALUE, 10, TimeUnit.SECONDS,
                    workQueue, threadFactory);
    public final static Executor serialExecutor = new SmartSerialExecutor();

    protected static InternalHandler handler;


    /** The default thread pool executor */
    private static volatile Executor defaultExecutor = threadPoolExecutor;

    public static void setDefaultExecutor(Executor exec) {
        defaultExecutor = exec;
    }


    static {
        // The handler always targets the main looper; when the class loads on the main thread, the
        // no-argument Handler picks up that same looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler = new InternalHandler(Looper.getMainLooper());
        } else {
            handler = new InternalHandler();
        }
    }

    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set by the worker as it starts, so done() can tell whether a result was already posted.
     */
    private final AtomicBoolean taskInvoked = new AtomicBoolean();

    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        public Result call() {
            taskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Posting here, before the future completes, delivers the result to the main thread;
            // call still returns it, so get() sees the same value.
            return postResult(doInBackground2(params));
        }
    };

    private final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        protected void done() {
            try {
                // done() runs on the thread that completed the future; a failure in
                // doInBackground2 arrives here as an ExecutionException and is rethrown with its
                // cause.
                finishIfNotCancelled(get());
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
                throw new RuntimeException("An error occured while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                // A cancellation before the worker started posts a null result, so finish still
                // runs on the main thread.
                finishIfNotCancelled(null);
            }
        }
    };

    private FinishedListener finishedListener;

    private void finishIfNotCancelled(Result result) {
        if (!taskInvoked.get())
            postResult(result);
    }

    private Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message =
                handler.obtainMessage(1, new TaskMessage(this, result));
        message.sendToTarget();
        return result;
    }

    protected abstract Result doInBackground2(Params... params);

    public final Status getStatus() {
        return status;
    }

    protected void onPostExecute(Result result) {

    }

    protected void onCancelledWithResult(Result result) {
        onCancelled();
    }

    protected void onCancelled() {

    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    /**
     * Runs on the main thread via InternalHandler; the cancelled flag chooses between the two
     * callbacks.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelledWithResult(result);
            if (finishedListener != null)
                finishedListener.onFinishedCancelled();
        } else {
            onPostExecute(result);
            if (finishedListener != null)
                finishedListener.onFinishedNormally();
        }

        status = Status.FINISHED;
    }

    public interface FinishedListener {
        void onFinishedCancelled();

        void onFinishedNormally();
    }

    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    private static class InternalHandler extends Handler {
        public InternalHandler() {
            super();
        }

        public InternalHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message message) {
            TaskMessage taskMessage = (TaskMessage) message.obj;

            switch (message.what) {
                case 1: // finish task
                    taskMessage.task.finish(taskMessage.data[0]);
                    break;
                case 2: // set progress
                    taskMessage.task.onProgressUpdate(taskMessage.data);
                    break;
            }
        }
    }

    private static class TaskMessage<Data> {
        final AsyncTask task;
        final Data[] data;

        TaskMessage(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    protected void onProgressUpdate(Progress... progress) {
    }

    private static class SmartSerialExecutor implements Executor {
        /**
         * Field initializers run before the constructor body, so the first instance sizes this
         * deque while maxQueued is still 0, which gives the minimum 8 slots; the deque grows as
         * needed.
         */
        private ArrayDequeCompat<Runnable> tasks = new ArrayDequeCompat<>(maxQueued);
        private ScheduleStrategy strategy = ScheduleStrategy.LIFO;
        private static int maxActive;
        private static int maxQueued;
        private int poolSize = cpuCount;

        public SmartSerialExecutor() {
            setPoolSize(cpuCount);
        }

        private void setPoolSize(int size) {
            poolSize = size;
            maxActive = size;
            // With 4 cores this allows 4 busy pool threads and 112 queued tasks; both limits are
            // static, so every instance shares them.
            maxQueued = (size + 3) * 16;
        }

        public synchronized void execute(final Runnable r) {
            // Wrapping makes each finished task pull the next queued one, so the queue drains
            // without a separate thread.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    r.run();
                    scheduleNext();
                }
            };

            if (threadPoolExecutor.getActiveCount() < maxActive)
                threadPoolExecutor.execute(runnable);
            else {
                // At the limit the oldest queued task is dropped without running, to make room.
                if (tasks.size() >= maxQueued) {
                    tasks.pollFirst();
                }
                tasks.add(runnable);
            }
        }

        public synchronized void scheduleNext() {
            Runnable r;

            switch (strategy) {
                case FIFO:
                    r = tasks.pollFirst();
                    break;
                case LIFO:
                    // LIFO is the only strategy ever set, so the most recently queued task runs
                    // next.
                    r = tasks.pollLast();
                    break;
                default:
                    r = tasks.pollLast();
            }

            if (r != null) {
                threadPoolExecutor.execute(r);
            }
        }

        private enum ScheduleStrategy {
            LIFO, FIFO
        }
    }

}
