/*
 * Streams two-way-talk audio to a camera over a raw socket: one HTTP POST to the speaker endpoint
 * opens a multipart body that never ends, and each audio chunk is then written as its own
 * boundary-delimited part. connect must succeed before writes reach the wire. It reads the
 * device's first reply for encryption headers and starts a heartbeat HandlerThread that resends a
 * silence frame every 5 seconds. A second message kind polls the speaker's connection status and
 * reports the outcome through DoubleTalkConnectListener, using the connected flag as a done
 * marker. Socket writes share the instance monitor, and release ends the stream with an empty part
 * and stops both threads.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.camera.SpeakConnectionStatus;
import com.jaltatia.iot.devices.camera.impl.GetConnectStatusRequest;
import com.jaltatia.iot.devices.camera.impl.GetConnectStatusResponse;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;
import com.jaltatia.iot.devices.camera.linkie.modules.speaker.SpeakerOpts;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 对讲数据流
 * <p/>
 */
public class DoubleTalkStreamConnection extends StreamConnection {

    /**
     * Receives the outcome of the speaker status check; checkConnectionStatus passes 2 as the
     * failure type on every path shown.
     */
    public interface DoubleTalkConnectListener {
        void onConnected();

        void onFailed(int type);
    }

    private Socket socket;
    private BufferedOutputStream outputStream;
    private HandlerThread heartbeatThread;
    private TimerHandler heartbeatHandler;
    private HandlerThread statusThread;
    private TimerHandler statusHandler;
    private byte[] pendingAudio;
    private DoubleTalkStreamCallback callback;
    private DoubleTalkConnectListener connectListener;
    private long startTime;
    /**
     * Set before either listener call, so later status checks and late device replies see it and
     * stop.
     */
    private AtomicBoolean connected;
    private final int sampleRate = 16000;
    private final int bitRate = 64000;
    private final int frameSize = 1152;
    private int retryCount;
    /**
     * True only when the device's 200 OK reply carried an X-Encrypt-Type header; cleared at the
     * start of each connect.
     */
    private boolean encrypted;
    /**
     * Key taken from the reply's X-Encrypt-Key header, or encryptKey when the reply sends "*" or
     * no key.
     */
    private String negotiatedKey;
    private String encryptType = "PLAIN";

    /**
     * 发送数据: the heartbeat's frame, frameSize samples of silence in the talk's G.711
     */
    private byte[] audioBuffer = G711Utils.encode(new short[frameSize]);

    /**
     * Cleared by release; sendAudioPacket drops data while it is false.
     */
    private boolean running;

    /**
     * Together with session, turns on the encrypted handshake headers through isEncrypted.
     */
    private String encryptKey;
    private String session;

    /**
     * Control messages are ignored for this stream and nothing is sent.
     */
    @Override
    public void sendStreamControl(String s) {

    }

