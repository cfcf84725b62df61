/*
 * Keeps the settings and connection state for a set of VOD stream connections: control client,
 * callback, client id, scale, event types, time range, start play time and the connection list,
 * plus a map of Rx disposables keyed by node and stream index. The list and the map are created on
 * first use. Adding a disposable under a key that holds a live one disposes the old one first;
 * dispose stops one entry without removing it, while clearAllDisposable stops and removes every
 * entry.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.vod;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VodStreamConnectionInfo {
    /**
     * Keys are built as node + "_" + streamIndex, so node "cam" with index 2 is stored under
     * "cam_2".
     */
    private Map<String, Disposable> streamConnectDisposableMap;
    private StreamControlClient streamControlClient;
    private StreamConnectionCallback streamConnectionCallBack;
    private List<VodStreamConnection> vodStreamConnections;
    private int clientId;
    private String scale;
    private int[] eventType;
    private long startTime;
    private long endTime;

    private long startPlayTime;

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public StreamConnectionCallback getStreamConnectionCallBack() {
        return streamConnectionCallBack;
    }

    public void setStreamConnectionCallBack(StreamConnectionCallback streamConnectionCallBack) {
        this.streamConnectionCallBack = streamConnectionCallBack;
    }

    public StreamControlClient getStreamControlClient() {
        return streamControlClient;
    }

    public void setStreamControlClient(StreamControlClient streamControlClient) {
        this.streamControlClient = streamControlClient;
    }

    public void setVodStreamConnections(List<VodStreamConnection> vodStreamConnections) {
        this.vodStreamConnections = vodStreamConnections;
    }

    public List<VodStreamConnection> getVodStreamConnections() {
        return vodStreamConnections;
    }

    /**
     * Starts a new ArrayList only when no list is set; a list passed to setVodStreamConnections is
     * appended to directly.
     */
    public void addVodStreamConnection(VodStreamConnection vodStreamConnection) {
        if (vodStreamConnections == null) {
            vodStreamConnections = new ArrayList<>();
        }
        vodStreamConnections.add(vodStreamConnection);
    }


    /**
     * Only one disposable stays live per key: an older entry that is not yet disposed is disposed
     * before the new one replaces it.
     */
    public void addVodStreamDisposable(String node, int streamIndex, Disposable disposable) {
        if (streamConnectDisposableMap == null) {
            streamConnectDisposableMap = new HashMap<>();
        }
        String disposableKey = node + "_" + streamIndex;
        Disposable oldDisposable = streamConnectDisposableMap.get(disposableKey);
        if (oldDisposable != null && !oldDisposable.isDisposed()) {
            oldDisposable.dispose();
        }
        streamConnectDisposableMap.put(disposableKey, disposable);
    }

    /**
     * The entry is disposed but left in the map, so a later add under the same key finds it
     * already disposed and skips it. A missing map is created empty, and a missing key does
     * nothing.
     */
    public void dispose(String node, int streamIndex) {
        if (streamConnectDisposableMap == null) {
            streamConnectDisposableMap = new HashMap<>();
        }
        String disposableKey = node + "_" + streamIndex;
        Disposable disposable = streamConnectDisposableMap.get(disposableKey);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Removing through the iterator lets entries be dropped during the loop without a
     * ConcurrentModificationException; the map stays allocated but empty afterwards.
     */
    public void clearAllDisposable() {
        if (streamConnectDisposableMap != null) {
            Iterator<Map.Entry<String, Disposable>> iterator = streamConnectDisposableMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Disposable disposable = iterator.next().getValue();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                iterator.remove();
            }
        }
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int[] getEventType() {
        return eventType;
    }

    public void setEventType(int[] eventType) {
        this.eventType = eventType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
