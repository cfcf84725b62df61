/*
 * Groups one live view's state: the shared stream callback, the control client, the stream
 * connections and RxJava subscriptions keyed by device and stream type. Subscriptions are stored
 * under the key mac + "_" + streamType; adding one under an existing key disposes the old
 * subscription first, so each key holds at most one live subscription.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.live;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiveStreamConnectionInfo {

    private StreamControlClient streamControlClient;
    private StreamConnectionCallback streamCallback;
    private List<LiveStreamConnection> connections;
    private Map<String, Disposable> disposables;

    public StreamConnectionCallback getStreamConnectionCallBack() {
        return streamCallback;
    }

    public void setStreamConnectionCallBack(StreamConnectionCallback callBack) {
        streamCallback = callBack;
    }

    /**
     * Returns null until the first addConnection call creates the list.
     */
    public List<LiveStreamConnection> getLiveStreamConnections() {
        return connections;
    }

    public StreamControlClient getStreamControlClient() {
        return streamControlClient;
    }

    public void setStreamControlClient(StreamControlClient streamControlClient) {
        this.streamControlClient = streamControlClient;
    }

    public void addConnection(LiveStreamConnection con) {
        if (connections == null) {
            connections = new ArrayList<>();
        }
        connections.add(con);
    }

    public void addDisposable(String mac, int streamType, Disposable disposable) {
        if (disposables == null) {
            disposables = new HashMap<>();
        }
        String key = mac + "_" + streamType;
        Disposable mDisposable = disposables.get(key);
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // For example, mac "AB" and streamType 1 give the key "AB_1", and a second add under
        // "AB_1" disposes the first subscription before replacing it.
        disposables.put(key, disposable);
    }

    /**
     * Disposes the subscription but keeps its entry, so a later addDisposable under the same key
     * replaces it without disposing it again.
     */
    public void disposeDisposable(String mac, int streamType) {
        if (disposables == null) {
            disposables = new HashMap<>();
        }
        String key = mac + "_" + streamType;
        Disposable disposable = disposables.get(key);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Disposes every live subscription and removes every entry through the iterator, leaving an
     * empty map.
     */
    public void disposeAll() {
        if (disposables != null) {
            for (Iterator<Map.Entry<String, Disposable>> it = disposables.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Disposable> item = it.next();
                Disposable disposable = item.getValue();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                it.remove();
            }
        }
    }
}
