/*
 * Buffers the audio and video packets of one device's stream and plays them through a single
 * consumer loop. The loop feeds a hardware video decoder, an optional image decoder used only for
 * frame capture, a software audio decoder, and an MP4 encoder that can record at any moment.
 * Producers call queueData, which counts bytes and frames, configures the GL renderer on the first
 * video packet and enqueues the packet; run drains the queue, paces playback packets by sample
 * duration and play rate, and throttles playback connections by queue size. Decoder, encoder,
 * screenshot and statistics callbacks become numbered Handler messages, which the main looper
 * turns into observable state and notifications to weakly held listeners. destroy stops the loop,
 * wakes a blocked take with an empty packet and releases everything.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableLong;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfo;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfoDao;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.audio.AudioDecoder;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.audio.AudioSoftwareDecoder;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.CaptureType;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.DecoderListener;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.ImageHardwareDecoder;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.VideoDecoder;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.VideoHardwareDecoder;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed.FramePerSecondCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed.NetworkSpeedCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed.NetworkSpeedDisplayThread;
import com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed.VideoFramePerSecondThread;
import com.jaltatia.decosmart.common.manage.multiMedia.display.screenshot.ScreenshotListener;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.renderer.GLImageRender;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.AbstractMp4Encoder;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.AndroidApiUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.H264_Mp4Encoder;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.H264_PCM_Mp4Encoder;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.Mp4EncoderCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.LiveStreamMediaData;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.StreamPtzData;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.vod.VodStreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.vod.VodStreamMediaData;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.utils.DeviceInfoStoreUtils;
import com.jaltatia.decosmart.newipc.utils.DisplayUtils;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 视频流显示管理类，对应一个设备
 */
