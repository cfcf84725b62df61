/*
 * Runs a blocking UDP receive loop on a background thread until a time budget is spent. Each
 * datagram is passed to the callback's parsePacket. Non-null results go through publishProgress to
 * onProgressUpdate, which hands them to onDataReceived on the main thread. The socket and the
 * callback are held weakly; if either has been collected before the loop starts, the task returns
 * at once.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class AsyncUDPReceiveTask<T> extends AsyncTask<Void, T, Void> {
    /**
     * parsePacket runs on the background thread and onDataReceived on the main thread. Returning
     * null from parsePacket drops the packet.
     */
    public interface AsyncUDPReceiveCallback<T> {
        public T parsePacket(DatagramPacket datagramPacket);
        public void onDataReceived(T data);
    }

    private WeakReference<DatagramSocket> socketRef;
    private WeakReference<AsyncUDPReceiveCallback<T>> callbackRef;
    /**
     * One buffer, wrapped in one DatagramPacket, is reused for every receive. parsePacket must
     * take what it needs before returning, because the next receive overwrites the buffer.
     */
    private byte[] buffer;
    private int receiveTimeout;

    public AsyncUDPReceiveTask(DatagramSocket socket, int receiveTimeout, int bufferSize, AsyncUDPReceiveCallback<T> callback) {
        this.socketRef = new WeakReference<DatagramSocket>(socket);
        this.callbackRef = new WeakReference<AsyncUDPReceiveCallback<T>>(callback);
        this.receiveTimeout = receiveTimeout;
        this.buffer = new byte[bufferSize];
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onProgressUpdate(T... values) {
        super.onProgressUpdate(values);
        // The callback is looked up again on every delivery; once it has been collected, the
        // remaining results are discarded.
        AsyncUDPReceiveCallback<T> callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        for (T val : values) {
            callback.onDataReceived(val);
        }
    }

    @Override
    protected void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DatagramSocket socket = socketRef.get();
        AsyncUDPReceiveCallback<T> callback = callbackRef.get();
        if (socket == null || callback == null) {
            return null;
        }
        // The budget is in milliseconds. Each pass subtracts its elapsed time, including time
        // spent blocked in receive, so the last receive can overrun it. For example, with 500 ms
        // left and a 2000 ms socket timeout, the budget ends at -1500.
        int timeRemain = receiveTimeout;
        DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);

        // Cancellation is checked only between receives, so cancel takes effect after the current
        // receive returns or times out.
        while (timeRemain > 0 && !isCancelled()) {
            long beginTime = SystemClock.uptimeMillis();

            try {
                socket.receive(datagramPacket);
                T ret = callback.parsePacket(datagramPacket);
                if (ret != null) {
                    publishProgress(ret);
                }
            } catch (IOException e) {
                // Receive timeouts are expected; keep listening until the time is used up
            }
            long duration = SystemClock.uptimeMillis() - beginTime;
            timeRemain -= duration;
        }

        return null;
    }
}
