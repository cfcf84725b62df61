/*
 * Measures the incoming data rate. Producers add byte counts through addBytes. A thread started by
 * the constructor wakes each second, turns the growth of the running total into kilobytes per
 * second and passes it to the callback until stop is called.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkSpeedDisplayThread implements Runnable{

    private NetworkSpeedCallback callback;
    private AtomicBoolean running = new AtomicBoolean(true);
    private volatile int totalBytes = 0;

    public NetworkSpeedDisplayThread() {
        new Thread(this).start();
    }

    public void setNetworkSpeedCallback(NetworkSpeedCallback callback) {
        this.callback = callback;
    }

    public synchronized void addBytes(int bytes) {
        totalBytes += bytes;
    }

    @Override
    public void run() {
        int allbytes = 0;

        while (running.get()) {
            try {
                Thread.sleep(1000);
                int current = totalBytes;
                // For example, if the total grew by 1536 bytes since the last tick, 1536 / 1024 =
                // 1.5 KB/s after half-up rounding to one decimal.
                int def = current - allbytes;
                BigDecimal bigDecimal = new BigDecimal(def / 1024f);
                float KBPS = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
                        .floatValue();
                allbytes = current;

                if (callback != null) {
                    callback.onSpeedUpdate(KBPS);
                }
            } catch (Exception e) {
                // Any failure in the sleep or in the callback ends the loop for good.
                stop();
            }

        }
    }

    public void stop() {
        running.set(false);
        callback = null;
    }
}
