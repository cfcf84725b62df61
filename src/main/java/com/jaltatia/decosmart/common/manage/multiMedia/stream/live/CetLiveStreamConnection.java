/*
 * Runs one live-stream session for the device identified by mac. The connect method, run through
 * call() on a worker, blocks on lock until a preview request arrives through sendStreamControl. It
 * then authenticates (digest auth for nonzero connection types), opens an HTTP multipart stream
 * and reads parts until running is cleared. Flagged parts are decrypted; MPEG-TS parts for the
 * current session go to the demuxer, and JSON parts go to the preview control callback. The
 * demuxer hands elementary-stream data back through onAudioVideoDataReady, where G.711 audio is
 * decoded, noise-suppressed in frames and batched before delivery. Every exit through the try
 * block sends a stop request, disconnects and frees the audio processor.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.live;

import android.text.TextUtils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.jni.AudioProcess;
import com.jaltatia.decosmart.common.jni.GenKey;
import com.jaltatia.decosmart.common.manage.discovery.tdp.Aes;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.doubleTalk.DoubleTalkClientManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.buffer.FilterBuffer;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamAesUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.StreamPayloadUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.CommonPayload;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.StreamControlNotification;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.StreamControlRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.ChannelMotorStatus;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.MotorStatus;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.DoStopRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.EncryptException;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.HttpMediaClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.MediaStreamNullException;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.DigestAuthorizationManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.MPEGTSDemuxer;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.StreamPtsCalculator;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.ESParam;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.EnumESType;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.iot.devices.DeviceContext;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.lang.StringUtils;

/**
 * 处理CET设备的直播流，支持MPEGTS格式
 */
public class CetLiveStreamConnection extends LiveStreamConnection implements MPEGTSDemuxer.OnAudioVideoDataReadyListener {

    private String tag = "CetLiveStreamConnection";

    /**
     * Volatile so that the nulls written by release on another thread are seen by the reading
     * thread. Readers copy these into locals before the null check so the value cannot change
     * between check and call.
     */
    private volatile LiveStreamExceptionCallBack exceptionCallback;
    private volatile StreamConnectionCallback connectionCallback;
    /**
     * Handle of the task running call(); release cancels it with interruption.
     */
    private Future<Boolean> connectFuture;
    /**
     * Condition of the read loop; cleared by release and again in the finally block of
     * connectLiveStream.
     */
    private volatile boolean running = true;
    /**
     * Monitor on which connectLiveStream waits until requestPreview is set; sendStreamControl
     * notifies it.
     */
    private final Object lock = new Object();
    private Integer timeout = 300;
    private String resolution;
    private StreamControlCallback previewControlCallback;
    private DeviceContext deviceContext;
    private HttpMediaClient mediaClient;
    /**
     * First control payload. The connect thread will not open the stream until it is non-empty,
     * and sends it once after the server accepts the stream.
     */
    private String requestPreview;
    private MPEGTSDemuxer demuxer;
    /**
     * Built only when a 200 response carries a Key-Exchange header. While null, parts flagged as
     * encrypted are passed on as received.
     */
    private Aes aes;
    /**
     * Video parts whose X-Session-Id differs from this value are dropped. While it is null, no
     * video reaches the demuxer. It is also attached to control and stop requests.
     */
    private String sessionId;

    private long connectTime;
    /**
     * Zero means no part with headers has arrived yet; the 2-second success check measures from
     * this time.
     */
    private long firstFrameTime = 0;
    private AudioProcess audioProcess;
    /**
     * audioBuffer collects decoded PCM so it can be cut into fixed frames; processedAudioBuffer
     * collects the noise-suppressed frames until a block is ready.
     */
    private FilterBuffer audioBuffer;
    private FilterBuffer processedAudioBuffer;

    /**
     * Read only by isSessionReady in this class, which needs both encryptKey and session to be
     * non-empty.
     */
    private String encryptKey = null;
    private String session = null;

    @Override
    public Object call() {
        // The whole connect-and-read lifecycle runs on the executor thread, and its Boolean
        // becomes the Future's value.
        return connectLiveStream();
    }

    public CetLiveStreamConnection() {
        super();
        this.running = true;
    }

    @Override
    public void setResult(Future<Boolean> connectFuture) {
        this.connectFuture = connectFuture;
    }

