/*
 * A TimerTask that calls a Sender's sendPacket once per run with index 0, 1, and so on up to
 * count-1, then cancels itself on the next run. For example, count 3 sends 0, 1 and 2 and cancels
 * on the fourth run. The sender is held weakly so the scheduled task does not keep it alive.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import com.jaltatia.decosmart.common.utils.Log;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class UDPSendTimerTask extends TimerTask {
    private WeakReference<Sender> senderRef;
    private final int maxCount;
    private int sentCount = 0;

    public UDPSendTimerTask(int count, Sender sender) {
        senderRef = new WeakReference<>(sender);
        maxCount = count;
    }

    @Override
    public void run() {
        Sender sender = senderRef.get();
        if (sender == null) {
            Log.error("DeviceList", "Send error.");
            // Calls the parent directly because there is no sender left to notify.
            super.cancel();
            return;
        }
        if (sentCount >= maxCount) {
            Log.debug("DeviceList", "Send finished.");
            cancel();
            return;
        }
        Log.debug("DeviceList", "Send " + sentCount);
        sender.sendPacket(sentCount++);
    }

    @Override
    public boolean cancel() {
        Sender sender = senderRef.get();
        if (sender != null) {
            sender.onCancelled();
        }
        return super.cancel();
    }

    public static interface Sender {
        public void sendPacket(int count);

        public void onCancelled();
    }
}
