/*
 * Opens an authenticated HTTP GET to a camera's live-stream URL and reads the multipart response
 * as blocks of header lines, each followed by a frame body. It sends video frames to the stream
 * callback's onMediaData and audio frames to its onMediaFrame. After more than two seconds of
 * header blocks it reports onStreamStarted once. It is run through call(), typically on an
 * executor whose Future is handed back through setResult. release() may run on another thread: it
 * clears the volatile running flag, drops both callbacks and cancels that Future. Every failure
 * path ends in the exception callback's onStreamError, with an urgency flag.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.live;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.iot.devices.DeviceContext;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.lang.StringUtils;

public class LiveStreamConnection extends StreamConnection {

    private String logTag = LiveStreamConnection.class.getSimpleName();
    private StreamConnectionCallback callback;
    private HttpURLConnection connection;
    private LiveStreamExceptionCallBack exceptionCallBack;
    private DeviceContext deviceContext;
    private Future<Boolean> future;
    private String resolution;
    private String url;
    private boolean encrypted;
    /**
     * Volatile so that release() on another thread stops the read loops at their next check; only
     * the constructor sets it true, and the finally block clears it, so after one run the read
     * loop would not execute again.
     */
    private volatile boolean running = true;
    /**
     * Counts header-line characters without their line terminators, plus each declared
     * Content-Length.
     */
    private int bytesReceived = 0;
    /**
     * In seconds; replaced by the X-relaytimeout response header and used to tell a relay viewing
     * limit from an ordinary disconnect.
     */
    private Integer relayTimeout = 600;
    private long firstDataTime = 0;
    private long startTime;
    private String encryptKey = null;
    private String session = null;

    @Override
    public Object call() {
        return connectLiveStream();
    }

    public LiveStreamConnection() {
        running = true;
    }

    public void setResult(Future<Boolean> result) {
        future = result;
    }

    public void setCallBack(StreamConnectionCallback callback) {
        this.callback = callback;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUrl(String url) {
        this.url = url;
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
     * True only when both the key and the session are non-empty; for connection type 256 this
     * switches on the MD5 password form and the encryption request headers.
     */
    public boolean isSessionReady() {
        return !(StringUtils.isEmpty(encryptKey) || StringUtils.isEmpty(session));
    }

    public void setOnExceptionCallBack(LiveStreamExceptionCallBack callBack) {
        exceptionCallBack = callBack;
    }

    public StreamConnectionCallback getStreamCallBack() {
        return callback;
    }

    @Override
    public void release() {
        Log.debug(logTag, "设备：" + mac + "直播流被release()");
        running = false;
        this.callback = null;
        exceptionCallBack = null;
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Returns false only on HTTP 401, and true on every other exit, including errors, since those
     * are reported through the callbacks instead.
     */
    public Boolean connectLiveStream() {
        Log.debug(logTag, "设备：" + mac + "尝试连接LiveStream连接， URL" + url);

        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        encrypted = false;
        startTime = System.currentTimeMillis();
        String userName = deviceContext.getUsername();
        String password = deviceContext.getPassword();
        // The password is Base64-encoded on its own first, then the whole "user:encodedPassword"
        // string is encoded again.
        String basicAuth = "Basic " + Utils.encodeBase64String(userName + ":" + Utils.encodeBase64String(password));
        Log.debug(logTag, "设备建立直播流：账号：" + userName + " 密码：******");
        InputStream is;
        DataInputStream dis;

        try {
            // Connection type 256 with a key and session uses the encrypted relay login.
            if (getConnectionType() == 256) {
                if (isSessionReady()) {
                    // With a ready session, the MD5 hex of the Base64 password replaces the plain
                    // Base64 password in the credential.
                    basicAuth = "Basic " + Utils.encodeBase64String(userName + ":" + Utils.md5Hex(Utils.encodeBase64String(password)));
                }
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setConnectTimeout(30 * 1000);
            // A read stall longer than 15 s raises a timeout IOException, which the IOException
            // handler reports as urgent.
            connection.setReadTimeout(15 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            try {
                connection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            if (getConnectionType() == 256) {
                if (isSessionReady()) {
                    connection.setRequestProperty("X-Encrypt-Type",
                            "LEAD_AES128CBC");
                    connection.setRequestProperty("X-Encrypt-Session",
                            session);
                    // "*" leaves the key out of the request; a "*" key in the response makes the
                    // code fall back to the locally stored key.
                    connection.setRequestProperty("X-Encrypt-Key", "*");
                }
            }
            int errorCode = connection.getResponseCode();

            if (errorCode != 200) {
                Log.debug(logTag, "设备：" + mac + "LiveStream连接失败，errorCode：" + errorCode);
                // Only 401 is reported to both callbacks and returns false; any other non-200 code
                // becomes an IOException with no message, which goes down the urgent error path.
                if (errorCode == 401) {
                    if (callback != null) {
                        callback.onError(mac, new Exception(String.valueOf(errorCode)));
                    }
                    if (exceptionCallBack != null) {
                        exceptionCallBack.onStreamError(mac, connectionType, false, new Exception());
                    }
                    return false;
                } else {
                    throw new IOException();
                }
            }
            Log.debug(logTag, "设备：" + mac + "LiveStream连接成功，开始获取直播流数据");

            Map<String, List<String>> headerFields = connection.getHeaderFields();

            if (headerFields != null && headerFields.containsKey("X-relaytimeout")) {
                // Only the first value of the header is used; a non-numeric value throws
                // NumberFormatException, which is handled by the generic Exception handler.
                relayTimeout = Integer.parseInt(headerFields.get("X-relaytimeout").get(0));
            }

            String encryptType = "PLAIN";
            byte[] headerKey = null;
            byte[] bodyKey = null;
            byte[] uuid = null;
            if (headerFields != null && headerFields.containsKey("X-Encrypt-Type")) {
                encrypted = true;
                encryptType = headerFields.get("X-Encrypt-Type").get(0);
                String encryptKey;
                // The response key wins unless it is absent or "*", in which case the key set
                // through setEncryptKey is used.
                if (headerFields.containsKey("X-Encrypt-Key") && !"*".equals(headerFields.get("X-Encrypt-Key").get(0))) {
                    encryptKey = headerFields.get("X-Encrypt-Key").get(0);
                } else {
                    encryptKey = getEncryptKey();
                }
                if (!StringUtils.isEmpty(encryptKey)) {
                    // Sized from the key length: a 32-character key gives a 16-byte headerKey and
                    // 8-byte bodyKey and uuid arrays.
                    headerKey = new byte[encryptKey.length() / 2];
                    bodyKey = new byte[(encryptKey.length() / 2) / 2];
                    uuid = new byte[(encryptKey.length() / 2) / 2];
                }
            }

            is = connection.getInputStream();
            dis = new DataInputStream(is);
            Map<String, String> headers = new HashMap<>();

            // Each pass reads one part: header lines up to a blank line, then exactly
            // Content-Length bytes of body.
            while (running) {
                headers.clear();
                String line = "";

                // Read HTTP header lines of the multipart stream.
                while (running && !"".equals(line = dis.readLine())) {
                    // readLine returns null at end of stream, which is turned into an IOException
                    // so that the connection ends through the error handlers.
                    if (line == null) {
                        throw new IOException();
                    }

                    // Splitting at the first colon only keeps values that contain colons intact;
                    // lines without a colon are ignored, and a repeated name overwrites the
                    // earlier value.
                    String[] pair = line.split(":", 2);
                    if (pair.length >= 2) {
                        headers.put(pair[0].trim(), pair[1].trim());
                    }
                    bytesReceived += line.getBytes().length;
                }
                // A blank line right after the previous body, such as a boundary gap, gives an
                // empty map and is skipped without touching the start timer.
                if (headers.size() == 0) {
                    continue;
                }

                // 直播起播逻辑
                if (streamConnectionFlag) {
                    // The timer starts at the first non-empty header block, and the stream counts
                    // as started once blocks keep arriving for more than 2000 ms; for example, a
                    // block at 0 ms and one at 2100 ms fire onStreamStarted once, and the cleared
                    // flag stops it from firing again.
                    if (firstDataTime == 0) {
                        firstDataTime = System.currentTimeMillis();
                    }

                    // 允许范围内将其置为false(即：2秒)
                    if (System.currentTimeMillis() - firstDataTime > 2 * 1000) {
                        isStreamConnectionSuccess = true;
                        streamConnectionFlag = false;
                        if (exceptionCallBack != null) {
                            exceptionCallBack.onStreamStarted(mac, streamType, connectionType);
                        }
                    }
                }

                String frameContentType;
                String frameLength;

                frameContentType = headers.get("Content-Type");
                frameLength = headers.get("Content-Length");

                // Header blocks without both Content-Type and Content-Length, such as a multipart
                // boundary line, carry no body to read and are skipped.
                if (StringUtils.isEmpty(frameContentType) || StringUtils.isEmpty(frameLength)) {
                    continue;
                }

                Integer timeLeft = null;
                StreamPtzData ptzData = null;
                String timeLeftStr = headers.get("X-Timeleft");
                if (!StringUtils.isEmpty(timeLeftStr)) {
                    timeLeft = Integer.parseInt(timeLeftStr);
                }

                String ptzStr = headers.get("PTZ");
                if (!StringUtils.isEmpty(ptzStr)) {
                    ptzData = JsonUtils.fromJson(ptzStr, StreamPtzData.class);
                }

                // A non-numeric length throws NumberFormatException, which is handled by the
                // generic Exception handler; a negative length ends the stream as an IOException.
                int length = Integer.parseInt(frameLength);
                if (length < 0) {
                    throw new IOException("Invalid Content-Length: " + frameLength);
                }
                bytesReceived += length;
                // If the stream ends early, readFrame returns fewer bytes than declared, and the
                // next readLine then reaches end of stream.
                byte[] frame = readFrame(dis, length);

                // Skip the trailing \r\n of the frame body.
                dis.skip(2);
                // Deliver the frame data if any.
                LiveStreamMediaData mediaData = new LiveStreamMediaData();
                mediaData.streamDataType = MediaDataFormat.fromValue(frameContentType);
                mediaData.ptzData = ptzData;
                mediaData.mac = mac;
                mediaData.resolution = resolution;
                if (timeLeft != null) {
                    mediaData.timeLeft = timeLeft;
                }
                if (!"PLAIN".equals(encryptType)) {
                    int key = 0;

                    if (MediaDataFormat.VIDEO_H264 == mediaData.streamDataType) {
                        if (headers.containsKey("X-FrameType")) {
                            key = Integer.valueOf(headers.get("X-FrameType"));
                        }
                    }
                }
                mediaData.rawData = frame;
                // Content types other than H264, JPEG, AAC or WAV are read and then dropped.
                if (MediaDataFormat.VIDEO_H264.value().equals(frameContentType) || MediaDataFormat.VIDEO_JPEG.value().equals(frameContentType)) {
                    if (callback != null) {
                        callback.onMediaData(mediaData);
                    }
                } else if (MediaDataFormat.AUDIO_AAC.value().equals(frameContentType) || MediaDataFormat.AUDIO_WAV.value().equals(frameContentType)) {
                    if (callback != null) {
                        callback.onMediaFrame(mediaData);
                    }
                }
            }
        } catch (MalformedURLException e) {
            // A bad URL cannot succeed on a retry, so it is reported as not urgent.
            Log.debug(logTag, "设备：" + mac + "LiveStream连接异常,发生严重错误，终止播放 " + e.toString());
            if (callback != null) {
                callback.onError(mac, e);
            }
            if (exceptionCallBack != null) {
                exceptionCallBack.onStreamError(mac, connectionType, false, e);
            }
            return true;
        } catch (IOException e) {
            // Elapsed whole seconds since the attempt started; with the default 600-s limit, an
            // "unexpected end of stream" after 545 s (more than 540) is taken as the relay viewing
            // limit and goes to onCommandResult rather than being an urgent error.
            int endTime = Long.valueOf((System.currentTimeMillis() - startTime) / 1000).intValue();
            String errorMsg = e.getMessage();
            if (StringUtils.isNotEmpty(errorMsg) && errorMsg.contains("unexpected end of stream") && endTime > (relayTimeout - 60)) {
                if (callback != null) {
                    Log.debug(logTag, "设备：" + mac + "Relay 直播达到观看限制");
                    callback.onCommandResult(mac);
                }

                if (exceptionCallBack != null) {
                    exceptionCallBack.onStreamError(mac, connectionType, false, e);
                }
                return true;
            }
            // Timeouts, dropped connections and non-401 HTTP failures are reported as urgent.
            Log.debug(logTag, "设备：" + mac + "LiveStream连接异常 " + e.toString());
            if (exceptionCallBack != null) {
                exceptionCallBack.onStreamError(mac, connectionType, true, e);
            }
            return true;
        } catch (Exception e) {
            Log.debug(logTag, "设备：" + mac + "LiveStream连接发生异常 " + e.toString());
            if (exceptionCallBack != null) {
                exceptionCallBack.onStreamError(mac, connectionType, true, e);
            }
            return true;
        } finally {
            Log.debug(logTag, "设备：" + mac + "LiveStream连接终止！");
            // Runs on every exit, including after release(), so the HTTP connection is always
            // disconnected.
            running = false;
            if (connection != null) {
                connection.disconnect();
            }
        }
        return true;
    }

    /**
     * Copies exactly length bytes in chunks of up to 8192, stopping early only at end of stream;
     * the initial buffer is capped at 64 KiB so that a large declared length does not allocate
     * everything up front.
     */
    private static byte[] readFrame(DataInputStream dis, int length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 64 * 1024));
        byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int result = dis.read(buffer, 0, Math.min(buffer.length, remaining));
            if (result < 0) {
                break;
            }
            out.write(buffer, 0, result);
            remaining -= result;
        }
        return out.toByteArray();
    }

    @Override
    public void sendStreamControl(String action) {

    }
}