    /**
     * Returns true once the device answers 200 OK. It returns false when the device is not cached,
     * the connect fails or the reply is refused; the status callback gets 1 for a 503 reply and 2
     * for other failures. Only the first read of up to 4096 bytes is inspected, so the status line
     * and any encryption headers must arrive in that chunk.
     */
    public Boolean connect() throws IOException {

        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        if (deviceContext == null) {
            //交由上层处理
            if (callback != null) {
                callback.onStatusChanged(mac, 2);
            }
            return false;
        }

        // Per-connect state is reset here so a reused object does not keep the previous session's
        // encryption choice.
        running = true;
        encrypted = false;
        negotiatedKey = null;
        encryptType = "PLAIN";
        //组建请求信息
        String encryptHeaderString = "";
        //加解密时，使用http加解密的鉴权
        if (getConnectionType() == 256 && isEncrypted()) {
            // Only connection type 256 with both key and session set asks for XOR; the key is sent
            // as the literal "*", and the device may answer with its own key.
            encryptHeaderString += "X-Encrypt-Type:" +
                    "XOR" +
                    "\r\n" +
                    "X-Encrypt-Session:" +
                    session +
                    "\r\n" +
                    "X-Encrypt-Key:" +
                    "*" +
                    "\r\n";
        }

        // The password goes through encodeBase64String before it is joined to the username, and
        // the joined pair is encoded again; for user u the inner string is u, a colon, then the
        // encoded password.
        String authHeader = "Basic "
                + Utils.encodeBase64String(deviceContext.getUsername()
                + ":"
                + Utils.encodeBase64String(deviceContext.getPassword()));
        //加解密时，把password用md5处理
        if (getConnectionType() == 256 && isEncrypted()) {
            // In the encrypted handshake the encoded password is replaced by its MD5 hex digest
            // before the outer encoding.
            authHeader = "Basic "
                    + Utils.encodeBase64String(deviceContext.getUsername()
                    + ":"
                    + Utils.md5Hex(Utils.encodeBase64String(deviceContext.getPassword())));
        }
        // No Content-Length closes this body; each later writeFrame call appends one part
        // delimited by audio-boundary--.
        String httpReq = "POST /speaker/audio/mpegmp2block HTTP/1.1\r\n" +
                "Host: " + ip + ":" + port + "\r\n" +
                "Authorization:" + authHeader + "\r\n" +
                "X-APP-ID:" + AppContext.getAppTerminalID() + "\r\n" +
                encryptHeaderString +
                "Content-Type: multipart/x-mixed-replace;" +
                "boundary=audio-boundary--\r\n\r\n";

        try {
            socket = new Socket();
            // Gives up after 15 seconds if the device does not accept the TCP connection.
            socket.connect(new InetSocketAddress(ip, port), 15 * 1000);
            outputStream = new BufferedOutputStream(socket.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onStatusChanged(mac, 2);
            }
            socket.close();
            return false;
        }

        try {
            outputStream.write(httpReq.getBytes());
            outputStream.flush();
            InputStream inputStream = socket.getInputStream();
            byte[] b = new byte[4096];
            if (!socket.isClosed() && !socket.isInputShutdown()) {
                // A single read, so a reply split across packets is parsed only up to what has
                // arrived.
                int count = inputStream.read(b);
                if (count <= 0) {
                    throw new IOException("no response from device");
                }
                if (count > 0) {
                    byte[] buffer = Arrays.copyOf(b, count);
                    String result = new String(buffer).trim();
                    // 只记录状态行，响应头中可能带有密钥
                    Log.debug("DoubleTalkStreamConnection", result.split("\r")[0]);
                    if (!StringUtils.isEmpty(result)) {
                        // check if connect ok
                        if (result.contains("200 OK")) {
                            //检查是否有加解密信息
                            if (!encrypted && result.contains("X-Encrypt-Type")) {
                                Map<String, String> map = new HashMap<>();
                                // Splitting on \r leaves a leading \n on each later header, which
                                // the trim removes; the status line, e.g. HTTP/1.1 200 OK, has no
                                // colon and is skipped, while X-Encrypt-Key: * maps the key to *.
                                String[] headers = result.split("\r");
                                for (int i = 0; i < headers.length; i++) {
                                    String header = headers[i].trim();
                                    // The limit of 2 splits only at the first colon, so a value
                                    // that itself holds a colon stays whole.
                                    String[] pair = header.split(":", 2);
                                    if (pair.length == 2) {
                                        map.put(pair[0].trim(),
                                                pair[1].trim());
                                    }
                                }
                                if (map.size() > 0
                                        && map.containsKey("X-Encrypt-Type")) {
                                    encrypted = true;
                                    encryptType = map.get("X-Encrypt-Type");
                                    // A literal * means the device echoed the placeholder, so the
                                    // locally set encryptKey is used instead.
                                    if (map.containsKey("X-Encrypt-Key")
                                            && !"*".equals(map.get("X-Encrypt-Key"))) {
                                        negotiatedKey = map.get("X-Encrypt-Key");
                                    } else {
                                        negotiatedKey = encryptKey;
                                    }
                                } else {
                                    encryptType = "PLAIN";
                                    negotiatedKey = null;
                                }
                            } else {
                                encryptType = "PLAIN";
                                negotiatedKey = null;
                            }
                            // A fresh heartbeat thread per successful connect; its first silence
                            // frame goes out 5 seconds later unless keepAlive re-arms it or
                            // resetHeartbeat cancels it.
                            heartbeatThread = new HandlerThread("DoubleTalkStreamConnection.Heartbeat");
                            heartbeatThread.start();
                            heartbeatHandler = new TimerHandler(heartbeatThread.getLooper(), this);
                            if (null != heartbeatHandler) {
                                heartbeatHandler.sendEmptyMessageDelayed(1, 5000);
                            }

                        } else {
                            // Any reply without 200 OK ends the attempt: 503 is reported as 1,
                            // every other reply as 2, and the socket is closed before returning
                            // false.
                            if (result.contains("503")) {
                                if (callback != null) {
                                    callback.onStatusChanged(mac, 1);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onStatusChanged(mac, 2);
                                }
                            }
                            outputStream.close();
                            inputStream.close();
                            socket.close();
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failed write or read during the handshake closes the socket and reports 2.
            e.printStackTrace();
            outputStream.close();
            socket.close();
            if (callback != null) {
                callback.onStatusChanged(mac, 2);
            }
            return false;
        }

        Log.debug("DoubleTalkStreamConnection", "db talk type: " + getConnectionType());

        // Restarts the status poll's 20-try budget for the new connection.
        if (null != statusHandler) {
            statusHandler.resetRetryCount();
        }
        return true;
    }

    public void setDoubleTalkConnectListener(DoubleTalkConnectListener listener) {
        connectListener = listener;
    }

    /**
     * Runs on the status handler's thread for message 2, with retryCount counted by that handler.
     * Each path that reports sets connected first, so any later call returns at the first check.
     */
    private void checkConnectionStatus(int retryCount) {
        Log.error("DoubleTalkStreamConnection", "checkOnceConnectionStatus");
        if (connected.get()) {
            statusHandler.removeMessages(2);
            return;
        }

        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        if (deviceContext == null) {
            if (connectListener != null) {
                connected.set(true);
                connectListener.onFailed(2);
            }
            return;
        }
        // Any connection type other than 0 skips polling and reports connected at once.
        if (connectionType != 0) {
            if (connectListener != null) {
                connected.set(true);
                connectListener.onConnected();
            }
            return;
        }
        CameraModules cameraModules = LinkieManager
                .getInstance(AppContext.getUserContext()).getCameraModules(deviceContext);
        if (cameraModules.isSupportSpeaker()) {
            SpeakerOpts speakerOpts = cameraModules
                    .getSpeaker().getOpts();
            // A speaker that exposes no connect status cannot be polled, so it counts as
            // connected.
            if (speakerOpts == null || speakerOpts.getConnectStatus() == null) {
                if (connectListener != null) {
                    connected.set(true);
                    connectListener.onConnected();
                }
                return;
            }
        }

        // Tries 1 to 20 poll and the 21st message reports failure, so with the 900 ms spacing the
        // device has about 18 seconds to report CONNECTED.
        if (retryCount <= 20) {
            if (cameraModules.isSupportSpeaker()) {
                // The next check is queued before the request, so polling goes on whether or not
                // this reply arrives; onFailure and onError do nothing and leave it to that queued
                // retry.
                statusHandler.sendEmptyMessageDelayed(2, 900L);
                //发送请求
                GetConnectStatusRequest request = new GetConnectStatusRequest();
                DeviceFactory.resolve(
                        cameraModules.getSpeaker().getModule()
                                .getVersion(), deviceContext).invoke(
                        IOTRequest.builder().withRequest(request)
                                .withDeviceContext(deviceContext)
                                .withUserContext(AppContext.getUserContext())
                                .build(),
                        new CloudResponseHandler() {
                            @Override
                            public void onSuccess(IOTResponse iotResponse) {
                                // A reply that arrives after another path has already reported is
                                // ignored.
                                if (!connected.get()) {
                                    GetConnectStatusResponse speakerResponse = (GetConnectStatusResponse) iotResponse
                                            .getData();
                                    SpeakConnectionStatus status = speakerResponse
                                            .getSpeakConnectionStatus();
                                    if (status != null && status
                                            .equals(SpeakConnectionStatus.CONNECTED)) {
                                        if (connectListener != null) {
                                            Log.error("DoubleTalkStreamConnection",
                                                    "ConnectionStatus:Connected");
                                            connected.set(true);
                                            // Drops the already queued next check, so polling
                                            // stops at the first CONNECTED reply.
                                            statusHandler.removeMessages(2);
                                            connectListener.onConnected();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(IOTResponse iotResponse) {

                            }

                            @Override
                            public void onError(IOTResponse response) {
                            }
                        });
            }
        } else {
            if (connectListener != null) {
                connected.set(true);
                connectListener.onFailed(2);
            }
        }
    }

    /**
     * Holds the Future from running this connection as a task; it is only stored and returned
     * here.
     */
    private Future<Boolean> result;

    public void setResult(Future<Boolean> result) {
        this.result = result;
    }

    public Future<Boolean> getResult() {
        return result;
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
     * 是否加密
     *
     * @return true if encryptKey and session don't empty.
     */
    public boolean isEncrypted() {
        return !StringUtils.isEmpty(encryptKey) && !StringUtils.isEmpty(session);
    }

    /**
     * Teardown is split in two. The socket is closed on a background thread under the instance
     * monitor, so it waits for any write in progress. Handlers and threads are stopped at once on
     * the caller's thread.
     */
    @Override
    public void release() {
        // Clearing running and the listeners first stops new audio and callbacks before the socket
        // goes away.
        this.running = false;
        this.callback = null;
        this.connectListener = null;
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (DoubleTalkStreamConnection.this) {
                    if (outputStream == null || socket.isInputShutdown() || socket.isClosed()) {
                        return;
                    }
                    try {
                        StringBuilder sb = new StringBuilder();
                        // The closing frame is an empty part with Content-Length 0, written
                        // without the trailing CRLF that writeFrame adds.
                        sb.append("--audio-boundary--").append("\r\n");
                        sb.append("Content-Type: audio/mpeg").append("\r\n");
                        sb.append("Content-Length: ").append(0).append("\r\n");
                        sb.append("\r\n");

                        try {
                            outputStream.write(sb.toString().getBytes());
                            outputStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onException(mac, -1, e);
                            }
                        }

                        // Fields are nulled so that writeFrame and sendHeartbeat, which test
                        // outputStream first, return early after teardown.
                        if (outputStream != null) {
                            outputStream.close();
                            outputStream = null;
                        }
                        if (socket != null) {
                            socket.close();
                            socket = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // Pending heartbeat and status messages are discarded before each looper quits; nulling
        // the fields lets sendHeartbeat's null check skip rescheduling.
        if (null != heartbeatHandler) {
            heartbeatHandler.removeCallbacksAndMessages(null);
            heartbeatHandler = null;
        }
        if (null != heartbeatThread) {
            heartbeatThread.quit();
            heartbeatThread = null;
        }
        if (null != statusHandler) {
            statusHandler.removeCallbacksAndMessages(null);
            statusHandler = null;
        }
        if (null != statusThread) {
            statusThread.quit();
            statusThread = null;
        }
    }

    public void setDoubleTalkStreamCallback(DoubleTalkStreamCallback callback) {
        this.callback = callback;
    }

    /**
     * 发送数据
     */
    public void writeAudio(byte[] audioData) {
        sendAudioPacket(audioData);
    }

    /**
     * Each chunk becomes one multipart part; a 160-byte chunk is sent as the boundary line,
     * Content-Type: audio/mpeg, Content-Length: 160, a blank line, the 160 bytes, then CRLF.
     */
    public void sendAudioPacket(byte[] audioData) {
        if (!running) {
            return;
        }
        if (encrypted && !"PLAIN".equals(encryptType)
                && !StringUtils.isEmpty(negotiatedKey)) {
            Log.debug("DoubleTalkStreamConnection", "encrypt audio");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("--audio-boundary--").append("\r\n");
        sb.append("Content-Type: audio/mpeg").append("\r\n");
        sb.append("Content-Length: ").append(audioData.length).append("\r\n");
        sb.append("\r\n");
        writeFrame(sb.toString().getBytes(), audioData, "\r\n".getBytes());
    }

    /**
     * Called on the heartbeat thread for message 1; the write runs on a new thread so the looper
     * is not held by the socket.
     */
    void sendHeartbeat() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // under the lock of release's null-out, which may run meanwhile
                synchronized (DoubleTalkStreamConnection.this) {
                    if (outputStream == null || socket.isInputShutdown() || socket.isClosed()) {
                        return;
                    }
                    if (pendingAudio != null && audioBuffer != null) {
                        System.arraycopy(pendingAudio, 0, audioBuffer, 0, pendingAudio.length);
                    }
                    // writeAudio still checks running, so a heartbeat that fires after release
                    // sends nothing.
                    writeAudio(audioBuffer);
                }
                // The handler is read into a local because release may null the field meanwhile;
                // the next heartbeat is set 5 seconds out and replaces any one already queued.
                TimerHandler handler = heartbeatHandler;
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }
        });
        thread.setName("DoubleTalkStreamConnection.TimerHeartbeat");
        thread.start();
    }

    /**
     * Cancels both the pending heartbeat and any queued status check; no heartbeat is sent again
     * until keepAlive re-arms it.
     */
    public void resetHeartbeat() {
        startTime = System.currentTimeMillis();
        if (null != heartbeatHandler) {
            heartbeatHandler.removeCallbacksAndMessages(null);
        }
        if (null != statusHandler) {
            statusHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pushes the next silence frame back to 5 seconds from now, so while calls keep arriving no
     * heartbeat fires.
     */
    public void keepAlive() {
        float time = (System.currentTimeMillis() - startTime) / 1000.0f;
        int seconds = Math.round(time);
        if (null != heartbeatHandler) {
            heartbeatHandler.removeCallbacksAndMessages(null);
            heartbeatHandler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * Synchronized on the same monitor that release's closer and sendHeartbeat hold, so a part's
     * header, payload and tail never interleave with another write. The monitor is reentrant, so
     * the call from inside sendHeartbeat's block does not block.
     */
    private synchronized void writeFrame(byte[] header, byte[] frame, byte[] tail) {
        if (header == null || frame == null || tail == null) {
            return;
        }
        if (outputStream == null || socket.isInputShutdown() || socket.isClosed()) {
            return;
        }
        try {
            outputStream.write(header);
            outputStream.write(frame);
            outputStream.write(tail);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Log.error("DoubleTalkStreamConnection", e.toString());
            if (callback != null) {
                callback.onException(mac, -1, e);
            }
        }
    }

    /**
     * Static, so it reaches the connection only through its own field; each instance runs its
     * messages on the looper it was given.
     */
    private static class TimerHandler extends Handler {
        private DoubleTalkStreamConnection connection;

        TimerHandler(Looper looper, DoubleTalkStreamConnection connection) {
            super(looper);
            this.connection = connection;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == connection) {
                return;
            }
            // 1: 心跳, 2: 检查连接状态
            if (msg.what == 1) {
                connection.sendHeartbeat();
            } else if (msg.what == 2) {
                // The count lives in the handler, so it restarts only through resetRetryCount or a
                // new handler.
                retryCount++;
                connection.checkConnectionStatus(retryCount);
            }
        }

        private int retryCount;

        public void resetRetryCount() {
            retryCount = 0;
        }
    }

    /**
     * Lets the connection run as a task, returning connect's Boolean result.
     */
    @Override
    public Object call() throws IOException {
        return connect();
    }
}
