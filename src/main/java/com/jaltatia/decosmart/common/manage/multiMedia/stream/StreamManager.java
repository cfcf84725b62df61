/*
 * This singleton keeps per-device maps of stream info, reopen tasks, retry counts and talk
 * connections. Starting a stream first closes the device's old one. It then stores a new info
 * object and a reopen runnable, and submits the open to the thread pool. Before it connects
 * anything, the open task checks that the stored info is still the same object, once on entry and
 * once under the lock that closeStream takes, so a close that happens meanwhile wins. Stream
 * failures go through reopenOrFail, and a stream start resets the count. Talk uses a per-device
 * token object in the same way.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream;

import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.live.LiveConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.CommonPayload;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.StreamControlNotification;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.DoChangeResolutionsRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.DoPlayParams;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.DoPlayRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.GetPlaybackRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.GetPreviewRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.GetTalkRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.Request;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetPreviewParams;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetTalkParams;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetVodParams;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.CetLiveStreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.LiveStreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.LiveStreamConnectionInfo;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.LiveStreamExceptionCallBack;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.vod.VodStreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.vod.VodStreamConnectionInfo;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.vod.VodStreamExceptionCallBack;
import com.jaltatia.decosmart.common.utils.Log;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Opens, keeps and closes the streams of every device: live and playback as MPEG-TS streams whose
 * first control request (preview or playback) says what to send, recordings (VOD) as a multipart
 * stream with its heartbeat/play/pause commands, and the upstream of two-way talk. The way to the
 * device (address, port, local or relay) comes from LiveConnectionManager. A stream that breaks is
 * opened again after a pause, up to three times, before its callback gets the error.
 * <p>
 * VOD endpoints, under http://ip:port/vod/: stream?channel=&amp;start_time=&amp;end_time=, heartbeat, play,
 * pause.
 */
public class StreamManager {
    private static final String TAG = "StreamManager";
    private static final int STREAM_TYPE_LIVE = 0;
    private static final int STREAM_TYPE_PLAYBACK = 1;
    /**
     * The count is reset whenever a stream reports it has started, so the limit applies to breaks
     * in a row. Three failures are each reopened, and the fourth reaches the callback.
     */
    private static final int RECONNECT_LIMIT = 3;
    /**
     * A reopen runs this many seconds after the break is reported.
     */
    private static final int RECONNECT_DELAY_SECONDS = 3;

    private static class SingletonHolder {
        private static final StreamManager INSTANCE = new StreamManager();
    }

    public static StreamManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The open task waits for the connection's own task to block, so the two must run on separate
     * threads at the same time.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final Map<String, LiveStreamConnectionInfo> liveStreams = new ConcurrentHashMap<>();
    private final Map<String, VodStreamConnectionInfo> vodStreams = new ConcurrentHashMap<>();
    private final Map<String, DoubleTalkStreamConnection> talkStreams = new ConcurrentHashMap<>();
    /**
     * Holds a new object for each startDoubleTalk. Its identity tells a late-running open task
     * whether it still belongs to the current request.
     */
    private final Map<String, Object> talkTokens = new ConcurrentHashMap<>();
    /**
     * Holds the runnable that opened the device's current stream, which reopenOrFail runs again.
     * closeStream removes it, which stops further reopening.
     */
    private final Map<String, Runnable> reopeners = new ConcurrentHashMap<>();
    private final Map<String, Integer> reconnects = new ConcurrentHashMap<>();
    /**
     * Names the one device that the next stopAllStreams leaves open; null when there is none.
     */
    private volatile String reservedMac;

    public void startLiveStream(String mac, StreamConnectionCallback callback, StreamControlClient controlClient, VideoResolution videoResolution) {
        GetPreviewParams params = new GetPreviewParams();
        params.getChannels().add(0);
        params.setResolutions(Collections.singletonList(videoResolution.getValue()));
        GetPreviewRequest request = new GetPreviewRequest();
        request.setPreview(params);
        // The connection gets the resolution string, and the first request carries the resolution
        // value.
        startTsStream(mac, STREAM_TYPE_LIVE, videoResolution.getResolution(), callback, controlClient, request);
    }

