/*
 * Routes camera streams by mac, keeping one StreamDisplayClient and one StreamControlClient per
 * device in concurrent maps. The start methods bind a surface, which submits an inactive display
 * client to a cached thread pool, then ask StreamManager to open a stream with this object as its
 * StreamConnectionCallback. Incoming media and status events are looked up by mac and forwarded to
 * that display client; events for a mac with no client are dropped. A relay timer is also managed
 * here: while any playing client has connection type 0, an RxJava interval of 300 or 600 seconds
 * pauses relay clients or notifies all clients when it fires. Callers must bind a non-null surface
 * through a start method before a client is actually running.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableLong;
import android.graphics.Bitmap;
import android.util.Pair;

import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.StreamDisplayClient;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.StreamDisplayCommonCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.VodStreamDisplayCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.StreamNotificationCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.EncryptException;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.utils.DisplayUtils;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.tplink.appserver.TokenExpiryHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamDisplayManager implements StreamConnectionCallback {

    private String tag = "StreamDisplayManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile StreamDisplayManager mInstance = null;

    /**
     * Each display client submitted by bindSurface takes one pool thread for as long as its run
     * method lasts; threads get numbered names.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(0);

        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("pool-StreamDisplayManager.executorService-" + threadCounter.incrementAndGet());
            return thread;
        }
    });

    // 根据mac保存DisplayClient
    private Map<String, StreamDisplayClient> mStreamDisplayClients = new ConcurrentHashMap<>();

    // 根据mac保存StreamControlClient
    private Map<String, StreamControlClient> mStreamControlClients = new ConcurrentHashMap<>();
    /**
     * Called with a null argument from onError when a stream error carries the message "401";
     * while it is unset, that case is ignored.
     */
    private TokenExpiryHandler tokenExpiryHandler;

    private StreamDisplayManager() {

    }

    /**
     * Double-checked locking; the inner check stops two first callers from each creating an
     * instance.
     */
    public static StreamDisplayManager getInstance() {
        if (mInstance == null) {
            synchronized (StreamDisplayManager.class) {
                if (mInstance == null) {
                    mInstance = new StreamDisplayManager();
                }
            }
        }
        return mInstance;
    }

    public void setTokenExpiryHandler(TokenExpiryHandler tokenExpiryHandler) {
        this.tokenExpiryHandler = tokenExpiryHandler;
    }

    /**
     * A client created here is stored in the map but not submitted to the pool; it only starts
     * running when bindSurface finds it inactive.
     */
    public void addDisplayCallback(String mac, StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            streamDisplayClient = new StreamDisplayClient(mac);
        }
        streamDisplayClient.addCallback(streamDisplayCommonCallback);
        mStreamDisplayClients.put(mac, streamDisplayClient);

    }

    /**
     * Same as addDisplayCallback, but registers the callback under the given type on the client.
     */
    public void addDisplayCallbackOfType(String mac, int type, StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            streamDisplayClient = new StreamDisplayClient(mac);
        }
        streamDisplayClient.addCallback(type, streamDisplayCommonCallback);
        mStreamDisplayClients.put(mac, streamDisplayClient);
    }

    /**
     * Removing a callback never removes the client itself, even when it has no callbacks left.
     */
    public void removeDisplayCallback(String mac, StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.removeCallback(streamDisplayCommonCallback);
        }
    }

    /**
     * Both branches set the same callback; a new client is stored without being started, as in
     * addDisplayCallback.
     */
    public void setVodCallback(String mac, VodStreamDisplayCallback vodStreamDisplayCallback) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            streamDisplayClient = new StreamDisplayClient(mac);
            streamDisplayClient.setVodStreamDisplayCallback(vodStreamDisplayCallback);
        } else {
            streamDisplayClient.setVodStreamDisplayCallback(vodStreamDisplayCallback);
        }
        mStreamDisplayClients.put(mac, streamDisplayClient);
    }

    /**
     * The control client stored here is reused by later start calls, which reset it but keep the
     * notification callback set here.
     */
    public void setControlNotificationCallback(String mac, StreamNotificationCallback streamNotificationCallback) {
        if (mac == null) {
            return;
        }
        StreamControlClient streamControlClient = mStreamControlClients.get(mac);
        if (streamControlClient == null) {
            streamControlClient = new StreamControlClient();
            streamControlClient.setNotificationCallback(streamNotificationCallback);
        } else {
            streamControlClient.setNotificationCallback(streamNotificationCallback);
        }
        mStreamControlClients.put(mac, streamControlClient);
    }


    /**
     * Order matters here. The surface is bound first so the client is running or resumed. Then the
     * paused flag is cleared and the control client reset. Any open stream for the mac is closed
     * before the queue is emptied, so nothing from the old connection is left behind. Only then is
     * the new stream requested.
     */
    public void startLiveStream(String mac, GLSurfaceViewGPU glSurfaceViewGPU, VideoResolution videoResolution) {
        if (mac == null) {
            return;
        }
        bindSurface(mac, glSurfaceViewGPU);
        releaseClientSurface(mac);

        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            streamDisplayClient = new StreamDisplayClient(mac);
            mStreamDisplayClients.put(mac, streamDisplayClient);
        }
        streamDisplayClient.clearPaused();
        StreamControlClient streamControlClient = mStreamControlClients.get(mac);
        if (streamControlClient == null) {
            streamControlClient = new StreamControlClient();
            mStreamControlClients.put(mac, streamControlClient);
        }
        streamControlClient.reset();
        // Closing before clearQueue stops the old connection from feeding onMediaData, so frames
        // from it cannot land in the queue after it has been emptied.
        StreamManager.getInstance().closeStream(mac);
        streamDisplayClient.clearQueue();
        StreamManager.getInstance().startLiveStream(mac, this, streamControlClient, videoResolution);
        // onReady fires as soon as the start request has been issued, not when a first frame
        // arrives.
        DisplayUtils.notifyCallbacks(streamDisplayClient.getStreamDisplayCommonCallbackList(), StreamDisplayCommonCallback::onReady);
    }

    /**
     * Unlike startLiveStream, this neither clears the paused flag nor fires onReady. The rate is
     * reset to normal, and the begin timestamp is set on the client so display resumes from that
     * point.
     */
    public void startPlayback(String mac, GLSurfaceViewGPU glSurfaceViewGPU, long beginTimestamp, int channel, int[] videoChannelIdArr, String token) {
        if (mac == null) {
            return;
        }
        bindSurface(mac, glSurfaceViewGPU);
        releaseClientSurface(mac);
        StreamControlClient streamControlClient = mStreamControlClients.get(mac);
        if (streamControlClient == null) {
            streamControlClient = new StreamControlClient();
            mStreamControlClients.put(mac, streamControlClient);
        }
        streamControlClient.reset();

        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            streamDisplayClient = new StreamDisplayClient(mac);
            mStreamDisplayClients.put(mac, streamDisplayClient);
        }
        streamDisplayClient.resetPlaybackRate();
        streamDisplayClient.setResumeDisplayTimestamp(beginTimestamp);
        StreamManager.getInstance().closeStream(mac);
        streamDisplayClient.clearQueue();
        // The argument 0L is passed in the slot after beginTimestamp, the same value
        // startRelayStreamWithSurface and startRelayStream use.
        StreamManager.getInstance().startPlayback(mac, channel, token, videoChannelIdArr, beginTimestamp, 0L, this, streamControlClient);
    }

    /**
     * Does nothing unless a display client already exists for the mac. Unlike the other start
     * methods, it neither resets the control client nor closes an existing stream before starting
     * the VOD stream.
     */
    public void startRelayStreamWithSurface(String mac, GLSurfaceViewGPU glSurfaceViewGPU, int channel, long beginTimestamp, String token) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            return;
        }
        bindSurface(mac, glSurfaceViewGPU);
        streamDisplayClient.resetPlaybackRate();
        streamDisplayClient.setResumeDisplayTimestamp(beginTimestamp);
        StreamManager.getInstance().startVodStream(mac, channel, token, beginTimestamp, 0L, this);
    }

    /**
     * The resolution change is delegated to StreamManager with this manager as callback; the
     * result comes back through onVideoResolution.
     */
    public void changeResolution(String mac, VideoResolution videoResolution, String token) {
        if (mac == null) {
            return;
        }
        StreamManager.getInstance().changeResolution(mac, this, videoResolution, token);
    }

    /**
     * Every call resets the control client, so callers always get it in its reset state, and any
     * state from a running stream is cleared. A client is created and stored if none exists.
     */
    public StreamControlClient getControlClient(String mac) {
        if (mac == null) {
            return null;
        }
        StreamControlClient controlClient = mStreamControlClients.get(mac);
        if (controlClient == null) {
            controlClient = new StreamControlClient();
            mStreamControlClients.put(mac, controlClient);
        }
        controlClient.reset();
        return controlClient;
    }

    /**
     * Only affects a client that already exists; the mute state is applied by the client itself.
     */
    public void setMuteAudio(String mac, boolean isMute) {
        if (mac == null) {
            return;
        }
        if (mStreamDisplayClients == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            Log.debug(tag, "设备:" + mac + ",静音:" + isMute);
            client.setMuteAudio(isMute);
        }
    }

    /**
     * Both values are passed unchanged to the client, which gets them only if it exists.
     */
    public void setVolume(String mac, float volume, float maxVolume) {
        if (mac == null) {
            return;
        }
        if (mStreamDisplayClients == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            Log.debug(tag, "设备:" + mac + ",volume:" + volume + " coefficient: " + maxVolume);
            client.setVolume(volume, maxVolume);
        }
    }

    /**
     * Fires onFirstFrame on each common callback of the mac's client; nothing happens when there
     * is no client.
     */
    public void notifyStreamStopped(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            DisplayUtils.notifyCallbacks(client.getStreamDisplayCommonCallbackList(), StreamDisplayCommonCallback::onFirstFrame);
        }
    }

    /**
     * Fires onClosed on each common callback of the mac's client, if one exists.
     */
    public void notifyStreamReset(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (null != streamDisplayClient) {
            DisplayUtils.notifyCallbacks(streamDisplayClient.getStreamDisplayCommonCallbackList(), StreamDisplayCommonCallback::onClosed);
        }
    }

    // 绑定画面
    private void bindSurface(String mac, GLSurfaceViewGPU glSurfaceViewGPU) {
        if (mac == null) {
            return;
        }
        // Reuses the stored client or builds one; either way the given surface becomes its view.
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            streamDisplayClient = new StreamDisplayClient(mac);
            streamDisplayClient.setSurfaceView(glSurfaceViewGPU);
        } else {
            streamDisplayClient.setSurfaceView(glSurfaceViewGPU);
        }
        // 判断客户端是否暂停中，进行唤醒
        if (streamDisplayClient.isActive()) {
            streamDisplayClient.forceResumeDisplay();
        } else {
            // Setting active before submitting means a later bindSurface for the same client takes
            // the resume branch instead of submitting it to the pool a second time. Only here is a
            // new client stored in the map by bindSurface.
            streamDisplayClient.setActive(true);
            executorService.submit(streamDisplayClient);
            mStreamDisplayClients.put(mac, streamDisplayClient);
        }
        // Runs for both branches, so an active client is resumed twice; harmless only if
        // forceResumeDisplay tolerates repeats.
        streamDisplayClient.forceResumeDisplay();
        // The surface must be non-null: it is dereferenced here even though setSurfaceView
        // accepted it unchecked.
        glSurfaceViewGPU.onResume();
    }

    /**
     * Returns a copy of every registered mac, whether or not its stream is playing, so callers may
     * iterate it while the map changes.
     */
    public List<String> getPlayingDevices() {
        return new ArrayList<>(mStreamDisplayClients.keySet());
    }

    /**
     * Only marks the client paused; the stream and the client's thread stay in place. Same effect
     * as pauseClientStream but without the lock.
     */
    public void stopDisplay(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.setPaused();
        }
    }

    /**
     * Shortcut that leaves out the YUV frame, passing false for needYuvFrame.
     */
    public void observeFrames(String mac, MutableLiveData<Event<Pair<Bitmap, YuvFrame>>> observer) {
        if (mac == null) {
            return;
        }
        observeFrames(mac, observer, false);
    }

    public void observeFrames(String mac, MutableLiveData<Event<Pair<Bitmap, YuvFrame>>> observer, boolean needYuvFrame) {
        if (mac == null) {
            return;
        }
        // When no client exists the observer is never posted to, so callers should not wait on it.
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.captureSnapshot(observer, needYuvFrame);
        }
    }

    public void pauseDisplay(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.forcePauseDisplay();
        }
    }

    /**
     * Returns -1 for a null mac or missing client, otherwise the client's connection type.
     * onStreamEvent only ever raises that value, and 0 is counted as a relay connection.
     */
    public int getConnectionType(String mac) {
        if (mac == null) {
            return -1;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient == null) {
            return -1;
        }
        return streamDisplayClient.getConnectionType();
    }

    /**
     * The loading state is what onStreamEvent sets to true, so this reports whether a stream event
     * has arrived for the client.
     */
    public boolean isStreamPlaying(String mac) {
        if (mac == null) {
            return false;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        return (streamDisplayClient != null) && (streamDisplayClient.getLoadingState().get());
    }

    public void startRecord(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            client.startRecord();
        }
    }

    public boolean isPaused(String mac) {
        if (mac == null) {
            return false;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        return (streamDisplayClient != null) && (streamDisplayClient.getPausedState().get());
    }

    /**
     * Null for a missing mac or client, so callers must check before adding listeners.
     */
    public ObservableBoolean getPausedObservable(String mac) {
        if (mac == null) {
            return null;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        return streamDisplayClient != null ? streamDisplayClient.getPausedState() : null;
    }

    public void stopRecord(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            client.stopRecord();
        }
    }

    public void captureScreenshot(String mac) {
        StreamDisplayClient client = mac == null ? null : mStreamDisplayClients.get(mac);
        if (null != client) {
            client.captureScreenshot();
        }
    }

    /** Saves the next frame shown as the camera's preview picture. */
    public void capturePreview(String mac) {
        StreamDisplayClient client = mac == null ? null : mStreamDisplayClients.get(mac);
        if (null != client) {
            client.capturePreview();
        }
    }

    /**
     * Null when there is no client; otherwise the client's own observable, which keeps updating
     * while recording.
     */
    public ObservableLong getRecordDuration(String mac) {
        if (mac == null) {
            return null;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null == client) {
            return null;
        }
        return client.getRecordDuration();
    }

    /**
     * Same effect as pauseDisplay, with a debug log.
     */
    public void forcePause(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            Log.debug(tag, "视频强制暂停方法调用！");
            client.forcePauseDisplay();
        }
    }

    public void forceResume(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            Log.debug(tag, "视频强制恢复方法调用！");
            client.forceResumeDisplay();
        }
    }


    /**
     * Only clients already marked active are resumed; an inactive client is not started, since
     * that requires bindSurface.
     */
    public void resumeIfPaused(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            if (client.isActive()) {
                client.forceResumeDisplay();
            }
        }

    }

    /**
     * Frees the client's surface-side resources but keeps the client and its callbacks in the map.
     */
    public void releaseClientSurface(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.releaseResources();
        }
    }

    /**
     * Touches no display or control client; media for it reaches a display client only if one is
     * already registered for the mac.
     */
    public void startRelayStream(String mac, String token, long beginTimestamp) {
        if (mac == null) {
            return;
        }
        StreamManager.getInstance().startRelayStream(mac, token, beginTimestamp, 0L, this);
    }

    /**
     * playbackRate must be non-null: split runs outside the try. Only a two-part fraction is
     * parsed; anything else leaves both rates at 1.
     */
    public void setPlaybackRate(String mac, String playbackRate) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            float realRate = 1;
            int fate_rate = 1;
            String[] rateParts = playbackRate.split("/");
            if (rateParts.length == 2) {
                try {
                    float numerator = Float.valueOf(rateParts[0]);
                    float denominator = Float.valueOf(rateParts[1]);
                    // Example "1/4": rate 0.25 is raised to 1, and 4 / 1 gives a fate rate of 4.
                    // Example "4/1": rate 4, while 1 / 4 gives 0, so the fate rate stays 1.
                    float rate = numerator / denominator;
                    if (rate < 1) {
                        rate = 1;
                    }
                    // Both parts are truncated to int before dividing, so "1.5/1" gives 1 / 1 = 1.
                    // A part that truncates to 0, as in "0/1", throws ArithmeticException, which
                    // is caught before realRate is assigned, leaving both rates at 1.
                    int fateRate = (int) denominator / (int) numerator;
                    if (fateRate >= 1) {
                        fate_rate = fateRate;
                    }
                    realRate = rate;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.debug(tag, "DC设备更改VOD的播放速率为：" + playbackRate);
            client.setVodFatePlayRate(fate_rate);
            client.setVodPlayRate(realRate);
        }
    }

    /**
     * Synchronized with destroyClient and the media callbacks, so pausing cannot interleave with
     * those on the same instance.
     */
    public synchronized void pauseClientStream(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient client = mStreamDisplayClients.get(mac);
        if (null != client) {
            client.setPaused();
        }
    }

    /**
     * Removing from both maps first means later media callbacks find no client and drop their
     * data. The lock keeps onMediaData from queueing to the client while it is being destroyed.
     */
    public synchronized void destroyClient(String mac) {
        if (mac == null) {
            return;
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.remove(mac);
        if (streamDisplayClient != null) {
            Log.debug(tag, "设备： " + mac + " 视频播放客户端被销毁！");
            streamDisplayClient.destroy();
            streamDisplayClient.setLiveStreamPtzCallback(null);
            streamDisplayClient.setVodStreamDisplayCallback(null);
            streamDisplayClient.clearCallbacks();
        }
        StreamControlClient streamControlClient = mStreamControlClients.remove(mac);
        if (streamControlClient != null) {
            // The removed control client is reset, but any stream still open in StreamManager is
            // not closed here.
            streamControlClient.reset();
        }
    }

    // StreamConnectionCallback implementation

    @Override
    public synchronized void onMediaData(StreamMediaData streamMediaData) {
        // Data for a mac with no registered client is discarded.
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(streamMediaData.mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.queueData(streamMediaData);
        }
    }

    @Override
    public synchronized void onMediaFrame(StreamMediaData streamMediaData) {
        // Handled the same way as onMediaData: the frame is queued on the mac's client if one
        // exists.
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(streamMediaData.mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.queueData(streamMediaData);
        }
    }

    @Override
    public synchronized void onError(String mac, Exception e) {
        // Three independent reactions: a "401" message triggers the token-expiry handler, an
        // EncryptException starts a local-login check whose result is not observed, and the
        // client, if any, always receives the exception.
        if (null != e && ("401".equals(e.getMessage())) && null != tokenExpiryHandler) {
            tokenExpiryHandler.onTokenExpired(null);
        }
        if (e instanceof EncryptException) {
            LocalLoginPswManager localLoginPswManager = LocalLoginPswManager.getInstance();
            localLoginPswManager.verifyLocalLogin(mac).subscribe();
        }

        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            Log.debug(tag, "设备： " + mac + " 视频播放发生严重异常！");
            streamDisplayClient.onStreamFatalException(e);
        }
    }

    @Override
    public void onCommandResult(String mac) {
        // A command result is treated as the stream having stopped for that client.
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.onStreamStopped();
        }
    }

    @Override
    public void onVideoResolution(String mac, VideoResolution videoResolution, boolean auto, int streamPlayType) {
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            // On an automatic change for an active client, display is resumed and queued data
            // dropped before listeners hear of the new resolution.
            if (auto && streamDisplayClient.isActive()) {
                streamDisplayClient.forceResumeDisplay();
                streamDisplayClient.clearQueue();
            }
            streamDisplayClient.notifyVideoResolution(videoResolution, auto, streamPlayType);
        }
    }

    @Override
    public void onStreamStatus(String mac, boolean pause, float playRate, int fatePlayRate) {
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            // A paused status on an active client resumes display and empties the queue first. The
            // new rates are then stored on the client, in the same order as setPlaybackRate.
            if (pause && streamDisplayClient.isActive()) {
                streamDisplayClient.forceResumeDisplay();
                streamDisplayClient.clearQueue();
            }
            streamDisplayClient.notifySpeedChanged(pause, playRate);
            streamDisplayClient.setVodFatePlayRate(fatePlayRate);
            streamDisplayClient.setVodPlayRate(playRate);
        }
    }

    @Override
    public void onStreamStateChanged(String mac, boolean speaking) {
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            // Same pattern as the pause case: an active client is resumed and its queue cleared
            // when speaking is true.
            if (speaking && streamDisplayClient.isActive()) {
                streamDisplayClient.forceResumeDisplay();
                streamDisplayClient.clearQueue();
            }
            streamDisplayClient.notifyPlayingChanged(speaking);
        }
    }

    @Override
    public void onStreamEvent(String mac, int connectLevel) {
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        Log.debug(tag, "ConnectType: " + connectLevel);
        if (streamDisplayClient != null) {
            // The connection type only rises: a client at 0 that gets level 2 moves to 2, and a
            // later level 1 leaves it at 2.
            if (streamDisplayClient.getConnectionType() < connectLevel) {
                streamDisplayClient.setConnectionType(connectLevel);
            }
            // Marking the client as loading makes it count in countPlayingStreams and, at type 0,
            // in countRelayStreams, which the next line uses to decide whether to open the timer.
            streamDisplayClient.getLoadingState().set(true);
        }
        updateRelayTimer();
        // Subscribes the shared listener to this client's loading state, so later changes to it
        // recompute the relay timer.
        registerPlayStatusListener(mac);
    }

    /**
     * One listener instance is shared by all clients and created lazily on the first stream event.
     */
    private Observable.OnPropertyChangedCallback playStatusListener;

    private void registerPlayStatusListener(final String mac) {
        if (mac == null) {
            return;
        }
        if (playStatusListener == null) {
            playStatusListener = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    Log.debug(tag, "Detect some devices play status changed");
                    updateRelayTimer();
                }
            };
        }
        StreamDisplayClient streamDisplayClient = mStreamDisplayClients.get(mac);
        if (streamDisplayClient != null) {
            streamDisplayClient.getLoadingState().addOnPropertyChangedCallback(playStatusListener);
        }
    }

    /**
     * Current timer subscription and the interval it was scheduled with; compared when
     * rescheduling to avoid restarting an equal timer.
     */
    private Disposable relayTimer;
    private int relayIntervalSeconds;

    public void refreshRelayTimer() {
        updateRelayTimer();
    }

    public void stopRelayTimer() {
        scheduleRelayTimer(false);
    }

    /**
     * While either flag is set, scheduleRelayTimer changes nothing: no timer is opened and a
     * running one is not disposed, even by stopRelayTimer or destroyAllClients.
     */
    private volatile boolean mForceStopRelayTime = false;
    private volatile boolean mForceStopRelayTimeInSpeaker = false;

    public void setForceStopRelayTime(boolean forceStopRelayTime) {
        mForceStopRelayTime = forceStopRelayTime;
    }

    public void setForceStopRelayTimeInSpeaker(boolean forceStopRelayTimeInSpeaker) {
        mForceStopRelayTimeInSpeaker = forceStopRelayTimeInSpeaker;
    }

    /**
     * The timer is wanted only while at least one playing client is on connection type 0.
     */
    private void updateRelayTimer() {
        Log.debug(tag, "Refresh relay timer");
        int connectedCount = countRelayStreams();
        Log.debug(tag, "Relay stream count: " + connectedCount);
        boolean toOpen = connectedCount > 0;

        Log.debug(tag, "Open relay timer:" + toOpen);
        scheduleRelayTimer(toOpen);
    }

    private void scheduleRelayTimer(boolean openIt) {
        if (mForceStopRelayTime || mForceStopRelayTimeInSpeaker) {
            Log.debug(tag, "forceStopRelayTime " + mForceStopRelayTime);
            Log.debug(tag, "forceStopRelayTimeInSpeaker " + mForceStopRelayTimeInSpeaker);
            return;
        }
        // The timeout is 300 seconds when the main activity is in front or more than one stream is
        // playing, otherwise 600. For example, one stream viewed outside the main activity gives
        // 600.
        if (openIt) {
            int timeout;
            boolean isActive = AppContext.getActiveActivity() instanceof MainActivity;
            int streamCount = countPlayingStreams();
            if (isActive || streamCount > 1) {
                timeout = 300;
            } else {
                timeout = 600;
            }
            if (relayTimer != null && !relayTimer.isDisposed()) {
                // An equal interval keeps the running timer, so repeated events do not restart its
                // countdown.
                if (timeout == relayIntervalSeconds) {
                    Log.debug(tag, "Retain existed relay timer");
                    return;
                }
                relayTimer.dispose();
                Log.debug(tag, "Disable relay timer for " + relayIntervalSeconds + " seconds");
            }
            relayIntervalSeconds = timeout;
            Log.debug(tag, "Activate relay timer for " + relayIntervalSeconds + " seconds");
            // The interval first fires one full period after subscribing and then repeats. The
            // isActive value captured here decides the action on every tick until the timer is
            // rescheduled.
            relayTimer = io.reactivex.Observable.interval(relayIntervalSeconds, TimeUnit.SECONDS)
                    .subscribe(count -> onRelayTimeout(isActive, count));
        } else {
            if (relayTimer != null && !relayTimer.isDisposed()) {
                Log.debug(tag, "Disable relay timer for " + relayIntervalSeconds + " seconds");
                relayTimer.dispose();
            }
        }
    }

    private void onRelayTimeout(boolean isActive, Long count) {
        Log.debug(tag, "Trigger relay timeout");
        // With the main activity in front, only relay clients are paused and notified. Otherwise,
        // if relay streams remain, every client is notified without being paused.
        if (isActive) {
            Log.debug(tag, "Stop all relay stream");
            stopAllRelayStreams(relayIntervalSeconds);
        } else if (countRelayStreams() > 0) {
            Log.debug(tag, "Stop all stream");
            stopAllStreams(relayIntervalSeconds);
        }
    }

    /**
     * Counts clients whose loading state is true, whatever their connection type.
     */
    private int countPlayingStreams() {
        int count = 0;
        for (Map.Entry<String, StreamDisplayClient> entry : mStreamDisplayClients.entrySet()) {
            count += entry.getValue().getLoadingState().get() ? 1 : 0;
        }
        return count;
    }

    // Connection type 0 is a relay connection
    private int countRelayStreams() {
        // Only clients that are loading and still at connection type 0 are counted.
        int count = 0;
        for (Map.Entry<String, StreamDisplayClient> entry : mStreamDisplayClients.entrySet()) {
            if (entry.getValue().getLoadingState().get()) {
                count += entry.getValue().getConnectionType() == 0 ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Notifies every client, relay or not and playing or not, without pausing any of them.
     */
    private void stopAllStreams(int relayIntervalSeconds) {
        Log.debug(tag, "stopAllStreamDueToRelay");
        for (Map.Entry<String, StreamDisplayClient> entry : mStreamDisplayClients.entrySet()) {
            StreamDisplayClient displayClient = entry.getValue();
            displayClient.stopRelayNotify(relayIntervalSeconds);
        }
    }

    /**
     * Relay clients are paused before being notified, and the timeout is passed along to each.
     */
    private void stopAllRelayStreams(int timeout) {
        Log.debug(tag, "stopAllRelayStream");
        for (Map.Entry<String, StreamDisplayClient> entry : mStreamDisplayClients.entrySet()) {
            StreamDisplayClient displayClient = entry.getValue();
            if (displayClient.getConnectionType() == 0) {
                displayClient.forcePauseDisplay();
                displayClient.stopRelayNotify(timeout);
            }
        }
    }

    /**
     * Pauses display only; clients, streams and the relay timer are left as they are.
     */
    public void stopAllClients() {
        for (StreamDisplayClient displayClient : mStreamDisplayClients.values()) {
            displayClient.forcePauseDisplay();
        }
    }

    /**
     * Unlike destroyClient, control clients are dropped without a reset. The timer is disposed
     * only when neither force-stop flag is set.
     */
    public void destroyAllClients() {
        Log.debug(tag, "销毁全部播放客户端");
        for (StreamDisplayClient displayClient : mStreamDisplayClients.values()) {
            displayClient.destroy();
        }
        mStreamDisplayClients.clear();
        mStreamControlClients.clear();
        scheduleRelayTimer(false);
    }
}