    @Override
    public void setCallBack(StreamConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    @Override
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public String getEncryptKey() {
        return encryptKey;
    }

    @Override
    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    @Override
    public String getSession() {
        return session;
    }

    @Override
    public void setSession(String session) {
        this.session = session;
    }

    /**
     * 判断是否准备好发送
     */
    @Override
    public boolean isSessionReady() {
        // StringUtils.isEmpty treats both null and "" as empty, so an unset value and a blank
        // value both make this false.
        return (!StringUtils.isEmpty(encryptKey) && !StringUtils.isEmpty(session));
    }
    /**
     * set connection exception callback
     */
    @Override
    public void setOnExceptionCallBack(LiveStreamExceptionCallBack callback) {
        this.exceptionCallback = callback;
    }

    /**
     * get stream callback
     */
    @Override
    public StreamConnectionCallback getStreamCallBack() {
        return connectionCallback;
    }

    public void setPreviewControlCallback(StreamControlCallback previewControlCallback) {
        this.previewControlCallback = previewControlCallback;
    }

    @Override
    public void release() {
        // Clearing running stops the read loop at its next check. Nulling the callbacks stops
        // further events. Cancelling with interruption can also end a pending wait for the preview
        // request.
        Log.debug(tag, "设备：" + mac + "直播流被release()");
        running = false;
        connectionCallback = null;
        exceptionCallback = null;
        if (connectFuture != null) {
            connectFuture.cancel(true);
            connectFuture = null;
        }

    }

    @Override
    public Boolean connectLiveStream() {
        // The while loop re-checks requestPreview after every wakeup, so a spurious wakeup cannot
        // start the connection early. On interruption the method goes on anyway; requestPreview
        // may then still be empty, and no preview is sent.
        try {
            synchronized (lock) {
                lock.notifyAll();
                while (TextUtils.isEmpty(requestPreview)) {
                    lock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.debug(tag, e.toString());
        }

        Log.debug(tag, "设备：" + mac + "尝试连接LiveStream连接， URL" + ip + " contype " + getConnectionType());
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext())
                .getDevice(mac);
        connectTime = System.currentTimeMillis();

        demuxer = new MPEGTSDemuxer();
        demuxer.setOnAudioVideoDataReadyListener(this);
        // 重置播放器pts
        StreamPtsCalculator.getInstance().reset(mac, 0);

        // The audio processor runs with AECM off and HS mode on. It is released on the
        // auth-failure return and in the finally block.
        audioProcess = new AudioProcess();
        audioProcess.init();
        audioProcess.enableAecm(false);
        audioProcess.changeHsMode(true);
        audioBuffer = new FilterBuffer(3072, 160);
        processedAudioBuffer = new FilterBuffer(6144, 1536);


        String account;
        String passwordBase64 = "";
        // Uses the current account's username and hashed password. With no account, it falls back
        // to "admin". An empty hash falls back to the default password. The same hash later seeds
        // the AES key exchange.
        Account mAccount = SessionManager.instance.getCurrentAccount();
        if (mAccount != null) {
            account = mAccount.getUsername();
            passwordBase64 = Utils.hashString(mAccount.getPassword());
        } else {
            account = "admin";
        }
        if (TextUtils.isEmpty(passwordBase64)) {
            passwordBase64 = GenKey.getDefaultPsw();
        }

        Log.debug(tag, "设备建立直播流：账号：" + account + " contype " + getConnectionType());

        // Connection type 0 skips digest auth entirely: it sends an empty auth string and does not
        // wait for a response status.
        String auth = "";
        if (getConnectionType() != 0) {
            Map<String, String> head_data = new HashMap<>();
            head_data.put("Content-Type", "multipart/mixed; boundary=--client-stream-boundary--");
            String auth_uri = HttpMediaClient.getStreamUri(ip, port);
            auth = DigestAuthorizationManager.getInstance().requestAuthorization(auth_uri, account, passwordBase64, "POST", head_data);
        }
        Log.debug(tag, "auth " + auth + " contype " + getConnectionType());
        // On an auth failure, the last exception recorded by DigestAuthorizationManager is
        // reported, or a generic "Digest Failed" if there is none. The method then returns true
        // before the try block, whose finally cleanup does not run, so it releases the
        // AudioProcess here.
        if (TextUtils.isEmpty(auth) && getConnectionType() != 0) {
            if (null != connectionCallback) {
                List<Exception> exceptions = DigestAuthorizationManager.getInstance().getStackElements();
                if (!exceptions.isEmpty()) {
                    connectionCallback.onError(mac, exceptions.get(exceptions.size() - 1));
                } else {
                    connectionCallback.onError(mac, new Exception("Digest Failed"));
                }
            }
            if (exceptionCallback != null) {
                exceptionCallback.onStreamError(mac, connectionType, false, new Exception());
            }

            audioProcess.release();
            return true;
        }



        try {
            mediaClient = new HttpMediaClient(ip, port);
            // Connects with a 30 s timeout and reads each part with a 15 s timeout. A failure in
            // connect, send or read surfaces in the catch blocks below.
            mediaClient.setConnectTimeout(30 * 1000);
            mediaClient.setReadTimeout(15 * 1000);
            mediaClient.setRequestMethod("POST");
            mediaClient.connect();
            // With skipRespond set, the status returned for type 0 decides whether the stream loop
            // is entered; only 200 or 204 lead there.
            boolean skipRespond = getConnectionType() == 0;
            Log.debug(tag, "skipRespond " + skipRespond + " contype " + getConnectionType());

            int code = mediaClient.sendStreamRequest(auth, skipRespond);
            Log.debug(tag, "code " + code + " contype " + getConnectionType());

            if (code == 200) {
                Map<String, String> rspHead = mediaClient.getRespondHeader();
                // The Key-Exchange value is combined with the hashed password to build the AES
                // instance that decrypts later parts.
                if (rspHead.containsKey("Key-Exchange")) {
                    String val = rspHead.get("Key-Exchange");
                    Log.debug(tag, "" + val);
                    aes = StreamAesUtils.createAes(val, passwordBase64);
                }
            }

            // 204 is accepted like 200 but never yields an AES instance, because key exchange is
            // read only on 200.
            if (code == 200 || code == 204) {
                Log.debug(tag, "设备：" + mac + " LiveStream连接成功，开始获取直播流数据 contype " + getConnectionType());
                if (!TextUtils.isEmpty(requestPreview)) {
                    Log.debug(tag, "requestPreview " + requestPreview + " contype " + getConnectionType());
                    mediaClient.sendControl(requestPreview, null);
                }
                // Each iteration reads one multipart part and then inspects its headers. A part
                // with no headers is skipped before it can count toward the success timer.
                while (running) {
                    mediaClient.readNextPart();
                    Map<String, String> rspHead = mediaClient.getRespondHeader();

                    if (rspHead.size() == 0) {
                        continue;
                    }
                    // Success is reported once, on the first part that arrives more than 2000 ms
                    // after the first part with headers. Example: parts at 0 ms and 1500 ms do
                    // nothing; a part at 2100 ms clears streamConnectionFlag, sets
                    // isStreamConnectionSuccess and notifies both callbacks.
                    if (streamConnectionFlag) {
                        if (firstFrameTime == 0) {
                            firstFrameTime = System.currentTimeMillis();
                        }
                        if (System.currentTimeMillis() - firstFrameTime > 2000L) {
                            isStreamConnectionSuccess = true;
                            streamConnectionFlag = false;
                            LiveStreamExceptionCallBack exCallback = exceptionCallback;
                            if (exCallback != null) {
                                Log.debug(tag, "liveStreamConnectionSuccess  contype " + getConnectionType());
                                exCallback.onStreamStarted(mac, getStreamType(), getConnectionType());
                            }
                            StreamConnectionCallback connCallback = connectionCallback;
                            if (connCallback != null) {
                                connCallback.onStreamEvent(mac, getConnectionType());
                            }
                            getConnectionType();
                        }
                    }
                    // Parts without a Content-Type still count toward the success timer above but
                    // carry no payload to handle.
                    if (!rspHead.containsKey("Content-Type"))
                        continue;

                    String contentType = rspHead.get("Content-Type");
                    String rspSessionId = rspHead.get("X-Session-Id");
                    boolean isEncrypt = false;
                    // Only the exact value "1" marks a part as encrypted; anything else, or a
                    // missing header, leaves the bytes as received.
                    if (rspHead.containsKey("X-If-Encrypt")) {
                        String x_encrypt = rspHead.get("X-If-Encrypt");
                        if ("1".equals(x_encrypt)) {
                            isEncrypt = true;
                        }
                    }

                    if ("video/mp2t".equals(contentType)) {
                        byte[] rawData = mediaClient.getRaw();
                        // Decryption happens before the session check, so parts from another
                        // session are decrypted and then discarded.
                        if (isEncrypt && null != aes) {
                            rawData = aes.decrypt(rawData, rawData.length);
                        }
                        if (sessionId == null || !sessionId.equals(rspSessionId)) {
                            continue;
                        }
                        // Demuxed audio and video come back through the OnAudioVideoDataReady
                        // listener registered above.
                        demuxer.demux(rawData, rawData.length);
                    } else if ("application/json".equals(contentType)) {
                        //decrypted
                        byte[] rawData = mediaClient.getRaw();
                        // The decoded bytes are turned into text with the platform default charset
                        // and then parsed as a CommonPayload carrying a type field.
                        if (isEncrypt && null != aes) {
                            rawData = aes.decrypt(rawData, rawData.length);
                        }
                        String payloadStr = new String(rawData);
                        Log.debug(tag, "payload: " + payloadStr);
                        CommonPayload streamPayload = StreamPayloadUtils.fromJson(payloadStr, CommonPayload.class);
                        // Notifications are forwarded, and motor status is checked, only when a
                        // preview control callback is set.
                        if (TextUtils.equals("notification", streamPayload.getType())) {
                            StreamControlNotification notification = StreamPayloadUtils.toNotification(streamPayload);
                            if (notification != null && previewControlCallback != null) {
                                Log.debug(tag, "event type " + notification.getEventType());
                                previewControlCallback.onNotification(mac, notification);

                                if ("channel_motor_status".equals(notification.getEventType())) {
                                    // Only the first status entry counts. MOVING tells the audio
                                    // processor the motor is running; any other value tells it the
                                    // motor has stopped. A missing, empty or other-typed result
                                    // leaves the processor unchanged.
                                    List<String> motorStatus = notification.getResult() instanceof ChannelMotorStatus
                                            ? ((ChannelMotorStatus) notification.getResult()).getStatus() : null;
                                    if (motorStatus != null && !motorStatus.isEmpty()) {
                                        String status = motorStatus.get(0);
                                        if (MotorStatus.MOVING.getValue().equals(status)) {
                                            audioProcess.notifyMotorStatus(true);
                                            continue;
                                        } else {
                                            audioProcess.notifyMotorStatus(false);
                                        }
                                    }
                                }
                            }
                        } else if (TextUtils.equals("response", streamPayload.getType())) {
                            // Responses to control requests are handed back whole for the callback
                            // to match.
                            if (previewControlCallback != null) {
                                previewControlCallback.onResponse(streamPayload);
                            }
                        }
                    }
                }
                // Reached after running is cleared; the finally block still sends the stop request
                // and releases resources before this value is returned.
                return true;
            } else {
                Log.debug(tag, "设备：" + mac + "LiveStream连接失败，errorCode：" + code + " contype " + getConnectionType());
                // Example: a 401 on connection type 256 reports Exception("401"); on any other
                // type it reports an EncryptException. Both then raise a non-retry stream error
                // and return false, the only false result.
                if (code == 401) {
                    if (256 == getConnectionType()) {
                        if (connectionCallback != null) {
                            connectionCallback.onError(mac, new Exception(String.valueOf(code)));
                        }
                    } else {
                        if (connectionCallback != null) {
                            connectionCallback.onError(mac, new EncryptException("psw is error"));
                        }
                    }
                    if (exceptionCallback != null)
                        exceptionCallback.onStreamError(mac, connectionType, false, new Exception());



                    if (mediaClient != null)
                        mediaClient.disconnect();
                    return false;
                } else {
                    // A status other than 200, 204 or 401 becomes an IOException with no message.
                    // The IOException handler therefore reports it through exceptionCallback with
                    // the retry flag set.
                    throw new IOException();
                }
            }
        } catch (MalformedURLException e) {
            // A bad URL and a null media stream report to both callbacks with the retry flag
            // false.
            Log.debug(tag, "设备：" + mac + "LiveStream连接异常,发生严重错误，终止播放 " + e.toString() +
                    " contype " + getConnectionType());
            if (connectionCallback != null) {
                connectionCallback.onError(mac, e);
            }
            if (exceptionCallback != null) {
                exceptionCallback.onStreamError(mac, connectionType, false, e);
            }
        } catch (MediaStreamNullException e) {
            Log.debug(tag, "设备：" + mac + "LiveStream连接异常 MediaStreamNullException " + e.toString() + " contype " + getConnectionType());
            if (connectionCallback != null) {
                connectionCallback.onError(mac, e);
            }
            if (exceptionCallback != null) {
                exceptionCallback.onStreamError(mac, connectionType, false, e);
            }
        } catch (IOException e) {
            Log.debug(tag, "设备：" + mac + "LiveStream连接异常 IOException " + e.toString() + " contype " + getConnectionType());
            // A message containing "connection abort" is reported only to connectionCallback.
            // Every other I/O failure goes to exceptionCallback with the retry flag true.
            if (e.getMessage() != null && e.getMessage().contains("connection abort")) {
                if (connectionCallback != null) {
                    connectionCallback.onError(mac, e);
                }
            } else {
                if (exceptionCallback != null) {
                    exceptionCallback.onStreamError(mac, connectionType, true, e);
                }
            }
        } catch (Exception e) {
            Log.debug(tag, "设备：" + mac + "LiveStream连接发生异常 Exception " + e.toString() + " contype " + getConnectionType());
            if (exceptionCallback != null) {
                exceptionCallback.onStreamError(mac, connectionType, true, e);
            }

        } finally {
            // The stop request must be sent before disconnect because it uses the open client.
            // Detaching the listener stops the demuxer from calling back into this object.
            Log.debug(tag, "设备：" + mac + "LiveStream连接终止！ contype " + getConnectionType());
            running = false;
            stopStream();
            if (mediaClient != null) {
                mediaClient.disconnect();
            }
            if (demuxer != null) {
                demuxer.setOnAudioVideoDataReadyListener(null);
            }
            audioProcess.release();

        }
        // Caught exceptions end here with true as well, so true does not mean the stream
        // succeeded.
        return true;
    }

    public void setRequestPreview(String requestPreview) {
        this.requestPreview = requestPreview;
    }


    @Override
    public void sendStreamControl(String request) {
        // Before the client exists, or before any preview request is stored, the request is kept
        // as the preview and the waiting connect thread is woken. Later requests go straight out
        // with the session header when a session id is set.
        if (mediaClient == null || TextUtils.isEmpty(requestPreview)) {
            setRequestPreview(request);
            synchronized (lock) {
                lock.notifyAll();
            }
            return;
        }
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            headers.put("X-Session-Id", sessionId);
        }
        mediaClient.sendControl(request, headers);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        // Setting this opens the gate for video parts whose X-Session-Id matches.
        this.sessionId = sessionId;
        Log.debug(tag, "sessionId " + sessionId);
    }

    private void stopStream() {
        // Builds a stop request numbered with the control callback's current sequence and sends it
        // as JSON with the session header. The client is marked as stopping before the send. Any
        // exception is reported, not thrown, so the caller's cleanup continues.
        if (mediaClient != null) {
            try {
                int seq = previewControlCallback.getCurrentSeq();
                DoStopRequest stopRequest = new DoStopRequest();
                StreamControlRequest request = new StreamControlRequest<>(stopRequest);
                request.setSeq(seq);
                String request_str = StreamPayloadUtils.toJson(request);
                Map<String, String> head_data = new HashMap<>();

                head_data.put("Content-Type", "application/json");
                if (!TextUtils.isEmpty(sessionId)) {
                    head_data.put("X-Session-Id", sessionId);
                }
                mediaClient.setStopping(true);
                mediaClient.sendRequest(head_data, request_str);
            } catch (Exception e) {
                e.printStackTrace();
                if (connectionCallback != null) {
                    connectionCallback.onError(mac, e);
                }
            }
        }
    }

    @Override
    public void onAudioVideoDataReady(byte[] data, int length, ESParam esParam) {
        StreamConnectionCallback callback = connectionCallback;
        if (esParam != null && esParam.getEs_type() == EnumESType.TS_ES_TYPE_AUDIO) {
            LiveStreamMediaData liveStreamMediaData = new LiveStreamMediaData();
            liveStreamMediaData.streamDataType = MediaDataFormat.AUDIO_MP2T;
            liveStreamMediaData.ptzData = new StreamPtzData();
            liveStreamMediaData.mac = this.mac;
            liveStreamMediaData.resolution = resolution;
            // Duration and play timestamp come from the channel-0 calculator for this mac, taken
            // before any audio processing.
            long duration = StreamPtsCalculator.getInstance().calculateSampleDuration(mac, 0, esParam.getAudio_param());
            long timestamp = StreamPtsCalculator.getInstance().getAudioPlayTimestamp(mac, 0);

            // G711解码后按帧降噪处理
            byte[] pcmData = G711Utils.decode(data, data.length);
            if (pcmData.length > 0) {
                // Decoded PCM is split into frames through audioBuffer. Each frame is
                // noise-suppressed into an array of the same length and appended to
                // processedAudioBuffer; any remainder stays buffered for the next packet.
                audioBuffer.write(pcmData, pcmData.length);
                List<byte[]> pcms = audioBuffer.readFrames(160);
                for (int i = 0; i < pcms.size(); i++) {
                    byte[] farEnd = pcms.get(i);
                    byte[] nearEndLin = new byte[farEnd.length];
                    audioProcess.nsxProcess(farEnd, farEnd.length, nearEndLin);
                    processedAudioBuffer.write(nearEndLin, nearEndLin.length);
                }
            }

            // Noise-suppressed audio builds up until 1536 are available. So audioData can
            // hold samples from earlier packets, while rawData always holds only this packet's
            // decoded PCM.
            byte[] transferData = processedAudioBuffer.read(1536);
            if (transferData != null) {
                // The block also passes through trap processing. The result is delivered as
                // audioData and a clone is queued as near-end data for two-way talk, so the talk
                // manager gets its own array rather than the one handed to the callback.
                byte[] nearEndEcho = new byte[transferData.length];
                audioProcess.trapProcess(transferData, transferData.length, nearEndEcho);

                liveStreamMediaData.audioData = nearEndEcho;
                liveStreamMediaData.rawData = pcmData;
                liveStreamMediaData.playTimestamp = timestamp;
                liveStreamMediaData.sampleDuration = duration;
                liveStreamMediaData.pts = esParam.getAudio_param().getPts();

                if (callback != null) {
                    callback.onMediaFrame(liveStreamMediaData);
                }
                DoubleTalkClientManager.getInstance().addNearEndData(mac, System.currentTimeMillis(), nearEndEcho.clone());
            } else {
                // While fewer processed bytes than a block are buffered, the frame is still
                // delivered with audioData null, so callers still receive the raw PCM and timing
                // for every packet.
                liveStreamMediaData.audioData = null;
                liveStreamMediaData.rawData = pcmData;
                liveStreamMediaData.playTimestamp = StreamPtsCalculator.getInstance().getAudioPlayTimestamp(mac, 0);
                liveStreamMediaData.sampleDuration = duration;
                liveStreamMediaData.pts = esParam.getAudio_param().getPts();

                if (callback != null) {
                    callback.onMediaFrame(liveStreamMediaData);
                }
            }
        } else if (esParam != null && esParam.getEs_type() == EnumESType.TS_ES_TYPE_VIDEO) {
            // Video is passed on undecoded through onMediaData, not onMediaFrame, carrying the
            // demuxer's key-frame flag and PTS.
            LiveStreamMediaData liveStreamMediaData = new LiveStreamMediaData();
            liveStreamMediaData.streamDataType = MediaDataFormat.VIDEO_MP2T;
            liveStreamMediaData.ptzData = new StreamPtzData();
            liveStreamMediaData.mac = this.mac;
            liveStreamMediaData.resolution = resolution;

            long duration = StreamPtsCalculator.getInstance().calculateSampleDuration(mac, 0, esParam.getVideo_param());
            long timestamp = StreamPtsCalculator.getInstance().getVideoPlayTimestamp(mac, 0);
            liveStreamMediaData.playTimestamp = timestamp;
            liveStreamMediaData.sampleDuration = duration;
            liveStreamMediaData.rawData = data;
            liveStreamMediaData.isKeyFrame = esParam.getVideo_param().isKeyFrame();
            liveStreamMediaData.pts = esParam.getVideo_param().getPts();

            if (callback != null) {
                callback.onMediaData(liveStreamMediaData);
            }

        }
    }
}
