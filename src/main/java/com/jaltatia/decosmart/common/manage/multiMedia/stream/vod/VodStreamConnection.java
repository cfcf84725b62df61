/*
 * Runs a video-on-demand playback session over one long-lived HTTP GET. call() authenticates,
 * opens the stream, takes a user id from the response headers, then reads repeated header blocks,
 * each naming the length of the payload after it, and passes every frame to the
 * StreamConnectionCallback. Once the user id is known, a separate heartbeat thread pings the
 * heartbeat URL, and pause, resume and seek requests run on a cached thread pool. Each request
 * goes straight to the device over HTTP or is wrapped in a JSON passthrough request to the app
 * server, depending on whether the device is local. All threads share the volatile isLive flag:
 * any of them can clear it to end the session, and release() also drops the callbacks and shuts
 * the pool down.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.vod;

import android.accounts.NetworkErrorException;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SSLConfig;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.network.protocol.SSLUtils;
import com.jaltatia.network.transport.http.HttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class VodStreamConnection extends StreamConnection {
    private String TAG = "VodStreamConnection";

    private String url; // 完整的启动直播url
    private String heartbeatUrl; // 保持长连接url
    private String playUrl; // 开始播放的请求url（续播也可以使用该url）
    private String pausePlayUrl; // 暂停播放的请求url
    /**
     * auth signs the stream request and the direct device commands and may switch to the hashed
     * form in call(); cloudAuth always keeps the username:base64(password) form and goes inside
     * passthrough requests.
     */
    private String auth, cloudAuth;
    /**
     * Kept as a field so the finally block in call() can disconnect it on every exit path.
     */
    private HttpURLConnection httpURLConnection;
    /**
     * Both callbacks are set to null by release() while other threads may still be running, so
     * every use checks for null first.
     */
    private StreamConnectionCallback callBack;
    private VodStreamExceptionCallBack exceptionCallBack;
    /**
     * Taken from the User-Id response header and appended as ?userid= to every command URL; while
     * it is empty, pause, resume and seek return without sending, and release() clears it for the
     * same effect.
     */
    private String userId;
    private String resolution;
    /**
     * Read by the stream reader, the heartbeat thread and the pool tasks; clearing it from any of
     * them makes the read loop and the heartbeat loop stop at their next check.
     */
    private volatile boolean isLive;
    private DeviceContext deviceContext;
    /**
     * Updated by the caller's thread before a command is queued, so pause and resume calls that
     * repeat the current state send nothing.
     */
    private volatile boolean isPauseState = false; // 是否处于暂停状态
    private int flowUsed = 0;
    /**
     * Future of this connection's own run; release() cancels it with interruption.
     */
    private Future<Boolean> result;
    /**
     * Compared with the current time when an IOException ends the stream, to tell a limit-length
     * session from an early failure.
     */
    private long connectStartTime; //记录已连接时长用
    private long connectEndTime;
    /**
     * Seek position sent as start_time; a value of zero or less means no seek is sent.
     */
    private long startPlayTimestamp; //开始播放时间的时间戳

    private String encryptKey = null;  // 视频流加密key
    private String session = null; // 视频加密session
    private boolean isEncryptAnalyzedFlag = false; // 本次连接是否已经解析过加密参数

    /**
     * Content types that mark the first and last frame of a recording; they are dispatched to
     * onMediaData like video frames.
     */
    private static final String VOD_START_FRAME_TYPE = "startvideoframe";
    private static final String VOD_END_FRAME_TYPE = "lastvideoframe";

    /**
     * Cached pool used only for pause, resume and seek commands, with numbered thread names;
     * release() shuts it down and sets it to null.
     */
    private ExecutorService executorService = Executors
            .newCachedThreadPool(new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("pool-VodStreamConnection.executorService-" + count.incrementAndGet());
                    return thread;
                }
            });

    /**
     * A stream that delivers nothing for 15 seconds fails the read with a timeout, which ends
     * call() through the IOException handler.
     */
    private final static int ReadTimeout = 15 * 1000;
    private final static int ConnectionTimeout = 30 * 1000;

    /**
     * Lets release() cancel the task that is running call().
     */
    public void setResult(Future<Boolean> result) {
        this.result = result;
    }

    public void setCallBack(StreamConnectionCallback callBack) {
        this.callBack = callBack;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeartbeatUrl(String heartbeatUrl) {
        this.heartbeatUrl = heartbeatUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPausePlayUrl(String pausePlayUrl) {
        this.pausePlayUrl = pausePlayUrl;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * True only when both the key and the session are non-empty; call() needs this together with
     * connection type 256 before it sends encryption headers and the hashed credentials.
     */
    public boolean isLocalEncryptAvailable() {
        return !StringUtils.isEmpty(encryptKey) && !StringUtils.isEmpty(session);
    }

    public void setOnExceptionCallBack(VodStreamExceptionCallBack exceptionCallBack) {
        this.exceptionCallBack = exceptionCallBack;
    }

    /**
     * Only stores the position for the next call(); while the stream is running, sendSeekCommand
     * sends it.
     */
    public void setStartPlayTimestamp(long startPlayTimestamp) {
        this.startPlayTimestamp = startPlayTimestamp;
    }

    /**
     * Returns false when the server answers 401 or sends no User-Id header; every other exit,
     * including errors and a normal end after isLive is cleared, returns true.
     */
    @Override
    public Boolean call() {
        Log.debug(TAG, "设备：" + mac + "尝试连接VodStream连接， URL" + url);

        // The device entry supplies the credentials here, and the command threads use it to choose
        // local or cloud routing and to find the app server.
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);

        connectStartTime = System.currentTimeMillis();
        isLive = true;
        isEncryptAnalyzedFlag = false;

        // 获取带有用户名和密码的认证头
        String username = deviceContext.getUsername();
        String password = deviceContext.getPassword();
        // The password is Base64-encoded inside the credentials, and then the whole
        // "username:encodedPassword" string is Base64-encoded again to form the Basic header
        // value.
        String localAuth = username + ":" + Utils.encodeBase64String(password);
        auth = "Basic " + Utils.encodeBase64String(localAuth);
        cloudAuth = "Basic " + Utils.encodeBase64String(localAuth);

        try {
            // For connection type 256 with a stored key and session, the password part becomes the
            // MD5 hex of its Base64 form; cloudAuth keeps the unhashed variant.
            if (getConnectionType() == 256 && isLocalEncryptAvailable()) {
                auth = "Basic " + Utils.encodeBase64String(username + ":" + Utils.md5Hex(Utils.encodeBase64String(password)));
            }
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestProperty("Authorization", auth);
            httpURLConnection.setRequestProperty("X-APP-ID", AppContext.getAppTerminalID()); //应用ID

            httpURLConnection.setConnectTimeout(ConnectionTimeout);
            httpURLConnection.setReadTimeout(ReadTimeout);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            try {
                // GET is already HttpURLConnection's default, so a failure here only logs and the
                // request still goes out as GET.
                httpURLConnection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            //有加密参数时，消息头需添加加密类型、session等相关加密参数设置
            if (getConnectionType() == 256 && isLocalEncryptAvailable()) {
                httpURLConnection.setRequestProperty("X-Encrypt-Type", "LEAD_AES128CBC");
                httpURLConnection.setRequestProperty("X-Encrypt-Session", session);
                httpURLConnection.setRequestProperty("X-Encrypt-Key", "*");
            }

            // This call opens the connection and sends the request, so both timeouts apply from
            // here.
            int responseCode = httpURLConnection.getResponseCode();

            if (responseCode == HttpsURLConnection.HTTP_OK) {
                Log.debug(TAG, "设备：" + mac + "VodStream连接成功，开始获取直播流数据");
            } else {
                Log.debug(TAG, "设备：" + mac + "VodStream连接失败，errorCode：" + responseCode);
                // A 401 returns false after reporting the status code as the error message; any
                // other non-200 code throws and is handled as a network failure below.
                if (responseCode == 401) { // 验证失败
                    if (callBack != null) {
                        callBack.onError(mac, new Exception(String.valueOf(responseCode)));
                    }
                    if (exceptionCallBack != null) {
                        exceptionCallBack.vodStreamNetworkException(mac, connectionType, false, new Exception());
                    }
                    return false;
                } else { //异常
                    throw new IOException();
                }
            }

            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            //获取返回头中的userId
            List<String> values = headerFields.get("User-Id");
            // Without a user id no command URL can be built, so the session returns false before
            // any heartbeat or seek starts.
            if (values != null && values.size() > 0) {
                userId = values.get(0);
            } else {
                if (exceptionCallBack != null) {
                    exceptionCallBack.vodStreamNetworkException(mac, connectionType, true, new Exception());
                }
                return false;
            }

            //设置成功开启心跳消息线程、发送seek消息
            startSendHeartbeat();

            // 根据开始播放时间戳发送seek命令
            sendSeekCommand(startPlayTimestamp);

            String encryptType = "PLAIN";//默认不加密
            //readEncryptType不为空则表示加密
            if (headerFields != null && headerFields.containsKey("X-Encrypt-Type")) {
                isEncryptAnalyzedFlag = true;
                encryptType = headerFields.get("X-Encrypt-Type").get(0);
                String key = null;
                // A header key of "*" or a missing key header means the key was not sent in the
                // response, so the locally stored key is used.
                if (headerFields.containsKey("X-Encrypt-Key") && !"*".equals(headerFields.get("X-Encrypt-Key").get(0))) { //封装在头里面
                    key = headerFields.get("X-Encrypt-Key").get(0);
                } else {
                    key = getEncryptKey();
                }
                if (!StringUtils.isEmpty(key)) {
                    int keyLenHalf = key.length() / 2;
                    int keyLenQuarter = keyLenHalf / 2;

                    byte[] encryptKey = new byte[keyLenHalf];

                    byte[] key0Bytes = new byte[keyLenQuarter];
                    byte[] key1Bytes = new byte[keyLenQuarter];
                }
            }

            //循环接收后续数据
            InputStream inputStream = httpURLConnection.getInputStream();
            DataInputStream dataInputStream = new DataInputStream(inputStream);

            byte[] rawData = null;
            String line;
            // Reused for every header block and cleared at the start of each pass; a repeated
            // header name keeps only its last value.
            Map<String, String> map = new HashMap<>();

            // Each pass reads one header block and, when the block describes a frame, the payload
            // that follows it.
            while (isLive) {
                Integer sampleDuration;
                Integer timeLeft;
                Long startPlayTimestamp;
                Integer contentLength = null;
                String contentType, timeStamp, sampleDurationStr, timeLeftStr;

                map.clear();
                while (true) {
                    // An empty line ends the block; when isLive is cleared, the loop also leaves
                    // after the current read returns.
                    if (!isLive || "".equals((line = dataInputStream.readLine())))
                        break;
                    // readLine gives null at end of stream; throwing sends this to the IOException
                    // handler, which reports the failure.
                    if (line == null)
                        throw new IOException();
                    // Splits only at the first colon, so "X-Timestamp: 12.5" becomes key
                    // "X-Timestamp" and value "12.5", and values that contain colons stay whole.
                    String[] s = line.split(":", 2);
                    if (s.length >= 2) {
                        map.put(s[0].trim(), s[1].trim());
                    }
                }
                // A block with no usable headers, such as the blank line left between parts, is
                // skipped.
                if (map.size() == 0) {
                    continue;
                }

                // streamConnectionFlag lets only the first parsed block report success; later
                // blocks just keep isStreamConnectionSuccess set.
                if (streamConnectionFlag) {
                    streamConnectionFlag = false;
                    if (exceptionCallBack != null) {
                        exceptionCallBack.vodStreamConnectionSuccess(mac, connectionType);
                    }
                }
                isStreamConnectionSuccess = true;

                contentType = map.get("Content-Type");
                String contentLengthStr = map.get("Content-Length");
                timeStamp = map.get("X-Timestamp");//时间戳
                sampleDurationStr = map.get("X-SampleDuration");//音视频帧时长
                timeLeftStr = map.get("X-Timeleft");//剩余时长
                //如果本次接收到的返回头都不为空则开始解析
                if (!StringUtils.isEmpty(contentType) && !StringUtils.isEmpty(contentLengthStr)) {
                    timeLeft = !StringUtils.isEmpty(timeLeftStr) ? Integer.parseInt(timeLeftStr) : null;
                    // Converts the seconds value to milliseconds, so "12.5" becomes 12500; this
                    // local shadows the field, so frame timestamps never change the seek position.
                    startPlayTimestamp = !StringUtils.isEmpty(timeStamp) ? Double.valueOf(Double.parseDouble(timeStamp) * 1000).longValue() : null;
                    // A header value that is present but not an integer throws
                    // NumberFormatException, which ends the session through the general Exception
                    // handler.
                    sampleDuration = !StringUtils.isEmpty(sampleDurationStr) ? Integer.parseInt(sampleDurationStr) : null;

                    //按长度读开始帧数据
                    contentLength = Integer.parseInt(contentLengthStr);
                    // Reads exactly contentLength bytes unless the stream ends first, in which
                    // case the frame is shorter.
                    rawData = readFrame(dataInputStream, contentLength);
                    // 跳过"\r\n"两个字符的数据
                    dataInputStream.skip(2);

                    //封装Mac地址，并回调给上层处理
                    MediaDataFormat mediaFormat = MediaDataFormat.fromValue(contentType);
                    if (mediaFormat != null) {
                        VodStreamMediaData data = new VodStreamMediaData();
                        data.streamDataType = mediaFormat;
                        data.mac = mac;
                        data.resolution = resolution;

                        if (timeLeft != null) {
                            data.timeLeft = timeLeft;
                        }

                        if (sampleDuration != null) {
                            data.sampleDuration = sampleDuration.intValue();
                        }

                        if (startPlayTimestamp != null) {
                            data.playTimestamp = startPlayTimestamp;
                        }
                        //加密流且是视频流时，读取帧类型
                        if (!"PLAIN".equals(encryptType)) {
                            if (MediaDataFormat.VIDEO_H264 == data.streamDataType) {
                                if (map.containsKey("X-FrameType")) {
                                    String isIFrameStr = map.get("X-FrameType");
                                    int frameType = Integer.valueOf(isIFrameStr);
                                }
                            } else if (MediaDataFormat.AUDIO_AAC == data.streamDataType) {
                            }
                        }
                        data.rawData = rawData;

                        // Video and start or end markers go to onMediaData and audio goes to
                        // onMediaFrame; both checks compare the raw header string, not
                        // mediaFormat.
                        if (MediaDataFormat.VIDEO_H264.value().equals(contentType)
                                || MediaDataFormat.VIDEO_JPEG.value().equals(contentType)) {
                            if (callBack != null) {
                                callBack.onMediaData(data);
                            }
                        } else if (MediaDataFormat.AUDIO_AAC.value().equals(contentType)
                                || MediaDataFormat.AUDIO_WAV.value().equals(contentType)) {
                            if (callBack != null) {
                                callBack.onMediaFrame(data);
                            }
                        } else if (VOD_START_FRAME_TYPE.equals(contentType)
                                || VOD_END_FRAME_TYPE.equals(contentType)) {
                            if (callBack != null) {
                                callBack.onMediaData(data);
                            }
                        }
                    }
                }
            }

        } catch (MalformedURLException e) {
            Log.debug(TAG, "设备：" + mac + "VodStream连接异常,发生严重错误 " + e.toString());
            if (callBack != null) {
                callBack.onError(mac, e);
            }
            if (exceptionCallBack != null) {
                exceptionCallBack.vodStreamNetworkException(mac, connectionType, false, e);
            }
            return true;
        } catch (IOException e) {
            // Example: a stream that drops with "unexpected end of stream" after 600 seconds
            // reports the viewing limit through onCommandResult and returns, while the same drop
            // after 300 seconds falls through to the general report with true.
            Long connectedSeconds = Long.valueOf((System.currentTimeMillis() - connectStartTime) / 1000);
            int connectedTime = connectedSeconds.intValue();
            String message = e.getMessage();
            // 连接超过540秒后流意外结束，视为达到观看限制
            if (StringUtils.isNotEmpty(message) && message.contains("unexpected end of stream")) {
                int realConnectTime = 540;
                if (connectedTime > realConnectTime) {
                    if (callBack != null) {
                        Log.debug(TAG, "设备：" + mac + "Relay VOD达到观看限制");
                        callBack.onCommandResult(mac);
                    }
                    if (exceptionCallBack != null) {
                        exceptionCallBack.vodStreamNetworkException(mac, connectionType, false, e);
                    }
                    return true;
                }
            }
            if (exceptionCallBack != null) {
                Log.debug(TAG, "设备：" + mac + "vodStream连接异常 " + e.toString());
                exceptionCallBack.vodStreamNetworkException(mac, connectionType, true, e);
            }
            return true;
        } catch (Exception e) {
            Log.debug(TAG, "设备：" + mac + "LiveStream连接异常 " + e.toString());
            if (exceptionCallBack != null) {
                exceptionCallBack.vodStreamNetworkException(mac, connectionType, true, e);
            }
            return true;
        } finally {
            Log.debug(TAG, "设备：" + mac + "VodStream连接终止！");
            // Clearing isLive here also stops the heartbeat thread the next time its loop checks
            // the flag, on every exit path including the false returns.
            isLive = false;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        // Reached when the read loop ends because isLive was cleared by release(), a failed
        // command or the heartbeat thread.
        return true;
    }

    /**
     * Reads in chunks of at most 8192 bytes until length bytes are read or the stream ends; for
     * example, 20000 bytes take reads of 8192, 8192 and 3616. A length of zero returns an empty
     * array.
     */
    private static byte[] readFrame(DataInputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException();
        }
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
        int remaining = length;
        while (remaining > 0) {
            int readLen = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (readLen < 0)
                break;
            out.write(buffer, 0, readLen);
            remaining -= readLen;
        }
        return out.toByteArray();
    }

    /**
     * 开启线程，每30s发送一个心跳包，保证连接活跃
     */
    private void startSendHeartbeat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                // userId is fixed when the thread starts, so the same URL is reused for every
                // ping.
                sb.append(heartbeatUrl).append("?userid=").append(userId);
                // Nothing else can see this local object, so each wait simply sleeps for its
                // timeout.
                final Object waitDelay = new Object();
                int waitDelayTime = 30 * 1000; //30S保持一次
                int tryTimes = 0;
                int tryMaxTimes = 10;
                try {
                    while (isLive) {
                        // The device is checked on every ping, so a change between local and cloud
                        // routing takes effect on the next heartbeat; a null isLocal counts as
                        // cloud.
                        boolean sendSuccess = BooleanUtils.isTrue(deviceContext.isLocal()) ? sendLocalCommand(sb.toString()) : sendCloudCommand(sb.toString());

                        if (isLive && sendSuccess) {
                            // One success resets the counter, so only consecutive failures count
                            // toward the limit.
                            tryTimes = 0;
                            synchronized (waitDelay) {
                                waitDelay.wait(waitDelayTime);
                            }
                        } else {
                            ++tryTimes;
                            // Failures are retried once per second; the eleventh consecutive
                            // failure ends the session and reports a network error.
                            if (tryTimes > tryMaxTimes) {
                                throw new NetworkErrorException();
                            }
                            synchronized (waitDelay) {
                                waitDelay.wait(1 * 1000);
                            }
                        }

                    }
                } catch (InterruptedException e) {

                    isLive = false;
                } catch (NetworkErrorException e) {
                    isLive = false;
                    if (exceptionCallBack != null) {
                        exceptionCallBack.vodStreamNetworkException(mac, connectionType, true, e);
                    }
                }
            }
        }).start();
    }

    /**
     * 发送暂停播放命令
     */
    public void sendPauseCommand() {
        if (StringUtils.isEmpty(userId)) {
            return; //userId还未获取，命令必然失败，直接返回
        }
        if (!isPauseState) {
            // The flag changes before the request is sent, so it shows paused even if every
            // attempt later fails.
            isPauseState = true;
        } else {
            return; //正处于暂停状态，直接返回，无需再次发送
        }
        Runnable command = new Runnable() {

            @Override
            public void run() {
                boolean sendSuccess = false;
                StringBuilder sb = new StringBuilder();
                sb.append(pausePlayUrl).append("?userid=").append(userId);
                int tryTimes = 0;
                int tryMaxTimes = 3;
                // Each pass sends once and then counts; after three failed sends a fourth is made,
                // and once the count passes three the stream is stopped and reported.
                do {
                    if (BooleanUtils.isTrue(deviceContext.isLocal())) {
                        sendSuccess = sendLocalCommand(sb.toString());
                    } else {
                        sendSuccess = sendCloudCommand(sb.toString());
                    }
                    ++tryTimes;
                    if (tryTimes > tryMaxTimes) {
                        isLive = false;
                        if (exceptionCallBack != null) {
                            exceptionCallBack.vodStreamNetworkException(mac, connectionType, true, new Exception("VOD Command Network Exception!"));
                        }
                        return;
                    }
                } while (!sendSuccess);
            }
        };
        executorService.submit(command);
    }

    /**
     * Sends the play URL to resume a paused stream, with the same guards and retry rule as
     * sendPauseCommand.
     */
    public void sendResumePlayCommand() {
        if (StringUtils.isEmpty(userId)) {
            return; //userId还未获取，命令必然失败，直接返回
        }
        if (isPauseState) {
            isPauseState = false;
        } else {
            return; //正处于播放状态，直接返回，无需再次发送
        }
        Runnable command = new Runnable() {

            @Override
            public void run() {
                boolean sendSuccess = false;
                StringBuilder sb = new StringBuilder();
                sb.append(playUrl).append("?userid=").append(userId);
                int tryTimes = 0;
                int tryMaxTimes = 3;
                do {
                    if (BooleanUtils.isTrue(deviceContext.isLocal())) {
                        sendSuccess = sendLocalCommand(sb.toString());
                    } else {
                        sendSuccess = sendCloudCommand(sb.toString());
                    }
                    ++tryTimes;
                    if (tryTimes > tryMaxTimes) {
                        isLive = false;
                        if (exceptionCallBack != null) {
                            exceptionCallBack.vodStreamNetworkException(mac, connectionType, true, new Exception("VOD Command Network Exception!"));
                        }
                        return;
                    }
                } while (!sendSuccess);
            }
        };
        executorService.submit(command);
    }

    /**
     * Jumps to the given position by sending the play URL with start_time, without waiting for the
     * result.
     */
    public void sendSeekCommand(long timestamp) {
        if (timestamp <= 0) {
            return; //timestamp不正确，无法发送seek命令
        }
        // Stored before the userId check, so a seek requested before the stream is ready is sent
        // by call() once the user id arrives.
        startPlayTimestamp = timestamp;
        if (StringUtils.isEmpty(userId)) {
            return; //userId还未获取，命令必然失败，直接返回
        }
        // A seek also resumes playback, so a later pause request is sent again.
        isPauseState = false;
        Runnable command = new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                // Sent only once, and its result is ignored.
                sb.append(playUrl).append("?userid=").append(userId).append("&start_time=").append(timestamp);
                if (BooleanUtils.isTrue(deviceContext.isLocal())) {
                    sendLocalCommand(sb.toString());
                } else {
                    sendCloudCommand(sb.toString());
                }
            }
        };
        executorService.submit(command);
    }

    /**
     * Sends a plain GET straight to the device with the stream's auth header and 2-second
     * timeouts; only an HTTP 200 counts as success, and any IOException returns false.
     */
    private boolean sendLocalCommand(String url) {
        boolean sendSuccess = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("X-APP-ID", AppContext.getAppTerminalID()); //应用ID

            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setRequestProperty("Authorization", auth);
            int responseCode = connection.getResponseCode();
            if (HttpsURLConnection.HTTP_OK == responseCode) {
                Log.debug(TAG, "设备 MAC:" + mac + "VOD local命令：" + url + "发送成功！");
                sendSuccess = true;
            } else {
                Log.debug(TAG, "设备 MAC:" + mac + "VOD local命令：" + url + "发送失败！errorCode: " + responseCode);
                sendSuccess = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.debug(TAG, "设备 MAC:" + mac + "VOD local命令：" + url + "发送异常: " + e.toString());
            sendSuccess = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return sendSuccess;
    }

    /**
     * Routes a device command through the app server by posting a JSON passthrough payload that
     * holds the raw HTTP request text for the device; success is judged by the response body.
     */
    private boolean sendCloudCommand(String url) {
        String urlString = url;
        if (urlString.contains("127.0.0.1")) {
            urlString = urlString.substring(urlString.indexOf("/vod/"));
        } else {
            urlString = null;
        }

        boolean sendSuccess = false;
        HttpsURLConnection connection = null;
        // The payload carries the login token, the device id and requestData, whose
        // content.request field is the full request text ending in a blank line.
        CommandPayload commandPayload = new CommandPayload();
        commandPayload.setMethod("passthrough");
        commandPayload.addParams("token", AppContext.getLoginToken());
        commandPayload.addParams("deviceId", deviceContext.getDeviceId());
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("command", "VOD");
        Map<String, String> content = new HashMap<>();
        content.put("request", "GET " + urlString + " HTTP/1.1" + "\r\nAuthorization:" + cloudAuth + "\r\nX-APP-ID:" + AppContext.getAppTerminalID() + "\r\n\r\n");
        requestData.put("content", content);
        commandPayload.addParams("requestData", requestData);
        String carData = JsonUtils.toJson(commandPayload);
        try {
            connection = (HttpsURLConnection) new URL(deviceContext.getAppServerUrl()).openConnection();
            // 安全配置，证书校验
            Boolean trustAllCertificate = true;
            SSLConfig sslConfig = Configuration.getConfig().getNetwork().getHttpConfig().getSslConfig();
            // Certificate and hostname checks are installed only when the SSL config exists and
            // its trust-all setting is explicitly false; otherwise the connection keeps its
            // default settings.
            boolean isTrustAllCertificate = sslConfig != null && BooleanUtils.isFalse(sslConfig.getTrustAllCertificates()) ? false : trustAllCertificate;

            if (BooleanUtils.isFalse(isTrustAllCertificate)) { //使用证书校验方式
                TrustManager[] trustManagers = new TrustManager[]{SSLUtils.getTrustManager()};
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, new SecureRandom());

                connection.setSSLSocketFactory(sslContext.getSocketFactory());
                connection.setHostnameVerifier(new HostnameVerifier() {

                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        if (Utils.isBlank(hostname)) {
                            return false;
                        }

                        // A hostname passes when it matches one of the configured allowed
                        // hostnames under HttpClient.matchesAllowedHost; a blank hostname never
                        // passes.
                        for (String allowedHostname : sslConfig.getAllowedHostnames().getHostnames().getHostname()) {
                            if (HttpClient.matchesAllowedHost(hostname, allowedHostname)) {
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Length", String.valueOf(carData.length()));
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            OutputStream outputStream = connection.getOutputStream();
            // 开始写参数
            outputStream.write(carData.getBytes("utf-8"));
            // 关闭输出流
            outputStream.close();
            InputStream inputStream = connection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String temp;
            StringBuffer sb = new StringBuffer();
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            // The device's reply comes back as text inside the response body, so success means the
            // status line "200 OK" appears anywhere in it.
            if (sb.toString().contains("200 OK")) {
                Log.debug(TAG, "设备 MAC:" + mac + "VOD 远程命令：" + urlString + "发送成功！");
                sendSuccess = true;
            } else {
                Log.debug(TAG, "设备 MAC:" + mac + "VOD 远程命令：" + urlString + "发送失败！errorMsg: " + sb.toString());
                sendSuccess = false;
            }
        } catch (Exception e) {
            Log.debug(TAG, "设备 MAC:" + mac + "VOD local命令：" + urlString + "发送异常: " + e.toString());
            sendSuccess = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return sendSuccess;
    }

    @Override
    public void release() {
        Log.debug(TAG, "设备：" + mac + "VOD流被release()");
        userId = null;
        // The reader and the heartbeat thread stop on their next check of isLive, and cancelling
        // the future with interruption can wake the reader if it is blocked.
        isLive = false;
        callBack = null;
        exceptionCallBack = null;
        if (result != null) {
            result.cancel(true);
        }
        if (executorService != null) {
            executorService.shutdown();
        }
        executorService = null;
    }

    @Override
    public void sendStreamControl(String paramsString) {
    }
}