    /**
     * Times are in seconds; an end time of 0 plays on to the end of the recordings.
     */
    public void startPlayback(String mac, int channel, String token, int[] videoChannelIdArr, long beginTimestamp, long endTimestamp,
                              StreamConnectionCallback callback, StreamControlClient controlClient) {
        GetVodParams params = new GetVodParams();
        // With no channel list, only the given channel is used. For example, channel 2 with null
        // gives [2], while {1,3} gives [1,3] and channel is ignored.
        if (videoChannelIdArr == null || videoChannelIdArr.length == 0) {
            params.getChannels().add(channel);
        } else {
            for (int id : videoChannelIdArr) {
                params.getChannels().add(id);
            }
        }
        params.setStartTime(String.valueOf(beginTimestamp));
        // An end time of 0 or less leaves end_time out of the request.
        if (endTimestamp > 0) {
            params.setEndTime(String.valueOf(endTimestamp));
        }
        GetPlaybackRequest request = new GetPlaybackRequest();
        request.setPlayback(params);
        // Playback is always opened at PREVIEW_HD resolution.
        startTsStream(mac, STREAM_TYPE_PLAYBACK, VideoResolution.PREVIEW_HD.getResolution(), callback, controlClient, request);
    }

    public void changeResolution(String mac, StreamConnectionCallback callback, VideoResolution videoResolution, String token) {
        LiveStreamConnectionInfo info = liveStreams.get(mac);
        // Does nothing when no live stream is recorded for the device, and also before the open
        // task has added a connection.
        if (info == null || info.getLiveStreamConnections() == null) {
            return;
        }
        GetPreviewParams params = new GetPreviewParams();
        params.getChannels().add(0);
        params.setResolutions(Collections.singletonList(videoResolution.getValue()));
        DoChangeResolutionsRequest request = new DoChangeResolutionsRequest();
        request.setChangeResolutions(params);
        for (LiveStreamConnection connection : info.getLiveStreamConnections()) {
            connection.setResolution(videoResolution.getResolution());
            connection.sendStreamControl(info.getStreamControlClient().toRequest(request));
        }
        // sent: the display takes it as the stream's resolution (false would put the old one back)
        callback.onVideoResolution(mac, videoResolution, true, 0);
    }

    /**
     * Asks the playback stream for another rate, as "numerator/denominator" ("2/1" twice as fast).
     */
    public void changePlaybackScale(String mac, String scale) {
        // The lookup uses liveStreams because startPlayback also goes through startTsStream, so
        // playback streams are stored there.
        LiveStreamConnectionInfo info = liveStreams.get(mac);
        if (info == null || info.getLiveStreamConnections() == null) {
            return;
        }
        DoPlayParams params = new DoPlayParams();
        params.setScale(scale);
        DoPlayRequest request = new DoPlayRequest();
        request.setPlay(params);
        for (LiveStreamConnection connection : info.getLiveStreamConnections()) {
            connection.sendStreamControl(info.getStreamControlClient().toRequest(request));
        }
    }

    private void startTsStream(String mac, int streamType, String resolution, StreamConnectionCallback callback,
                               StreamControlClient controlClient, Request firstRequest) {
        // Any previous live or VOD stream of the device is closed first, and removing its reopener
        // keeps it from coming back.
        closeStream(mac);
        LiveStreamConnectionInfo info = new LiveStreamConnectionInfo();
        info.setStreamControlClient(controlClient);
        info.setStreamConnectionCallBack(callback);
        // The info is stored before the open is submitted, so the identity check in openTsStream
        // finds it.
        liveStreams.put(mac, info);
        Runnable open = () -> openTsStream(mac, streamType, resolution, info, firstRequest);
        // Every reopen runs this same runnable, which builds a new connection and adds it to the
        // same info object.
        reopeners.put(mac, open);
        executorService.submit(open);
    }

