/*
 * Singleton that runs device discovery, with a local TDP task and a cloud task on a four-thread
 * pool, and passes completion on to registered listeners on the Android main thread.
 * startDiscoveryOnce returns an observable that runs both tasks in auto mode with this service as
 * their callback and waits for them; on an error or after 30 seconds it reports both phases
 * complete itself. startPeriodicDiscovery runs one round on a single-thread executor, choosing
 * tasks by network type and login token, and ends with onDiscoveryOnceComplete. Both paths share
 * the listener list, which stop clears.
 */
package com.jaltatia.decosmart.feature.service;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.discovery.CloudDiscoveryTask;
import com.jaltatia.decosmart.common.manage.discovery.tdp.TdpDiscoveryTask;
import com.jaltatia.decosmart.common.utils.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceDiscoveryService implements DeviceDiscoveryCallback {
    private static final String TAG = DeviceDiscoveryService.class.getSimpleName();
    /**
     * Four threads let both tasks of a round run at once; tasks from overlapping rounds queue
     * behind them.
     */
    private ExecutorService jobExecutor;
    /**
     * A single thread, so rounds started by startPeriodicDiscovery run one at a time.
     */
    private ExecutorService discoveryExecutor;
    /**
     * Subscription for the latest round; disposing it drops that round's handlers.
     */
    private Disposable discoveryDisposable;
    /**
     * Listeners are notified in the order they were added; a listener added twice is notified once
     * per entry.
     */
    private List<DeviceDiscoveryCallback> callbacks;
    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class InstanceHolder {
        public final static DeviceDiscoveryService INSTANCE = new DeviceDiscoveryService();
    }

    public static DeviceDiscoveryService getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private DeviceDiscoveryService() {
        jobExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                // The counter gives each thread a numbered name, starting at 1.
                t.setName("pool-DeviceDiscoveryJobService.executorService-" + this.counter.incrementAndGet());
                return t;
            }
        });

        discoveryExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName("pool-DeviceDiscoveryService.discoveryOnceService-" + this.counter.incrementAndGet());
                return t;
            }
        });
        callbacks = new ArrayList<>();
    }

    public void stop() {
        // Listeners are removed before disposing, so a round still in flight reports its end to
        // nobody.
        callbacks.clear();
        if (discoveryDisposable != null){
            discoveryDisposable.dispose();
        }
    }

    public void addCallback(DeviceDiscoveryCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(DeviceDiscoveryCallback callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    public Observable<Boolean> startDiscoveryOnce() {
        // A cold observable: nothing runs until someone subscribes, and each subscription starts a
        // new pair of tasks. If no result arrives within 30 seconds, the timeout emits an error;
        // doOnError then reports both phases complete, and the error still reaches the subscriber.
        return Observable.just(1)
                .map(integer -> runAutoDiscovery(integer))
                .timeout(30L, TimeUnit.SECONDS)
                .doOnError((Consumer<Throwable>) throwable -> onDiscoveryError(throwable))
                .subscribeOn(Schedulers.io());
    }

    private Boolean runAutoDiscovery(Integer integer)
            throws InterruptedException, ExecutionException {
        TdpDiscoveryTask tdpDiscoveryTask = new TdpDiscoveryTask();
        tdpDiscoveryTask.setAutoDiscovery(true);
        // With this service as the task's callback, the task's completion calls come to the
        // overrides below, which forward them to the listeners on the main thread.
        tdpDiscoveryTask.setDiscoveryCallback(this);
        Future future = jobExecutor.submit(tdpDiscoveryTask);

        CloudDiscoveryTask cloudDiscoveryTask = new CloudDiscoveryTask();
        cloudDiscoveryTask.setAutoDiscovery(true);
        cloudDiscoveryTask.setDiscoveryCallback(this);
        Future future1 = jobExecutor.submit(cloudDiscoveryTask);
        // Both tasks are submitted before either get(), so they run in parallel; get() rethrows a
        // task failure as ExecutionException, which leads to the error path.
        future.get();
        future1.get();
        return true;
    }

    //如果初次发现设备发生异常情况
    private void onDiscoveryError(Throwable throwable) {
        // Both phases are reported finished, so listeners see them end even when discovery failed
        // or timed out.
        onLocalAutoDiscoveryComplete();
        onCloudAutoDiscoveryComplete();
    }

    public void startPeriodicDiscovery() {
        // Disposing the previous subscription first keeps only one round tracked.
        if (discoveryDisposable != null) {
            discoveryDisposable.dispose();
        }

        // runDiscoveryOnce runs inside onNext on the discovery thread and blocks that thread until
        // the round's tasks end.
        discoveryDisposable = Observable.just(1)
                .subscribeOn(Schedulers.from(discoveryExecutor))
                .timeout(30L, TimeUnit.SECONDS)
                .subscribe((Consumer<Integer>) integer -> runDiscoveryOnce(integer)
                        , (Consumer<Throwable>) throwable -> onDiscoveryOnceError(throwable));
    }

    private void runDiscoveryOnce(Integer integer) {
        Future _future = null;
        Future _future2 = null;
        // Local TDP discovery runs only when AppContext reports a "wifi" or "other" network type,
        // and cloud discovery only with a login token. With neither, both futures stay null and
        // the round completes at once.
        if ("wifi".equals(AppContext.getNetworkType()) || "other".equals(AppContext.getNetworkType())) {
            _future = jobExecutor.submit(new TdpDiscoveryTask());
        }
        // StringUtils.isEmpty treats a null token as empty, so a null token also skips cloud
        // discovery.
        if (!StringUtils.isEmpty(AppContext.getLoginToken())) {
            _future2 = jobExecutor.submit(new CloudDiscoveryTask());
        }
        try {
            if (_future != null) {
                _future.get();
            }

            if (_future2 != null) {
                _future2.get();
            }

        } catch (Exception e) {
            // Task failures and interrupts are only printed; the finally block still reports the
            // round complete.
            e.printStackTrace();
        }finally {
            onDiscoveryOnceComplete();
        }
    }


    private void onDiscoveryOnceError(Throwable throwable) {
        // An error still ends the round for listeners, just like a normal finish.
        onDiscoveryOnceComplete();
    }

    @Override
    public void onLocalAutoDiscoveryComplete() {
        Log.error("TTTTTTTTT", "localAutoDiscoveryComplete");
        // observeOn moves the notification onto the Android main thread, whatever thread the task
        // reported from.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> notifyLocalAutoDiscoveryComplete(integer));
    }

    /**
     * Runs on the main thread and calls each listener in turn.
     */
    private void notifyLocalAutoDiscoveryComplete(Integer integer) {
        if (callbacks != null) {
            for (DeviceDiscoveryCallback callback : callbacks) {
                callback.onLocalAutoDiscoveryComplete();
            }
        }
    }

    @Override
    public void onCloudAutoDiscoveryComplete() {
        Log.error("TTTTTTTTT", "cloudAutoDiscoveryComplete");
        // Same hop to the main thread as the local case, so cloud listeners are also called on the
        // UI thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> notifyCloudAutoDiscoveryComplete(integer));
    }

    private void notifyCloudAutoDiscoveryComplete(Integer integer) {
        if (callbacks != null) {
            for (DeviceDiscoveryCallback callback : callbacks) {
                callback.onCloudAutoDiscoveryComplete();
            }
        }
    }

    @Override
    public void onDiscoveryOnceComplete() {
        // Posts the end of a round to the main thread for every listener.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> notifyDiscoveryOnceComplete(integer));
    }

    /**
     * Runs on the main thread; an empty list, as after stop, notifies no one.
     */
    private void notifyDiscoveryOnceComplete(Integer integer) {
        if (callbacks != null) {
            for (DeviceDiscoveryCallback callback : callbacks) {
                callback.onDiscoveryOnceComplete();
            }
        }
    }
}
