/*
 * Sends a run of UDP datagrams through a broadcast-enabled socket, pacing them with an RxJava
 * timer. Each datagram reuses one packet and one data buffer, and only its length changes, taken
 * in order from lengths. The fields address, data, socket, lengths and packet must all be set
 * before run is called. sendIndex is the state shared between run and the subscriber, and it
 * tracks how far through lengths the sending has got.
 */
package com.jaltatia.decosmart.newipc.onboarding.common;

import com.jaltatia.decosmart.common.utils.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;

public class SmartConfigTask implements Runnable {

    SocketAddress address;
    private byte[] data;
    private DatagramSocket socket;
    private short[] lengths;
    private DatagramPacket packet;
    private int sendIndex;
    private static final String TAG = "SmartConfigTask";


    @Override
    public void run() {

        try{
            if(lengths == null && data == null){
                return;
            }

            // Nothing is sent unless the socket has SO_BROADCAST enabled.
            if (socket != null && socket.getBroadcast()) {
                // Resets the position so that each run starts from the first length.
                sendIndex = 0;
                // one packet every 15 ms, one per entry in lengths
                Observable.timer(15, TimeUnit.MILLISECONDS).repeat(lengths.length).subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted Long is the timer's tick value, not a position, so
                        // sendPacket relies on sendIndex to pick the length.
                        sendPacket((Long) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void sendPacket(Long o) {

                        SmartConfigTask.this.packet.setData(data);
                        // Example: with lengths {3, 5}, the first tick sends the first 3 bytes of
                        // data and the second tick sends the first 5.
                        SmartConfigTask.this.packet.setLength(SmartConfigTask.this.lengths[sendIndex]);
                        SmartConfigTask.this.packet.setSocketAddress(address);
                        try {
                            SmartConfigTask.this.socket.send(packet);
                            // The index advances only after a successful send. After an
                            // IOException the next tick resends the same length, and the fixed
                            // repeat count then ends the run before the last length goes out.
                            sendIndex++;

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.debug(TAG, "SmartConfigTask send error " + e.toString());
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.debug(TAG, "SmartConfigTask Error " + e.toString());
        }


    }

}