    /**
     * The connection waits for its first control request before it connects; the request is
     * handed over once its thread is waiting for it.
     */
    private void openTsStream(String mac, int streamType, String resolution, LiveStreamConnectionInfo info, Request firstRequest) {
        BaseConnection way = LiveConnectionManager.getInstance().getConnection(mac);
        // If the stream was closed or replaced since this task was submitted, nothing is opened.
        if (liveStreams.get(mac) != info) {
            return;
        }
        if (way == null) {
            // An unreachable device is reported straight to the callback and is not retried.
            info.getStreamConnectionCallBack().onError(mac, new Exception("Device unreachable"));
            return;
        }
        CetLiveStreamConnection connection = new CetLiveStreamConnection();
        connection.setMac(mac);
        connection.setIp(way.getIp());
        connection.setPort(way.getPort());
        connection.setConnectionType(way.getConnectionType());
        connection.setDeviceModel(way.getDeviceModel());
        connection.setStreamType(streamType);
        connection.setResolution(resolution);
        connection.setCallBack(info.getStreamConnectionCallBack());
        // Stream failures go to liveExceptionCallBack, which decides whether to reopen.
        connection.setOnExceptionCallBack(liveExceptionCallBack);
        connection.setPreviewControlCallback(new SessionControlCallback(connection, info.getStreamControlClient()));
        // closed meanwhile (closeStream holds the same lock): it gets no connection
        synchronized (this) {
            if (liveStreams.get(mac) != info) {
                return;
            }
            info.addConnection(connection);
        }
        // Holds the thread that runs connection.call(), so this thread can see when that thread
        // blocks.
        AtomicReference<Thread> worker = new AtomicReference<>();
        Future<Boolean> result = executorService.submit(() -> {
            worker.set(Thread.currentThread());
            return (Boolean) connection.call();
        });
        connection.setResult(result);
        // Polls every 20 ms, at most 250 times (about 5 s), until the connection's thread is
        // WAITING or its task has ended. When the limit runs out, the request is sent anyway.
        for (int i = 0; i < 250 && (worker.get() == null || worker.get().getState() != Thread.State.WAITING) && !result.isDone(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // If this thread is interrupted, the first request is never sent.
                return;
            }
        }
        // This first request (preview or playback) tells the device what to send.
        connection.sendStreamControl(info.getStreamControlClient().toRequest(firstRequest));
    }

    /**
     * Hands the control channel's messages to the control client, and takes the session id of
     * the stream from the answer to the first request: only parts of that session are shown.
     */
    private static class SessionControlCallback implements StreamControlCallback {
        private final CetLiveStreamConnection connection;
        private final StreamControlClient controlClient;

        SessionControlCallback(CetLiveStreamConnection connection, StreamControlClient controlClient) {
            this.connection = connection;
            this.controlClient = controlClient;
        }

        @Override
        public void onNotification(String mac, StreamControlNotification notification) {
            controlClient.onNotification(mac, notification);
        }

        @Override
        public void onResponse(CommonPayload payload) {
            JsonObject result = payload.getResult();
            // Only responses that carry session_id change the stored id. Later responses without
            // one leave it as it is.
            if (result != null && result.has("session_id")) {
                connection.setSessionId(result.get("session_id").getAsString());
            }
            controlClient.onResponse(payload);
        }

        @Override
        public int getCurrentSeq() {
            return controlClient.getCurrentSeq();
        }
    }

