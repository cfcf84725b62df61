/*
 * Keeps at most two snackbar records, current and next, each holding a weak reference to its
 * callback and a duration, plus a main-thread Handler that raises dismiss timeouts. show queues a
 * callback as next and promotes it when nothing is current, and dismiss clears current and
 * promotes next. pause, resume and restart cancel or re-arm only the current record's timeout.
 * Every read and write of current and next happens under lock, including in the timeout handler.
 */
package com.jaltatia.widget.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 管理当前和下一个Snackbar，并在主线程上处理超时消失。
 */

class SnackbarManager {
    //显示短期的时长
    static final int LENGTH_SHORT = 1500;
    /**
     * Delay in ms used for a duration of 0, or any negative value other than -1 and -2.
     */
    static final int LENGTH_ADJUST = 2750;
    private static SnackbarManager instance;

    /**
     * 超时消息
     */
    static final int MSG_TIMEOUT = 0;

    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    private final Object lock;
    private final Handler handler;

    private SnackbarRecord current;
    private SnackbarRecord next;

    private SnackbarManager() {
        lock = new Object();
        // Bound to the main Looper, so timeouts run on the UI thread whichever thread scheduled
        // them; the message's obj is the record that timed out.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MSG_TIMEOUT:
                        handleTimeout((SnackbarRecord) message.obj);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示Snackbar，或更新当前或下一个Snackbar的时长
     */
    public void show(SnackbarCallback callback, int duration) {
        // A callback that is already current or next gets the new duration; any other callback is
        // queued as the next record and shown at once when nothing is current.
        synchronized (lock) {
            if (isCurrent(callback)) {
                current.duration = duration;
                scheduleTimeout(current);
                return;
            } else if (isNext(callback)) {
                next.duration = duration;
            } else {
                // A callback that is neither current nor next replaces any pending next record,
                // which is dropped without any callback.
                next = new SnackbarRecord();
                next.callback = new WeakReference<SnackbarCallback>(callback);
                next.duration = duration;
            }
            if (current == null) {
                showNext();
            }
        }
    }

    /**
     * 移除当前的Snackbar并显示下一个
     */
    public void dismiss(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Clearing current first lets showNext promote the pending record; promotion shows
                // it but schedules no timeout until show, resume or restart is called for it.
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * 开启消失倒计时
     */
    public void resume(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    /**
     * 挂起消失的倒计时
     */
    public void pause(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Timeouts are posted with the record as obj, so using it as the token removes
                // only this record's pending message.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    /**
     * 重新启动消失的倒计时
     */
    public void restart(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    /**
     * 是否为当前或下一个Snackbar
     */
    public boolean isCurrentOrNext(SnackbarCallback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    /**
     * matches is false for a null callback, and also once the referent is collected, since get
     * then returns null.
     */
    private static class SnackbarRecord {
        private WeakReference<SnackbarCallback> callback;
        private int duration;

        boolean matches(SnackbarCallback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    /**
     * A promoted record whose callback is already gone is discarded, leaving nothing current.
     */
    private void showNext() {
        if (next != null) {
            current = next;
            next = null;

            final SnackbarCallback callback = current.callback.get();
            if (callback != null) {
                callback.onShow();
            } else {
                current = null;
            }
        }
    }

    /**
     * Returns false and does nothing when the callback was collected; current and next are left
     * unchanged either way.
     */
    private boolean showRecord(SnackbarRecord record, int duration) {
        final SnackbarCallback callback = record.callback.get();
        if (callback != null) {
            //移除队列里所有的消息和回调
            handler.removeCallbacksAndMessages(record);
            callback.onDismiss(duration);
            return true;
        }
        return false;
    }

    private boolean isCurrent(SnackbarCallback callback) {
        return current != null && current.matches(callback);
    }

    private boolean isNext(SnackbarCallback callback) {
        return next != null && next.matches(callback);
    }

    private void scheduleTimeout(SnackbarRecord r) {
        // Example: -1 waits LENGTH_SHORT (1500 ms), 4000 waits 4000 ms, 0 or -3 wait LENGTH_ADJUST
        // (2750 ms); any timeout already queued for the record is removed first, so at most one is
        // pending.
        if (r.duration == -2) {
            //-2 表示不自动消失
            return;
        }

        final int delay;
        if (r.duration > 0) {
            delay = r.duration;
        } else if (r.duration == -1) {
            delay = LENGTH_SHORT;
        } else {
            delay = LENGTH_ADJUST;
        }

        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, r), delay);
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            // A record that is no longer current or next, such as one replaced by show, is ignored
            // when its timeout arrives.
            if (current == record || next == record) {
                showRecord(record, 2);
            }
        }
    }

    /**
     * The timeout path passes 2 as the onDismiss event.
     */
    interface SnackbarCallback {
        void onShow();

        void onDismiss(int event);
    }
}