public class StreamDisplayClient implements DisplayClient, Runnable,
        DecoderListener, FramePerSecondCallback, NetworkSpeedCallback, ScreenshotListener, Mp4EncoderCallback {

    private String logTag = StreamDisplayClient.class.getSimpleName();

    /**
     * Key of the device this client serves; it is used to look up playback connections, database
     * rows and cache entries, and is passed to several listener callbacks.
     */
    private String mac;

    private GLSurfaceViewGPU surfaceView;

    /**
     * Unbounded queue filled by queueData and drained by run; its size decides when playback
     * connections are told to pause (above 5000) and to resume (below 2500).
     */
    private LinkedBlockingQueue<StreamMediaData> dataQueue;

    /**
     * Created lazily in run on the first video packet, and only once a surface view is set;
     * cleared by releaseResources.
     */
    private VideoDecoder videoDecoder;

    private AudioDecoder audioDecoder;

    /**
     * A second hardware decoder that receives a clone of every video packet and is used only to
     * capture frames for screenshots, snapshots, previews and the frame before a forced pause;
     * created only while hardwareDecodeSupported is true.
     */
    private VideoDecoder imageDecoder;

    /**
     * Receives a clone of every packet so a recording can start at any moment; its concrete type
     * is swapped by switchEncoderIfNeeded when the playback rate changes.
     */
    private AbstractMp4Encoder mp4Encoder = null;

    private LiveStreamPtzCallback liveStreamPtzCallback;

    private VodStreamDisplayCallback vodStreamDisplayCallback;

    /**
     * Invoked at most once by message 21, after which it is cleared, so each save request needs
     * the callback to be set again.
     */
    @Deprecated
    private SavePtzSettingCallback savePtzSettingCallback;

    /**
     * Monitor used only for the timed waits that pace playback; the rate setters call notifyAll on
     * it so a wait in progress ends early and the new rate applies at once.
     */
    private final Object playLock = new Object();
    /**
     * run waits on this monitor while paused is true; clearPaused notifies it.
     */
    private final Object pauseLock = new Object();
    /**
     * run waits on this monitor while forcePaused is true; forceResumeDisplay notifies it.
     */
    private final Object forcePauseLock = new Object();

    /**
     * Width and height are parsed from the first video packet's resolution string, written as
     * width, an asterisk, then height, and are passed to the decoders and encoders created
     * afterwards.
     */
    private int videoWidth = 0;

    private int videoHeight = 0;

    /**
     * Clamped to 1..16 by setVodPlayRate; above 2 it stretches the wait after each playback video
     * frame, and any value other than 1 selects the encoder type without audio.
     */
    private float vodPlayRate = 1;

    /**
     * Kept in 1..16 by setVodFatePlayRate; above 1 it multiplies the wait after each playback
     * video frame and stops playback audio from being decoded or paced.
     */
    private int vodFatePlayRate = 1;

    private NetworkSpeedDisplayThread networkSpeedThread;

    private VideoFramePerSecondThread framePerSecondThread;

    /**
     * Set once the first video packet configures the renderer; releaseResources resets it so the
     * next stream configures the renderer again.
     */
    private boolean renderConfigured = false;

    /**
     * Loop condition of run; run sets it true on entry, and destroy or setActive(false) ends the
     * loop after the current iteration.
     */
    private boolean active = false;

    /**
     * Volatile because callers write it while the loop thread reads it; queueData also clears it
     * when a playback packet reaches the resume timestamp.
     */
    private volatile boolean paused = false;

    /**
     * Seconds, compared in queueData against each playback packet's playTimestamp divided by 1000.
     */
    private long resumeDisplayTimestamp = 0;

    /**
     * Volatile for the same reason as paused; while it is true run blocks on forcePauseLock before
     * taking the next packet.
     */
    private volatile boolean forcePaused = false;

    /**
     * Audio packets are dropped in queueData until a decoder reports its first queued input
     * through onInputQueued; releaseResources resets this gate.
     */
    private AtomicBoolean audioReady = new AtomicBoolean(false);

    /**
     * Set by message 1 and cleared by message 2; while it is true capturePreview does nothing.
     */
    private boolean disconnected = false;

    /**
     * Destination of the one pending snapshot request; it is set by captureSnapshot and cleared
     * after a single result is posted.
     */
    private MutableLiveData<Event<Pair<Bitmap, YuvFrame>>> snapshotLiveData;

    /**
     * Set true by message 2 whenever a decoder queues input, and false on message 1, errors,
     * stream stop and destroy; startRecord only starts the encoder while it is true.
     */
    private ObservableBoolean loadingState = new ObservableBoolean();

    private ObservableBoolean recording = new ObservableBoolean(false);

    /**
     * True from forcePauseDisplay until forceResumeDisplay.
     */
    private ObservableBoolean pausedState = new ObservableBoolean(false);

    /**
     * Whole seconds of the current recording, derived from the millisecond progress in message 25.
     */
    private ObservableLong recordDuration = new ObservableLong(0);

    /**
     * Bitmap from the GL view screenshot path; message 9 delivers it only when screenshotFrame is
     * null.
     */
    private Bitmap screenshotBitmap = null;

    /**
     * Frame from the image decoder; when present, message 9 hands each listener its own copy and
     * then clears it.
     */
    private YuvFrame screenshotFrame = null;

    /**
     * Frame taken from the last saved recording file, handed to listeners with onSnapshotReady by
     * message 14.
     */
    private Bitmap recordThumbnail = null;

    /**
     * Listeners are held weakly; removeCallback puts an empty reference in the slot instead of
     * shrinking the list.
     */
    private ArrayList<WeakReference<StreamDisplayCommonCallback>> callbacks = new ArrayList<>();

    /**
     * Read from AndroidApiUtils at construction and again in releaseResources, and turned off by
     * onInitError.
     */
    private boolean hardwareDecodeSupported;

    /**
     * Set when a decoder reports an accepted input and cleared on a decode error; together with
     * hardwareDecodeSupported it decides whether captures go through the image decoder or the GL
     * view.
     */
    private boolean imageInputAccepted;

    /**
     * 主线程回调handler消息
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so listener callbacks and observable fields are touched from
        // one thread even though the messages are posted from decoder, encoder and loop threads;
        // message ids that no case matches are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Posted when run starts and by forceResumeDisplay; loading stays off until
                    // the next decoded input posts message 2.
                    disconnected = true;
                    loadingState.set(false);
                    DisplayUtils.notifyCallbacks(callbacks, StreamDisplayCommonCallback::onDisconnected);
                    break;
                case 2:
                    // Posted by onInputQueued after each decoded input, and again three seconds
                    // after a rate or play-state change.
                    loadingState.set(true);
                    if (disconnected) {
                        disconnected = false;
                    }
                    DisplayUtils.notifyCallbacks(callbacks, StreamDisplayCommonCallback::onLoading);
                    break;
                case 3:
                    // PTZ data arrives serialized under the key ptzInfo and is dropped when no PTZ
                    // callback is set.
                    Bundle bundle = msg.getData();
                    StreamPtzData streamPtzData = (StreamPtzData) bundle.getSerializable("ptzInfo");
                    if (liveStreamPtzCallback != null) {
                        liveStreamPtzCallback.onPtzData(streamPtzData);
                    }
                    break;
                case 7:
                    // Posted once by queueData when the renderer is configured; it shows and
                    // resumes the view and passes the parsed video size.
                    if (surfaceView != null) {
                        surfaceView.setVisibility(View.VISIBLE);
                        surfaceView.onResume();
                        surfaceView.setVideoSize(videoWidth, videoHeight);
                    }
                    break;
                case 8:
                    // Posted by onStreamFatalException; any recording is stopped before the error
                    // reaches listeners.
                    stopRecord();
                    loadingState.set(false);
                    Bundle b = msg.getData();
                    Exception e = (Exception) b.getSerializable("Exception");
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyError(e,c));
                    break;
                case 9:
                    // A captured frame takes precedence over the bitmap; it is then cleared, so a
                    // later message 9 falls back to the bitmap unless a new frame has been
                    // captured.
                    if (screenshotFrame != null) {
                        DisplayUtils.notifyCallbacks(callbacks, c -> notifyFrameDecoded(c));
                        screenshotFrame = null;
                    } else {
                        DisplayUtils.notifyCallbacks(callbacks, c -> notifyFrameDecodedWithoutFrame(c));
                    }
                    break;
                case 10:
                    // Posted by onInputQueued; for playback this is the packet's play timestamp,
                    // for live data the wall-clock time.
                    long vodPlayProgress = msg.getData().getLong("vodPlayProgress");
                    if (vodStreamDisplayCallback != null) {
                        vodStreamDisplayCallback.onProgress(vodPlayProgress);
                    }
                    break;
                case 11:
                    final Integer timeLeft = msg.getData().getInt("timeLeft");
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyIndexChanged(timeLeft, c));
                    break;
                case 12:
                    if (vodStreamDisplayCallback != null) {
                        vodStreamDisplayCallback.onEnd();
                    }
                    break;
                case 13:
                    // Posted by onStreamStopped; ends any recording in progress.
                    loadingState.set(false);
                    stopRecord();
                    break;
                case 14:
                    // Posted by onRecordFinished with the saved file's length in whole seconds.
                    final int recordDuration = msg.getData().getInt("RecordDuration");
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifySnapshotReady(recordDuration, c));
                    break;
                case 15:
                    // Posted by onRecordStatus; the recording is stopped before listeners see the
                    // reported code.
                    stopRecord();
                    final int errorCode = msg.getData().getInt("error_code");
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyPlayStateChanged(errorCode, c));
                    break;
                case 17:
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyMessage(c));
                    break;
                case 18:
                    DisplayUtils.notifyCallbacks(callbacks, StreamDisplayCommonCallback::onRetry);
                    break;
                case 19:
                    DisplayUtils.notifyCallbacks(callbacks, StreamDisplayCommonCallback::onConnected);
                    break;
                case 20:
                    final float newSpeed = msg.getData().getFloat("NetworkSpeed");
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyScaleChanged(newSpeed, c));
                    break;
                case 21:
                    // The callback is invoked once and then dropped, so a second message 21
                    // reaches nobody.
                    if (savePtzSettingCallback != null) {
                        savePtzSettingCallback.onPtzSettingSaved();
                    }
                    savePtzSettingCallback = null;
                    break;
                case 22:
                    // Posted by notifyVideoResolution; on success the new resolution is kept, on
                    // failure the resolution held so far is written back to the stored device
                    // info.
                    boolean changed = msg.getData().getBoolean("success");
                    final int errCode = msg.getData().getInt("errorCode");
                    final String res = msg.getData().getString("VideoResolution");
                    if (changed) {
                        videoResolution = VideoResolution.fromString(res);
                    } else {
                        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(mac, deviceInfo ->
                                deviceInfo.setResolution(videoResolution.getResolution()));
                    }
                    // Listeners receive the resolution carried in the message whether or not it
                    // was applied.
                    final VideoResolution resolution = VideoResolution.fromString(res);
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyResolutionChanged(resolution, changed, errCode,c));
                    break;
                case 23:
                    boolean success = msg.getData().getBoolean("success");
                    float rate = msg.getData().getFloat("rate");
                    if (vodStreamDisplayCallback != null) {
                        vodStreamDisplayCallback.onSpeedChanged(success, rate);
                    }
                    break;
                case 24:
                    if (vodStreamDisplayCallback != null) {
                        boolean playing = msg.getData().getBoolean("success");
                        vodStreamDisplayCallback.onPlayingChanged(playing);
                    }
                    break;
                case 25:
                    long time = msg.getData().getLong("RecordTime");
                    // Progress arrives in milliseconds and is stored in whole seconds, e.g. 65400
                    // becomes 65.
                    StreamDisplayClient.this.recordDuration.set(time / 1000);
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyTimeChanged(time, c));
                    break;
                case 26:
                    final int timeoutSeconds = msg.getData().getInt("timeoutSeconds");
                    // Posted by stopRelayNotify; clears loading after listeners hear the timeout.
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyBufferProgress(timeoutSeconds, c));
                    loadingState.set(false);
                    break;
                case 27:
                    final int fps = msg.getData().getInt("FramePerSecond");
                    DisplayUtils.notifyCallbacks(callbacks, c -> notifyStatusChanged(fps, c));
                    break;
                case 28:
                    // Fires 2000 ms after captureScreenshot asked the image decoder for a frame
                    // and none arrived; it falls back to a GL view screenshot and cancels the
                    // pending capture. onFrameCaptured removes this message when the frame arrives
                    // in time.
                    if (surfaceView != null) {
                        surfaceView.requestScreenshot();
                    }
                    Log.debug(logTag, "硬件解码截图超时");
                    if (imageDecoder != null) {
                        imageDecoder.cancelCapture();
                    }
                    break;
                case 29:
                    // Fires 2000 ms after captureSnapshot asked the image decoder and no frame
                    // arrived; it falls back to the GL view request.
                    Log.debug(logTag, "硬件解码生成快照截图超时");
                    if (surfaceView != null) {
                        surfaceView.requestStop();
                    }
                    break;
            }
        }

        private void notifyFrameDecoded(StreamDisplayCommonCallback callback) {
            // Each listener gets its own copy, so listeners cannot change one another's frame.
            YuvFrame frame = screenshotFrame.copy();
            callback.onFrameDecoded(screenshotBitmap, frame);
        }

        private void notifyFrameDecodedWithoutFrame(StreamDisplayCommonCallback callback) {
            callback.onFrameDecoded(screenshotBitmap, null);
        }

        private void notifyBufferProgress(int timeoutSeconds, StreamDisplayCommonCallback callback) {
            callback.onBufferProgress(timeoutSeconds);
        }

        private void notifyTimeChanged(long time, StreamDisplayCommonCallback callback) {
            callback.onTimeChanged(time);
        }

        private void notifySnapshotReady(int recordDuration, StreamDisplayCommonCallback callback) {
            callback.onSnapshotReady(recordDuration, recordThumbnail);
        }

        private void notifyStatusChanged(int fps, StreamDisplayCommonCallback callback) {
            callback.onStatusChanged(mac, fps);
        }

        private void notifyResolutionChanged(VideoResolution resolution, boolean success,
                                             int errCode, StreamDisplayCommonCallback callback) {
            callback.onResolutionChanged(mac, resolution, success,errCode);

        }

        private void notifyMessage(StreamDisplayCommonCallback callback) {
            callback.onMessage(mac);
        }

        private void notifyIndexChanged(Integer timeLeft, StreamDisplayCommonCallback callback) {
            callback.onIndexChanged(timeLeft);
        }

        private void notifyScaleChanged(float newSpeed, StreamDisplayCommonCallback callback) {
            callback.onScaleChanged(newSpeed);
        }

        private void notifyError(Exception e, StreamDisplayCommonCallback callback) {
            callback.onError(e);
        }

        private void notifyPlayStateChanged(int errorCode, StreamDisplayCommonCallback callback) {
            callback.onPlayStateChanged(errorCode);
        }

    };

    private boolean muted = false;

    private int connectionType;

    private VideoResolution videoResolution;


    /**
     * The stored resolution is loaded through DisplayUtils with setVideoResolution as the
     * receiver; the connection type stays -1 until setConnectionType is called.
     */
    public StreamDisplayClient(String mac) {
        this.mac = mac;
        DisplayUtils.loadVideoResolution(mac, this::setVideoResolution);
        dataQueue = new LinkedBlockingQueue<>();
        hardwareDecodeSupported = AndroidApiUtils.isHardwareDecodeSupported();
        imageInputAccepted = false;
        connectionType = -1;

    }

    private void setVideoResolution(VideoResolution vs) {
        this.videoResolution = vs;
    }

    public void setSurfaceView(GLSurfaceViewGPU surfaceView) {
        // Registers this client for the view's screenshot results; passing null is allowed, and
        // capture paths that need the view are then skipped.
        this.surfaceView = surfaceView;
        if (surfaceView != null) {
            surfaceView.setScreenshotListener(this);
        }
    }

    public void addCallback(StreamDisplayCommonCallback callback) {
        if (callback != null) {
            // The scan compares by equals and skips cleared references, so a listener is never
            // registered twice while it is still reachable.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                StreamDisplayCommonCallback existedCallback = callbacks.get(i).get();
                if (existedCallback != null && existedCallback.equals(callback)) {
                    return;
                }
            }
            callbacks.add(new WeakReference<>(callback));
        }
    }

    public void addCallback(int index, StreamDisplayCommonCallback callback) {
        if (callback != null) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                StreamDisplayCommonCallback existedCallback = callbacks.get(i).get();
                if (existedCallback != null && existedCallback.equals(callback)) {
                    return;
                }
            }
            // The index must lie within 0..size, otherwise ArrayList throws
            // IndexOutOfBoundsException; a duplicate returns before the insert.
            callbacks.add(index, new WeakReference<>(callback));
        }
    }

    public void removeCallback(StreamDisplayCommonCallback callback) {
        if (callback != null) {
            // The match nearest the end is replaced by an empty reference, so the list size and
            // the positions of the other entries stay unchanged.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callback.equals(callbacks.get(i).get())) {
                    callbacks.set(i, new WeakReference<StreamDisplayCommonCallback>(null));
                    return;
                }
            }
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public ArrayList<WeakReference<StreamDisplayCommonCallback>> getStreamDisplayCommonCallbackList() {
        // Returns the live list rather than a copy, so changes by the caller affect notification.
        return callbacks;
    }

    /**
     * 发送获取截图消息
     */
    public void captureScreenshot() {
        try {
            // A pending message 28 means a hardware capture is already waiting, so a second
            // request is ignored until it completes or times out.
            if (handler.hasMessages(28)) {
                return; // 每一个视频画面同时只能执行一次截图动作
            }
            Log.debug(logTag, "开始截图 HardImageDecoder " + isImageDecodeReady());

            if (isImageDecodeReady()) {
                // While force paused the loop feeds no packets to the image decoder, so the frame
                // captured before the pause is reported 300 ms later by finishScreenshot instead
                // of requesting a new one.
                if (forcePaused) {
                    if (handler != null) {
                        handler.postDelayed(() -> finishScreenshot(), 300L);
                    }
                } else {
                    if (imageDecoder != null) {
                        // The result arrives in onFrameCaptured as SCREENSHOT; message 28 is the
                        // 2000 ms fallback.
                        imageDecoder.requestCapture(CaptureType.SCREENSHOT);

                        if(!handler.hasMessages(28)) {
                            handler.sendEmptyMessageDelayed(28, 2000L);
                            Log.debug(logTag, "2000ms后硬件解码截图超时");
                        }
                    }
                }
            } else {
                if (surfaceView != null) {
                    // Without hardware capture the GL view takes the screenshot and reports back
                    // through onScreenshotTaken.
                    surfaceView.requestScreenshot();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag,"error doScreenshot: " + e.toString());
        }
    }

    private void finishScreenshot() {
        // Reports only when a frame captured before the pause exists; otherwise nothing is sent.
        // The bitmap is cleared so message 9 delivers the frame.
        if(screenshotFrame != null) {
            screenshotBitmap = null;
            handler.sendEmptyMessage(9);

            Log.debug(logTag, "截图完成");
        }
    }

    /**
     * 发送获取快拍消息
     */
    public void captureSnapshot(MutableLiveData<Event<Pair<Bitmap, YuvFrame>>> result, boolean snapshot) {
        try {
            // A pending message 29 means a hardware snapshot is already in flight; a new request
            // is ignored and its LiveData receives nothing.
            if (handler.hasMessages(29)) {
                return;
            }
            snapshotLiveData = result;
            // Passing snapshot as true forces the GL view path even when hardware capture is
            // ready.
            if (!snapshot && isImageDecodeReady() && imageDecoder != null) {
                imageDecoder.requestCapture(CaptureType.SHAPSHOT);

                if(!handler.hasMessages(29)) {
                    handler.sendEmptyMessageDelayed(29, 2000L);
                    Log.debug(logTag, "2000ms后硬件解码生成快照截图超时");
                }
            } else if (surfaceView != null) {
                surfaceView.requestStop();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error getSnapShot: " + e.toString());
        }
    }

    public void capturePreview() {
        // Does nothing while disconnected; the hardware path delivers a PRRVIEW frame to
        // onFrameCaptured, which saves it.
        if (isImageDecodeReady()) {
            if (!disconnected && imageDecoder != null) {
                imageDecoder.requestCapture(CaptureType.PRRVIEW);
            }
        } else {
            if (surfaceView != null && !disconnected) {
                surfaceView.requestSaveScreenshot();
                Log.debug(logTag, "开始生成预览图");
            }
        }
    }

    /**
     * 设置静音
     *
     * @param mute
     */
    public void setMuteAudio(boolean mute) {
        // The flag also stops run from creating the audio decoder or feeding it new packets, so
        // unmuting resumes an existing decoder and later packets refill it.
        this.muted = mute;
        if (muted) {
            if (audioDecoder != null) {
                audioDecoder.pause();
            }
        } else {
            if (audioDecoder != null) {
                audioDecoder.resume();
            }
        }
    }

    /**
     * 音频设置音量
     *
     * @param leftVolume
     * @param rightVolume
     */
    public void setVolume(float leftVolume, float rightVolume) {

        // Applies only to an existing audio decoder; the volume is not stored, so a decoder
        // created later does not receive it.
        if (audioDecoder != null) {
            audioDecoder.setVolume(leftVolume, rightVolume);
        }

    }

    /**
     * 通知主线程清除转圈框
     *
     * @param timeoutSeconds
     */
    public void stopRelayNotify(int timeoutSeconds) {
        try {
            if (handler != null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("timeoutSeconds", timeoutSeconds);

                // Message 26 reports the timeout to listeners on the main thread and clears
                // loading; releaseResources removes it if it is still pending.
                msg.what = 26;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error doStopRelayNotify " + e.toString());
        }

    }

    /**
     * 保存录像到本地数据库
     *
     * @param timestamp
     * @param absolutePath
     */
    private int saveRecordFile(String timestamp, String absolutePath) {
        MediaMetadataRetriever media = null;
        String duration = null;
        int videoDuration = 0;

        try {
            media = new MediaMetadataRetriever();
            // Any failure here is swallowed and leaves duration null, which gives a length of 0
            // and leads to the file being deleted.
            media.setDataSource(absolutePath);
            duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
        }
        try {
        if (duration != null && !"0".equals(duration)) {
            // Milliseconds rounded to whole seconds, e.g. "12345" becomes 12.345 and rounds to 12,
            // while "400" rounds to 0 and is treated as empty.
            videoDuration = Math.round(Float.valueOf(duration) / 1000);
        }
        if (videoDuration <= 0) {
            // A file with no positive length is deleted on a new thread and no database row is
            // written.
            Runnable r = () -> deleteFile(absolutePath);
            new Thread(r).start();
        } else {
            DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
            DeviceContext deviceContext = deviceCacheManager.getDevice(mac);

            FileMemoryInfoDao fileMemoryInfoDao = AppContext.getDaoSession().getFileMemoryInfoDao();
            FileMemoryInfo fileMemoryInfo = new FileMemoryInfo();
            fileMemoryInfo.setUtcTimestamp(timestamp);
            fileMemoryInfo.setFileAbsolutePath(absolutePath);
            fileMemoryInfo.setDeviceMac(mac);
            fileMemoryInfo.setAssociatedAccount(AppContext.getCurrentLoginAccount());
            fileMemoryInfo.setDeviceAlias(deviceContext.getDeviceAlias());
            fileMemoryInfo.setVideoLength(videoDuration);
            // The snapshot image path stored is the video file's own path.
            fileMemoryInfo.setSnapshotImagePath(absolutePath);
            DeviceState deviceState = deviceContext.getDeviceState();
            if (deviceState != null) {
                DeviceFeatureInfo deviceFeatureInfo = deviceState.getDeviceFeatureInfo();
                if (deviceFeatureInfo != null) {
                    DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();
                    if (deviceAvatarFeatureInfo != null) {
                        // The avatar name becomes the location URL only when it is marked as the
                        // default name; it is always used as the location name.
                        if (BooleanUtils.isTrue(deviceAvatarFeatureInfo.isDefaultAvatarName())) {
                            fileMemoryInfo.setLocationUrl(deviceAvatarFeatureInfo.getAvatarName());
                        }

                        fileMemoryInfo.setLocationName(deviceAvatarFeatureInfo.getAvatarName());
                    }
                }

                // When no location URL is set yet, the avatar URL comes from the device state for
                // cloud-bound devices and from the stored device row otherwise.
                if (StringUtils.isEmpty(fileMemoryInfo.getLocationUrl())) {
                    String url;
                    if (deviceContext.isBoundToCloud()) {
                        url = deviceState.getDeviceAvatarRemoteUrl();
                    } else {
                        DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
                        com.jaltatia.decosmart.common.db.model.DeviceInfo deviceInfo = deviceInfoDao.load(deviceContext.getMacAddress());
                        url = deviceInfo != null ? deviceInfo.getDeviceAvatarUrl() : null;
                    }

                    if (!StringUtils.isEmpty(url)) {
                        // The file name is the text after the last slash, e.g. "a/b/c.png" gives
                        // "c.png", stored in the location folder with the device key as prefix.
                        String fileName = url.substring(url.lastIndexOf("/") + 1);
                        String path = FileUtils.getFolderPath("location")
                                + File.separator + mac + fileName;
                        fileMemoryInfo.setLocationUrl(path);
                        String finalUrl = url;
                        // The row records the local path at once, while the image is downloaded on
                        // a separate thread, so the file may appear after the row is saved.
                        Runnable r = () -> com.jaltatia.decosmart.newipc.utils.FileUtils.saveImage(path, finalUrl);
                        new Thread(r).start();
                    }
                }

            }
            fileMemoryInfoDao.insertOrReplace(fileMemoryInfo);
            MemoryManager.getInstance().refreshMemoryInfo();

        }
        if (media != null) {
            // Runs whether the file was kept or deleted, since media is still set from the first
            // try block.
            this.recordThumbnail = media.getFrameAtTime();
        }
        } finally {
        // The retriever is released on every path, including when saving the row throws.
        if (media != null) {
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        }

        // Whole seconds of the saved file, or 0 when it was deleted.
        return videoDuration;
    }

    private static void deleteFile(String file) {
        File absolutePathFile = new File(file);
        if (absolutePathFile.exists()) {
            absolutePathFile.delete();
        }
    }

    /**
     * 录像成功回调
     *
     * @param absolutePath
     * @param timestamp
     * @param latestBitmap
     */
    @Override
    public void onRecordFinished(String timestamp, String absolutePath, Bitmap latestBitmap) {
        try {
            // The file is saved on the calling thread before message 14 reports its length.
            int videoDuration = saveRecordFile(timestamp, absolutePath);

            Bundle bundle = new Bundle();
            bundle.putInt("RecordDuration", videoDuration);
            Message msg = new Message();
            msg.what = 14;
            msg.setData(bundle);

            if (handler != null) {
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error recordSuccess " + e.toString());
        }
    }

    /**
     * 录像失败回调
     *
     * @param errorCode
     * @param absolutePath
     * @param timestamp
     */
    @Override
    public void onRecordStatus(int errorCode, String timestamp, String absolutePath) {
        try {
            // -1 is passed on as it is; two codes save the partial file, two others are reported
            // unchanged without saving, and any other code is reported as -1.
            int reportedCode = errorCode;
            if (errorCode != -1) {
                switch (errorCode) {
                    case -3200004:
                        saveRecordFile(timestamp, absolutePath);
                        break;

                    case -3200003:
                        saveRecordFile(timestamp, absolutePath);
                        break;

                    case -3200002:
                    case -3200001:
                        break;

                    default:
                        // 未知错误码统一为 -1
                        reportedCode = -1;
                        break;
                }
            }

            if (handler != null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", reportedCode);
                msg.what = 15;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error recordFailed " + e.toString());
        }
    }

    /**
     * 一份录像文件成功回调
     *
     * @param errorCode
     * @param absolutePath
     * @param timestamp
     */
    @Override
    public void onSegmentSaved(int errorCode, String timestamp, String absolutePath) {
        // Only this code records the finished segment; every other code is ignored here.
        if (errorCode == -3200004) {
            saveRecordFile(timestamp, absolutePath);
        }
    }

    /**
     * 录像进度回调
     *
     * @param duration
     */
    @Override
    public void onRecordProgress(long duration) {
        // Message 25 carries the progress in milliseconds to the main thread.
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("RecordTime", duration);
            Message msg = new Message();
            msg.what = 25;
            msg.setData(bundle);
            if (handler != null) {
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error recordProgress " + e.toString());
        }
    }

    public void startRecord() {
        // A repeated call while recording does nothing; the encoder is chosen before starting, so
        // the file matches the current rate, and the current time in milliseconds names the
        // recording.
        if (!recording.get()) {
            recording.set(true);
            if (loadingState.get()) {
                DisplayUtils.notifyCallbacks(callbacks, StreamDisplayCommonCallback::onPaused);
                switchEncoderIfNeeded();
                if (mp4Encoder != null) {
                    mp4Encoder.startRecord(String.valueOf(System.currentTimeMillis()), videoWidth, videoHeight);
                }
                Log.debug(logTag, "device " + mac + " start record");
            }
        }
    }

    private boolean isNormalSpeed() {
        // Normal speed means both rates are exactly 1.
        return vodPlayRate == 1 && vodFatePlayRate == 1;
    }

    private void switchEncoderIfNeeded() {
        // Non-normal speed swaps to the plain H264 encoder and normal speed swaps back to the type
        // the run loop marks as adding audio; the old encoder is reset first, and nothing happens
        // before an encoder exists. E.g. setVodPlayRate(4) with the audio type in place creates a
        // new plain H264 encoder.
        if(mp4Encoder != null) {
            if (!isNormalSpeed() && !(mp4Encoder instanceof H264_Mp4Encoder)) {
                mp4Encoder.reset();
                mp4Encoder = new H264_Mp4Encoder();
                mp4Encoder.setVideoSize(videoWidth, videoHeight);
                mp4Encoder.setMp4EncoderCallback(this);
            }else if (isNormalSpeed() && mp4Encoder instanceof H264_Mp4Encoder) {
                mp4Encoder.reset();
                mp4Encoder = new H264_PCM_Mp4Encoder();
                mp4Encoder.setVideoSize(videoWidth, videoHeight);
                mp4Encoder.setMp4EncoderCallback(this);
            }
        }
    }

    public void stopRecord() {
        // Only stops while recording, so listeners hear onFinished once per recording.
        if (recording.get()) {
            recording.set(false);
            if (mp4Encoder != null) {
                mp4Encoder.stop();
            }
            DisplayUtils.notifyCallbacks(callbacks, StreamDisplayCommonCallback::onFinished);
        }
    }

    @Override
    public void onSpeedUpdate(float currentSpeed) {
        try {
            if (handler != null) {
                Bundle bundle = new Bundle();

                bundle.putFloat("NetworkSpeed", currentSpeed);
                // Message 20 moves the speed to the main thread for listeners.
                Message msg = handler.obtainMessage(20);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error showNetworkSpeed " + e.toString());
        }

    }

    @Override
    public void onFramePerSecond(int fps) {
        try {
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("FramePerSecond", fps);
                // Message 27 moves the frame rate to the main thread for listeners.
                Message msg = handler.obtainMessage(27);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error framePerSecond " + e.toString());
        }
    }


    /**
     * 队列数据，音视频数据处理
     *
     * @param mediaData
     */
    public void queueData(final StreamMediaData mediaData) {
        // The speed and frame-rate counters are created lazily on the first packet and again after
        // stopFpsThreads or releaseResources.
        if (networkSpeedThread == null) {
            networkSpeedThread = new NetworkSpeedDisplayThread();
            networkSpeedThread.setNetworkSpeedCallback(this);
        }
        if (mediaData.rawData != null) {
            networkSpeedThread.addBytes(mediaData.rawData.length);
        }
        if (framePerSecondThread == null) {
            framePerSecondThread = new VideoFramePerSecondThread();
            framePerSecondThread.setFramePerSecondCallback(this);
        }
        // Only video packets count as frames.
        if (MediaDataFormat.VIDEO_MP2T == mediaData.streamDataType) {
            framePerSecondThread.addFrames(1);
        }

        // While paused, a playback packet close enough to the resume point empties the queue and
        // unpauses; that packet itself is dropped. Audio and video use a window of vodPlayRate
        // times 4 seconds, other types 4 seconds. E.g. resume 100, rate 2, playTimestamp 106500
        // gives 106, and |100 - 106| = 6 is within 8, so playback resumes.
        if (paused && mediaData instanceof VodStreamMediaData) {
            VodStreamMediaData vodStreamMediaData = (VodStreamMediaData) mediaData;
            if (MediaDataFormat.VIDEO_MP2T == vodStreamMediaData.streamDataType
                    || MediaDataFormat.AUDIO_MP2T == vodStreamMediaData.streamDataType) {
                if (Math.abs(resumeDisplayTimestamp - vodStreamMediaData.playTimestamp / 1000) <= (vodPlayRate * 4)) {
                    clearQueue();
                    clearPaused();
                    return;
                }
            } else {
                if (Math.abs(resumeDisplayTimestamp - vodStreamMediaData.playTimestamp / 1000) <= 4) {
                    clearQueue();
                    clearPaused();
                    return;
                }
            }
        }

        // Packets arriving before a surface view exists are dropped here without being queued.
        if (!renderConfigured) {
            if (surfaceView == null) {
                return;
            }
            try {
                if (MediaDataFormat.VIDEO_MP2T == mediaData.streamDataType) {
                    String tempResolution = mediaData.resolution;
                    // E.g. "1280*720" gives a width of 1280 and a height of 720; a bad string
                    // throws, leaves renderConfigured false, and the next video packet retries.
                    String[] array = tempResolution.split("\\*");
                    videoWidth = Integer.parseInt(array[0]);
                    videoHeight = Integer.parseInt(array[1]);

                    GLImageRender renderer = new GLImageRender();
                    surfaceView.setGlRenderer(renderer);
                    if (handler != null) {
                        handler.sendEmptyMessage(7);
                    }
                    renderConfigured = true;
                    Log.debug(logTag, "StreamDisplayClient渲染器配置成功， " + "H264");
                }

            } catch (Exception e) {
                Log.debug(logTag, "StreamDisplayClient配置异常，" + e.toString());
                renderConfigured = false;
            }
        }

        // Audio is not queued until a decoder has taken its first input.
        if (!audioReady.get()) {
            if(MediaDataFormat.AUDIO_MP2T == mediaData.streamDataType) {
                return;
            }
        }

        dataQueue.offer(mediaData);

        // Above 5000 queued packets every playback connection for this device is told to pause,
        // and this repeats on each further packet; run sends resume once the queue drops below
        // 2500.
        if (dataQueue.size() > 5000) {
            // 解码跟不上队列数据增长，通知回放连接暂停发送
            List<VodStreamConnection> connectionList = StreamManager.getInstance().getVodStreamConnections(mac);
            if (connectionList != null) {
                for (VodStreamConnection sc : connectionList) {
                    if (sc != null) {
                        sc.sendPauseCommand();
                    }
                }
            }
        }
    }

    /**
     * 音视频同步
     */
    @Override
    public void run() {
        // Message 1 at start marks the stream as disconnected until a decoder reports queued
        // input.
        active = true;

        if (handler != null) {
            handler.sendEmptyMessage(1);
        }

        while (active) {
            try {
                // Both waits loop on their flag, so a spurious wake-up does not resume playback.
                if (forcePaused) {
                    synchronized (forcePauseLock) {
                        Log.debug("TTTT", "forcePauseObject");
                        while (forcePaused) {
                            forcePauseLock.wait();
                        }
                    }
                }

                if (paused) {
                    synchronized (pauseLock) {
                        Log.debug("TTTT", "pauseObject");
                        while (paused) {
                            pauseLock.wait();
                        }
                    }
                }

                // The resume command is sent to every playback connection on each iteration while
                // fewer than 2500 packets are queued.
                if (dataQueue.size() < 2500) {
                    List<VodStreamConnection> connectionList = StreamManager.getInstance().getVodStreamConnections(mac);
                    if (connectionList != null) {
                        for (VodStreamConnection sc : connectionList) {
                            if (sc != null) {
                                sc.sendResumePlayCommand();
                            }
                        }
                    }
                }

                // Blocks until a packet arrives; destroy offers an empty packet so this returns
                // and the loop can see active is false.
                StreamMediaData mediaData = dataQueue.take();

                long sampleDuration = 0;

                if (MediaDataFormat.VIDEO_MP2T == mediaData.streamDataType) { // 视频帧队列放入，视频解码
                    // Without a surface view the first video packets are not decoded and the
                    // decoder is created on a later packet.
                    if (videoDecoder == null) {
                        if(surfaceView != null) {
                            videoDecoder = new VideoHardwareDecoder(surfaceView, videoWidth, videoHeight);
                            ((VideoHardwareDecoder)videoDecoder).setOnDecoderListener(this);
                            ((VideoHardwareDecoder) videoDecoder).decode(mediaData);
                        }
                    } else {
                        videoDecoder.decode(mediaData);
                    }

                    // The image decoder gets a clone rather than the packet the video decoder
                    // received.
                    if (hardwareDecodeSupported) {
                        if (imageDecoder == null) {
                            imageDecoder = new ImageHardwareDecoder(videoWidth, videoHeight);
                            ((ImageHardwareDecoder) imageDecoder).setOnDecoderListener(this);
                            ((ImageHardwareDecoder) imageDecoder).decode(mediaData.clone());
                        } else {
                            imageDecoder.decode(mediaData.clone());
                        }
                    }
                    // 视频MediaData放入mp4编码器
                    if (mp4Encoder == null) {
                        mp4Encoder = new H264_PCM_Mp4Encoder(); // 默认添加音频
                        mp4Encoder.setVideoSize(videoWidth, videoHeight);
                        mp4Encoder.setMp4EncoderCallback(this);
                        mp4Encoder.addMediaData(mediaData.clone());
                    } else {
                        mp4Encoder.addMediaData(mediaData.clone());
                    }

                    switchEncoderIfNeeded();

                } else if (MediaDataFormat.AUDIO_MP2T == mediaData.streamDataType) { // 音频帧队列放入，音频解码
                    // Playback audio goes to the encoder, then to the audio decoder only when
                    // unmuted and the multiplied rate is at most 1.
                    if (mediaData instanceof VodStreamMediaData) { // 音频MediaData放入mp4编码器
                        if (mp4Encoder == null) {
                            mp4Encoder = new H264_PCM_Mp4Encoder(); // 默认添加音频
                            mp4Encoder.setVideoSize(videoWidth, videoHeight);
                            mp4Encoder.setMp4EncoderCallback(this);
                            mp4Encoder.addMediaData(mediaData.clone());
                        } else {
                            mp4Encoder.addMediaData(mediaData.clone());
                        }

                        switchEncoderIfNeeded();

                        if (!muted && vodFatePlayRate <= 1) {
                            if (audioDecoder == null) {
                                audioDecoder = new AudioSoftwareDecoder(2);
                                audioDecoder.queueData(mediaData);
                            } else {
                                audioDecoder.queueData(mediaData);
                            }

                        }

                    } else if (mediaData instanceof LiveStreamMediaData) {

                        if (mp4Encoder == null) {
                            mp4Encoder = new H264_PCM_Mp4Encoder(); // 默认添加音频
                            mp4Encoder.setVideoSize(videoWidth, videoHeight);
                            mp4Encoder.setMp4EncoderCallback(this);
                            mp4Encoder.addMediaData(mediaData.clone());
                        } else {
                            mp4Encoder.addMediaData(mediaData.clone());
                        }

                        switchEncoderIfNeeded();

                        LiveStreamMediaData liveStreamMediaData = (LiveStreamMediaData) mediaData;
                        if (liveStreamMediaData.audioData != null) {
                            // The encoder's clone was taken before this, so it keeps the original
                            // rawData while the decoder gets the audio payload.
                            mediaData.rawData = liveStreamMediaData.audioData;
                            if (!muted) {
                                if (audioDecoder == null) {
                                    audioDecoder = new AudioSoftwareDecoder(2);
                                    audioDecoder.queueData(mediaData);
                                } else {
                                    audioDecoder.queueData(mediaData);
                                }
                            }
                        }
                    }
                }
                // 回放音频按采样时长延时
                if (mediaData instanceof VodStreamMediaData && MediaDataFormat.AUDIO_MP2T == mediaData.streamDataType) {
                    if (vodFatePlayRate <= 1) {
                        sampleDuration = ((VodStreamMediaData) mediaData).sampleDuration;
                        if (sampleDuration > 0) {
                            if(sampleDuration > 100) {
                                sampleDuration = 70;
                            }
                            synchronized (playLock) {
                                playLock.wait(sampleDuration);
                            }
                        }
                    }
                }

                // With the multiplied rate above 1 the wait is the sample duration times that
                // rate, e.g. 40 ms at 4 gives 160. Otherwise above rate 2: up to 4 the wait is
                // duration times rate times 2, up to 8 duration times rate, above 8 half of that,
                // so 40 ms at 4, 8 and 16 all give 320. Rates of 2 or less add no wait.
                if (!paused && !forcePaused && mediaData instanceof VodStreamMediaData && MediaDataFormat.VIDEO_MP2T == mediaData.streamDataType) {
                    sampleDuration = ((VodStreamMediaData) mediaData).sampleDuration;
                    if(sampleDuration > 100) {
                        sampleDuration = 70;
                    }

                    if (vodFatePlayRate > 1 && sampleDuration > 0) {
                        synchronized (playLock) {
                            Log.debug("TTTT", "sampleDuration " + sampleDuration);
                            playLock.wait(sampleDuration * vodFatePlayRate);
                        }

                    } else if (vodPlayRate > 2 && sampleDuration > 0) {
                        long delay = 0;
                        if(vodPlayRate <= 4) {
                            delay = (long) (sampleDuration * vodPlayRate * 2);
                        }else if(vodPlayRate <= 8) {
                            delay = (long) (sampleDuration * vodPlayRate);
                        }else {
                            delay = (long) (sampleDuration * vodPlayRate / 2);
                        }
                        synchronized (playLock) {
                            Log.debug("TTTT", "sampleDuration " + delay);
                            playLock.wait(delay);
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInputQueued(StreamMediaData mediaData) {
        // The first queued input opens the audio gate in queueData, and each one tells the audio
        // decoder the video timestamp.
        audioReady.set(true);
        if (audioDecoder != null) {
            audioDecoder.setVideoTimestamp(mediaData.playTimestamp);
        }
        try {
            if (paused) {
                if (handler != null) {
                    // Progress is not reported while paused; any progress message still pending is
                    // dropped.
                    handler.removeMessages(10);
                }
            } else {
                long timestamp = System.currentTimeMillis();

                if (mediaData instanceof VodStreamMediaData) {
                    timestamp = ((VodStreamMediaData) mediaData).playTimestamp;
                }

                if (handler != null) {
                    // Removing first keeps only the newest progress message pending.
                    handler.removeMessages(10);
                    Message msg = handler.obtainMessage(10);
                    Bundle bundle = new Bundle();
                    bundle.putLong("vodPlayProgress", timestamp);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
            if (handler != null) {

                // Replacing the pending message 2 keeps one loading update queued at a time.
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error videoDecodeSuccess " + e.toString());
        }
    }

    @Override
    public void onInputSubmitted(StreamMediaData mediaData) {
        // Any accepted input turns hardware capture on until the next decode error.
        imageInputAccepted = true;
    }

    @Override
    public void onInputRejected(StreamMediaData mediaData) {

    }

    @Override
    public void onDecodeError() {
        // Captures go back to the GL view until a decoder accepts input again.
        imageInputAccepted = false;
    }

    @Override
    public void onInitError() {
        // Hardware image decoding stays off until releaseResources reads device support again; the
        // run loop stops creating or feeding the image decoder.
        hardwareDecodeSupported = false;
    }

    @Override
    public void onFrameCaptured(YuvFrame yuvFrame, CaptureType captureType) {
        // A capture without a type is ignored.
        if (captureType == null) {
            return;
        }

        try {
            switch (captureType) {
                case BEFORE_PAUSE:
                    // Only stored; finishScreenshot reports it when a screenshot is asked for
                    // while force paused.
                    screenshotBitmap = null;
                    screenshotFrame = yuvFrame;
                    break;
                case SCREENSHOT:
                    screenshotBitmap = null;
                    screenshotFrame = yuvFrame;

                    if (handler != null) {
                        // Cancelling the 2000 ms timeout keeps the GL fallback from running as
                        // well.
                        handler.removeMessages(28);
                        Log.debug(logTag, "硬件解码截图未超时");
                        handler.sendEmptyMessage(9);
                        Log.debug(logTag, "截图完成");
                    }
                    break;
                case PRRVIEW:
                    handlePreviewFrame(yuvFrame);
                    break;
                case SHAPSHOT:
                    // Delivered only to a pending snapshot request, as a frame with no bitmap; the
                    // timeout is cancelled first.
                    if (snapshotLiveData != null) {
                        handler.removeMessages(29);
                        Log.debug(logTag, "硬件解码生成快照截图未超时");
                        snapshotLiveData.postValue(new Event(new Pair<>(null, yuvFrame)));
                        snapshotLiveData = null;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error imageCaptureSuccess " + e.toString());
        }
    }

    /**
     * 截图完成回调
     *
     * @param bitmap
     */
    @Override
    public void onScreenshotTaken(Bitmap bitmap) {
        try {
            // The frame is cleared so message 9 reports this bitmap.
            screenshotBitmap = bitmap;
            screenshotFrame = null;
            if (handler != null) {
                handler.sendEmptyMessage(9);
                Log.debug(logTag, "截图完成");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error screenshotComplete " + e.toString());
        }
    }

    private void handlePreviewFrame(YuvFrame yuvFrame) {
        try {
            // Null or invalid frames are ignored; saving runs on a new thread because it writes a
            // file and the database.
            if(yuvFrame != null && yuvFrame.isValid()) {
                Log.debug(logTag, "预览图生成完成");

                Runnable r = () -> savePreviewFrame(yuvFrame);
                new Thread(r).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error handlePreviewComplete " + e.toString());
        }
    }

    private void savePreviewFrame(YuvFrame yuvFrame) {
        // 将截图存储
        long timestamp = System.currentTimeMillis();
        // The image file is written first; its path goes into the device row, which is created
        // when missing, and into the device cache, then message 17 tells listeners.
        String absolutePath = FileUtils.saveYuvFrameImage(yuvFrame, mac, timestamp);

        DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
        DeviceInfo deviceInfo = deviceInfoDao.load(mac);
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceMac(mac);
        }
        deviceInfo.setPreImageUrl(absolutePath);

        deviceInfoDao.insertOrReplace(deviceInfo);

        // The merged context carries only the device key and the image path.
        DeviceContextImpl deviceContext = new DeviceContextImpl();
        deviceContext.setMacAddress(mac);
        deviceContext.setPreImageUrl(absolutePath);
        DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        deviceCacheManager.mergeDevice(deviceContext);

        FileUtils.onPreviewImageSaved(mac, timestamp + "");

        if (handler != null) {
             handler.sendEmptyMessage(17);
        }
    }

    private void handlePreviewBitmap(Bitmap bitmap) {
        try {
            // Null bitmaps are ignored; saving runs on a new thread.
            if(bitmap != null) {
                Log.debug(logTag, "预览图生成完成");
                Runnable r = () -> savePreviewBitmap(bitmap);
                new Thread(r).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error handlePreviewComplete " + e.toString());
        }
    }

    private void savePreviewBitmap(Bitmap bitmap) {
        // 将截图存储
        long timestamp = System.currentTimeMillis();
        // Same steps as savePreviewFrame, starting from a bitmap instead of a frame.
        String absolutePath = FileUtils.saveBitmapImage(bitmap, mac, timestamp);

        DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
        DeviceInfo deviceInfo = deviceInfoDao.load(mac);
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceMac(mac);
        }
        deviceInfo.setPreImageUrl(absolutePath);

        deviceInfoDao.insertOrReplace(deviceInfo);

        DeviceContextImpl deviceContext = new DeviceContextImpl();
        deviceContext.setMacAddress(mac);
        deviceContext.setPreImageUrl(absolutePath);
        DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        deviceCacheManager.mergeDevice(deviceContext);

        FileUtils.onPreviewImageSaved(mac, timestamp + "");

        if (handler != null) {
            handler.sendEmptyMessage(17);
        }
    }

    @Override
    public void onScreenshotPreview(Bitmap bitmap) {
        handlePreviewBitmap(bitmap);
    }

    @Override
    public void onScreenshotSaved(Bitmap bitmap) {
        // Delivered only to a pending snapshot request, as a bitmap with no frame, and the request
        // is then cleared.
        if (snapshotLiveData != null) {
            snapshotLiveData.postValue(new Event(new Pair<>(bitmap, null)));
            snapshotLiveData = null;
        }
    }

    public void setPaused() {
        // The loop stops before its next packet but is not woken from a take already waiting for
        // data.
        this.paused = true;
    }

    public void forcePauseDisplay() {
        // Setting pausedState first lets completeForcePause see whether a resume came in between.
        pausedState.set(true);
        try {
            if(isImageDecodeReady()) {  // 硬件解码可用时先截取暂停前的帧
                screenshotFrame = null;
                if (imageDecoder != null) {
                    // forcePaused is set only 150 ms later, so the loop keeps feeding the decoders
                    // while this capture is pending.
                    imageDecoder.requestCapture(CaptureType.BEFORE_PAUSE);
                }
                if(handler != null) {
                    handler.postDelayed(() -> completeForcePause(), 150L);
                    if (handler != null) {
                        // Drops a pending message 1 and marks the display as loading.
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(2);
                    }
                }else {
                    forcePaused = true;
                }
            }else {
                forcePaused = true;
                if (handler != null) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "error forcePauseDisplay " + e.toString());
        }
    }

    /**
     * 延时后真正进入强制暂停
     */
    private void completeForcePause() {
        // A forceResumeDisplay within the delay has called the pause off.
        if (!pausedState.get()) {
            return;
        }
        forcePaused = true;
    }


    public void forceResumeDisplay() {
        try {
            // Clears both flags before waking the loop, so the woken thread sees forcePaused false
            // and does not wait again.
            this.forcePaused = false;
            pausedState.set(false);
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }

            synchronized (forcePauseLock) {
                forcePauseLock.notifyAll();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPaused() {
        // The flag is cleared before notifying, so the woken loop leaves its wait.
        this.paused = false;

        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }

    }

    public void clearQueue() {
        // Drops all queued packets, audio and video alike; packets already handed to decoders are
        // not affected.
        dataQueue.clear();
    }

    public void resetPlaybackRate() {
        // Both rates return to 1 and any pacing wait ends at once.
        vodFatePlayRate = 1;
        vodPlayRate = 1;
        synchronized (playLock) {
            playLock.notifyAll();
        }

    }

    public void setVodFatePlayRate(int vodPlayRate) {
        try {
            // Values outside 1..16 become 1, e.g. 0 or 20 give 1; waking playLock applies the new
            // rate to the current wait, and message 2 is rescheduled three seconds later.
            if (vodPlayRate > 0 && vodPlayRate <= 16) {
                this.vodFatePlayRate = vodPlayRate;
            } else {
                this.vodFatePlayRate = 1;
            }
            synchronized (playLock) {
                playLock.notifyAll();
            }

            if (handler != null) {
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 3000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止网速更新和帧率更新
     */
    public void stopFpsThreads() {
        // The counters are set to null so queueData creates fresh ones for later packets.
        if (networkSpeedThread != null) {
            networkSpeedThread.stop();
            networkSpeedThread = null;
        }
        if (framePerSecondThread != null) {
            framePerSecondThread.stop();
            framePerSecondThread = null;
        }
    }

    /**
     * 视频流发生致命异常
     *
     * @param exception
     */
    public void onStreamFatalException(Exception exception) {
        try {
            // Logs a new stack trace showing who reported the failure; a null exception becomes a
            // generic one so listeners always get a non-null error.
            Log.error(logTag, Log.getStackTrace(new RuntimeException("streamFatalException")));
            if (exception == null) {
                exception = new Exception("UnKnown Exception!");
            }

            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("Exception", exception);

                Message msg = new Message();
                msg.setData(bundle);
                msg.what = 8;
                handler.sendMessage(msg);

                // The queue is cleared only while the handler exists, so after destroy nothing
                // here runs.
                clearQueue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStreamStopped() {
        if (handler != null) {
            handler.sendEmptyMessage(13);
        }
    }

    public void notifyVideoResolution(final VideoResolution vs, final boolean success,final int errorCode) {
        try {
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", success);
                bundle.putInt("errorCode",errorCode);
                // A null resolution leaves the key out of the bundle.
                if (vs != null) {
                    bundle.putString("VideoResolution", vs.getValue());
                }

                Message msg = handler.obtainMessage(22);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifySpeedChanged(boolean success, float s) {
        try {
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", success);
                bundle.putFloat("rate", s);

                Message msg = handler.obtainMessage(23);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void notifyPlayingChanged(boolean success) {
        try {
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", success);
                Message msg = handler.obtainMessage(24);
                msg.setData(bundle);
                handler.sendMessage(msg);

                // Also reschedules message 2 three seconds later, replacing one already pending.
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 3000L);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseResources() {
        // Resets per-stream state so the next stream configures the renderer, gates audio and
        // reads hardware support again; the queue and the listeners are kept.
        renderConfigured = false;
        audioReady.set(false);
        if (videoDecoder != null) {
            videoDecoder.release();
            videoDecoder = null;
        }

        hardwareDecodeSupported = AndroidApiUtils.isHardwareDecodeSupported();
        imageInputAccepted = false;
        if (imageDecoder != null) {
            imageDecoder.release();
            imageDecoder = null;
        }

        if (audioDecoder != null) {
            audioDecoder.release();
            audioDecoder = null;
        }


        if (mp4Encoder != null) {
            mp4Encoder.reset();
            mp4Encoder = null;
        }

        if (networkSpeedThread != null) {
            networkSpeedThread.stop();
            networkSpeedThread = null;
        }

        if (framePerSecondThread != null) {
            framePerSecondThread.stop();
            framePerSecondThread = null;
        }

        if(handler != null) {
            handler.removeMessages(26);
        }
    }

    public void destroy() {
        // active is cleared before the empty packet is offered, so a loop blocked in take exits
        // after it returns; nothing here creates the handler again.
        active = false;

        handler.removeCallbacksAndMessages(null);
        handler = null;
        dataQueue.offer(new StreamMediaData());
        releaseResources();
        surfaceView = null;
        loadingState.set(false);

        DisplayUtils.notifyCallbacks(callbacks, StreamDisplayCommonCallback::onStopped);
    }

    public void setVodPlayRate(float playRate) {
        // Clamped to 1..16, e.g. 0.5 becomes 1 and 32 becomes 16; unlike setVodFatePlayRate it
        // does not wake playLock, so a wait already running keeps its old length.
        this.vodPlayRate = playRate;
        if(vodPlayRate < 1) {
            vodPlayRate = 1;
        }else if(vodPlayRate > 16){
            vodPlayRate = 16;
        }
        switchEncoderIfNeeded();
    }

    private boolean isImageDecodeReady() {
        // Hardware capture needs both device support and at least one input accepted since the
        // last decode error.
        return hardwareDecodeSupported && imageInputAccepted;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setSavePtzSettingCallback(SavePtzSettingCallback savePtzSettingCallback) {
        this.savePtzSettingCallback = savePtzSettingCallback;
    }

    public void setResumeDisplayTimestamp(long resumeDisplayTimestamp) {
        // Seconds, checked by queueData against playback packet timestamps while paused.
        this.resumeDisplayTimestamp = resumeDisplayTimestamp;
    }

    public ObservableBoolean getRecordingState() {
        return recording;
    }

    public ObservableLong getRecordDuration() {
        return recordDuration;
    }

    public ObservableBoolean getPausedState() {
        return pausedState;
    }

    public ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public String getMac() {
        return mac;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // Setting false ends run after the current iteration, but a loop blocked in take stays
        // blocked until a packet arrives.
        this.active = active;
    }

    public void setLiveStreamPtzCallback(LiveStreamPtzCallback liveStreamPtzCallback) {
        this.liveStreamPtzCallback = liveStreamPtzCallback;
    }

    public void setVodStreamDisplayCallback(
            VodStreamDisplayCallback vodStreamDisplayCallback) {
        this.vodStreamDisplayCallback = vodStreamDisplayCallback;
    }
}