    private final LiveStreamExceptionCallBack liveExceptionCallBack = new LiveStreamExceptionCallBack() {
        @Override
        public void onStreamStarted(String mac, int playType, int connectionType) {
            // A started stream clears the retry count, so later breaks again get the full number
            // of reopens.
            reconnects.remove(mac);
        }

        @Override
        public void onStreamError(String mac, int connectionType, boolean isUrgent, Exception e) {
            LiveStreamConnectionInfo info = liveStreams.get(mac);
            // Non-urgent errors are not acted on here.
            if (isUrgent && info != null) {
                // The timer is kept in the info, so the disposeAll in closeStream cancels a reopen
                // that is still pending.
                reopenOrFail(mac, e, info.getStreamConnectionCallBack(), disposable -> info.addDisposable(mac, connectionType, disposable));
            }
        }
    };

    private final VodStreamExceptionCallBack vodExceptionCallBack = new VodStreamExceptionCallBack() {
        @Override
        public void vodStreamConnectionSuccess(String mac, int connectionType) {
            reconnects.remove(mac);
        }

        @Override
        public void vodStreamNetworkException(String mac, int connectionType, boolean isReconnect, Exception e) {
            VodStreamConnectionInfo info = vodStreams.get(mac);
            // The same as for live streams, but gated on isReconnect.
            if (isReconnect && info != null) {
                reopenOrFail(mac, e, info.getStreamConnectionCallBack(), disposable -> info.addVodStreamDisposable(mac, connectionType, disposable));
            }
        }
    };

    /**
     * Lets reopenOrFail store its timer in either kind of stream info.
     */
    private interface DisposableKeeper {
        void keep(io.reactivex.disposables.Disposable disposable);
    }

    private void reopenOrFail(String mac, Exception e, StreamConnectionCallback callback, DisposableKeeper keeper) {
        // A device with no stored count starts at 0.
        int count = reconnects.containsKey(mac) ? reconnects.get(mac) : 0;
        Runnable reopen = reopeners.get(mac);
        // A missing reopener means the stream was closed, so the error goes to the callback.
        if (count >= RECONNECT_LIMIT || reopen == null) {
            reconnects.remove(mac);
            if (callback != null) {
                callback.onError(mac, e);
            }
            return;
        }
        reconnects.put(mac, count + 1);
        Log.debug(TAG, "设备：" + mac + " 流中断，重连 " + (count + 1));
        // With a count of 0, this stores 1 and runs the reopen RECONNECT_DELAY_SECONDS later on
        // RxJava's timer thread rather than on the pool.
        keeper.keep(Observable.timer(RECONNECT_DELAY_SECONDS, TimeUnit.SECONDS).subscribe(tick -> reopen.run()));
    }

    public void startRelayStream(String mac, String token, long beginTimestamp, long endTimestamp, StreamConnectionCallback callback) {
        // A relay stream is a VOD stream on channel 0.
        startVodStream(mac, 0, token, beginTimestamp, endTimestamp, callback);
    }

    /**
     * Times are in seconds; the play position is set with a seek command once the stream is up.
     */
    public void startVodStream(String mac, int channel, String token, long beginTimestamp, long endTimestamp, StreamConnectionCallback callback) {
        closeStream(mac);
        VodStreamConnectionInfo info = new VodStreamConnectionInfo();
        info.setStreamConnectionCallBack(callback);
        info.setClientId(channel);
        info.setStartTime(beginTimestamp);
        info.setEndTime(endTimestamp);
        // The play position starts at the begin time, and the connection gets it as its start play
        // timestamp.
        info.setStartPlayTime(beginTimestamp);
        vodStreams.put(mac, info);
        Runnable open = () -> openVodStream(mac, info);
        reopeners.put(mac, open);
        executorService.submit(open);
    }

    private void openVodStream(String mac, VodStreamConnectionInfo info) {
        BaseConnection way = LiveConnectionManager.getInstance().getConnection(mac);
        if (vodStreams.get(mac) != info) {
            return;
        }
        if (way == null) {
            info.getStreamConnectionCallBack().onError(mac, new Exception("Device unreachable"));
            return;
        }
        String base = "http://" + way.getIp() + ":" + way.getPort() + "/vod/";
        VodStreamConnection connection = new VodStreamConnection();
        connection.setMac(mac);
        connection.setIp(way.getIp());
        connection.setPort(way.getPort());
        connection.setConnectionType(way.getConnectionType());
        connection.setDeviceModel(way.getDeviceModel());
        connection.setStreamType(STREAM_TYPE_PLAYBACK);
        connection.setResolution(VideoResolution.PREVIEW_HD.getResolution());
        // For example, channel 0 with start 1000 gives stream?channel=0&start_time=1000, and an
        // end of 2000 adds &end_time=2000. An end of 0 or less adds nothing.
        connection.setUrl(base + "stream?channel=" + info.getClientId() + "&start_time=" + info.getStartTime()
                + (info.getEndTime() > 0 ? "&end_time=" + info.getEndTime() : ""));
        connection.setHeartbeatUrl(base + "heartbeat");
        connection.setPlayUrl(base + "play");
        connection.setPausePlayUrl(base + "pause");
        connection.setStartPlayTimestamp(info.getStartPlayTime());
        connection.setCallBack(info.getStreamConnectionCallBack());
        connection.setOnExceptionCallBack(vodExceptionCallBack);
        // closed meanwhile (closeStream holds the same lock): it gets no connection
        synchronized (this) {
            if (vodStreams.get(mac) != info) {
                return;
            }
            info.addVodStreamConnection(connection);
        }
        // The connection runs on the pool and is handed its own Future.
        connection.setResult(executorService.submit(connection));
    }

    public List<VodStreamConnection> getVodStreamConnections(String mac) {
        VodStreamConnectionInfo info = vodStreams.get(mac);
        // Returns null when no VOD stream is recorded for the device.
        return info == null ? null : info.getVodStreamConnections();
    }

    /**
     * This shares its lock with the open tasks' final check. A connection is therefore either in
     * the info before it is released here, or it is never added.
     */
    public synchronized void closeStream(String mac) {
        // The reopener and count are removed first, so a failure reported during closing cannot
        // schedule another open.
        reopeners.remove(mac);
        reconnects.remove(mac);
        LiveStreamConnectionInfo live = liveStreams.remove(mac);
        if (live != null) {
            live.disposeAll();
            if (live.getLiveStreamConnections() != null) {
                for (LiveStreamConnection connection : live.getLiveStreamConnections()) {
                    connection.release();
                }
            }
        }
        VodStreamConnectionInfo vod = vodStreams.remove(mac);
        if (vod != null) {
            vod.clearAllDisposable();
            if (vod.getVodStreamConnections() != null) {
                for (VodStreamConnection connection : vod.getVodStreamConnections()) {
                    connection.release();
                }
            }
        }
    }

    public void stopStream(String mac) {
        closeStream(mac);
    }

    /**
     * The next stopAllStreams leaves this device's stream open, for the screen it is handed to.
     */
    public void reserveStream(String mac) {
        reservedMac = mac;
    }

    /**
     * Closes every stream but the reserved one, and ends the reservation.
     */
    public void stopAllStreams() {
        // Iterates over a copy of the keys, so closing streams does not disturb the loop.
        for (String mac : openMacs()) {
            if (!mac.equals(reservedMac)) {
                closeStream(mac);
            }
        }
        // The reservation lasts for this one call.
        reservedMac = null;
    }

    /**
     * Closes every stream and talk.
     */
    public void stopAll() {
        // The reservation is cleared first, so the reserved stream is closed too.
        reservedMac = null;
        for (String mac : openMacs()) {
            closeStream(mac);
        }
        // A copy of the keys, since stopDoubleTalk removes entries.
        for (String deviceId : new ArrayList<>(talkTokens.keySet())) {
            stopDoubleTalk(deviceId);
        }
    }

    public void release() {
        stopAll();
    }

    public void releaseAll() {
        stopAll();
    }

    private Set<String> openMacs() {
        Set<String> macs = new HashSet<>(liveStreams.keySet());
        macs.addAll(vodStreams.keySet());
        return macs;
    }

    /**
     * Opens the talk upstream to the device and tells it the talk mode on the device's stream
     * control channel. The talk client hears onStreamStarted once the device has accepted it.
     */
    public void startDoubleTalk(String deviceId, DoubleTalkStreamCallback callback, StreamControlClient controlClient, String talkMode) {
        // Removing the old token makes an open task from an earlier call that is still running
        // find itself stale.
        stopDoubleTalk(deviceId);
        Object token = new Object();
        talkTokens.put(deviceId, token);
        executorService.submit(() -> {
            BaseConnection way = LiveConnectionManager.getInstance().getConnection(deviceId);
            if (way == null) {
                // An unreachable device is reported as onStreamError, and no connection is made.
                callback.onStreamError(deviceId);
                return;
            }
            DoubleTalkStreamConnection connection = new DoubleTalkStreamConnection();
            connection.setMac(deviceId);
            connection.setIp(way.getIp());
            connection.setPort(way.getPort());
            connection.setConnectionType(way.getConnectionType());
            connection.setDeviceModel(way.getDeviceModel());
            connection.setDoubleTalkStreamCallback(callback);
            boolean current;
            // This takes the same lock as stopDoubleTalk. The connection is either stored here and
            // released by a later stop, or found stale and released below.
            synchronized (this) {
                current = talkTokens.get(deviceId) == token;
                if (current) {
                    talkStreams.put(deviceId, connection);
                }
            }
            if (!current) {
                connection.release();
                return;
            }
            // The talk request goes over the live stream's control channel. When no live stream of
            // the device is open, it is not sent at all.
            LiveStreamConnectionInfo live = liveStreams.get(deviceId);
            if (live != null && live.getLiveStreamConnections() != null) {
                GetTalkParams params = new GetTalkParams();
                params.setMode(talkMode);
                GetTalkRequest request = new GetTalkRequest();
                request.setTalk(params);
                for (LiveStreamConnection liveConnection : live.getLiveStreamConnections()) {
                    liveConnection.sendStreamControl(controlClient.toRequest(request));
                }
            }
            try {
                // Any result other than TRUE, including null, ends the task without a callback.
                if (Boolean.TRUE.equals(connection.connect())) {
                    // If talk was stopped or restarted during connect, this connection is released
                    // and no start is reported.
                    if (talkStreams.get(deviceId) != connection) {
                        connection.release();
                        return;
                    }
                    callback.onStreamStarted(deviceId);
                }
            } catch (Exception e) {
                // -1 is passed in place of a code.
                callback.onException(deviceId, -1, e);
            }
        });
    }

    public void stopDoubleTalk(String deviceId) {
        DoubleTalkStreamConnection connection;
        // Token and connection are removed together under the lock, which the open task's check
        // relies on.
        synchronized (this) {
            talkTokens.remove(deviceId);
            connection = talkStreams.remove(deviceId);
        }
        if (connection != null) {
            connection.release();
        }
    }

    public void notifyDoubleTalkStarted(String deviceId) {
        DoubleTalkStreamConnection connection = talkStreams.get(deviceId);
        if (connection != null) {
            connection.resetHeartbeat();
        }
    }

    public void notifyDoubleTalkMuted(String deviceId) {
        DoubleTalkStreamConnection connection = talkStreams.get(deviceId);
        if (connection != null) {
            connection.keepAlive();
        }
    }

    /**
     * Does nothing when no talk stream is open for the device.
     */
    public void sendDoubleTalkData(String deviceId, byte[] data) {
        DoubleTalkStreamConnection connection = talkStreams.get(deviceId);
        if (connection != null) {
            connection.writeAudio(data);
        }
    }
}
