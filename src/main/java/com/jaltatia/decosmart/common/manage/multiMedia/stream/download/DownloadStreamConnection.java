/*
 * Opens an authenticated HTTP GET to a camera device and reads back a stream of pictures, where
 * each part is a block of header lines followed by a Content-Length body. Once the first response
 * carries a User-Id header, two side channels start: a heartbeat thread that keeps pinging the
 * heartbeat URL, and download commands that run on the executor pool and ask for one picture by
 * start time and image type. Heartbeats and commands go straight to the device when it reports
 * itself local; otherwise they are wrapped in a JSON passthrough POST to the app server. Fragments
 * collect in a growing buffer until an end packet hands the assembled bytes to the callback. The
 * setters are meant to be called before connect(), and release() clears running, drops the
 * callbacks and shuts the pool down.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.download;

import android.accounts.NetworkErrorException;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.DownloadStreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.vod.CommandPayload;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.play.download.ImageType;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SSLConfig;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.network.protocol.SSLUtils;
import com.jaltatia.network.transport.http.HttpClient;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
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

public class DownloadStreamConnection extends StreamConnection {
    private final String logTag = "DownloadStreamConnection";

    private DownloadStreamConnectionCallback callback;
    private DownloadStreamExceptionCallBack exceptionCallBack;

    private String url;
    private String downloadCommandUrl;
    private String heartbeatUrl;

    private HttpURLConnection connection;
    private DeviceContext device;

    private String userId;
    private String startTime;

    private ImageType imageType;

    /**
     * Volatile because the read loop, the heartbeat thread, command tasks and release() run on
     * different threads and all read or clear this flag; clearing it ends the heartbeat loop and
     * ends the read loop at its next check.
     */
    private volatile boolean running;
    /**
     * Future of the task running this connection; release() cancels it with interruption.
     */
    private Future<Boolean> result;

    private int count = 0;

    /**
     * Both must be non-empty for isEncryptReady(); the key is also used when the device answers
     * with "*" instead of a key.
     */
    private String encryptKey = null;
    private String session = null;

    /**
     * Both start as Basic over "username:base64(password)"; for connection type 256 with
     * encryption ready, only authHeader is rebuilt with the MD5 hex of the base64 password, and
     * the passthrough header keeps the first form.
     */
    private String authHeader;
    private String passthroughAuthHeader;

    /**
     * startTimeMillis is set when connect() begins; endTimeMillis is set in connect()'s finally
     * block, but only when the connection type is not 256.
     */
    private long startTimeMillis;
    private long endTimeMillis;

    private boolean encrypted;

    /**
     * Cached pool whose threads are named with a rising counter (…-1, …-2); it runs download
     * command tasks and the deferred disconnect from release(), and it is nulled after shutdown.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(0);
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("pool-DownloadStreamConnection.executorService-" + threadCounter.incrementAndGet());
            return thread;
        }
    });

    public DownloadStreamConnection() {
    }

    /**
     * Lets the connection be submitted as a Callable; the value is connect()'s Boolean.
     */
    @Override
    public Object call() {
        return connect();
    }

    public void setCallBack(DownloadStreamConnectionCallback callback) {
        this.callback = callback;
    }

    public void setOnExceptionCallBack(DownloadStreamExceptionCallBack exceptionCallBack) {
        this.exceptionCallBack = exceptionCallBack;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloadCommandUrl(String downloadCommandUrl) {
        this.downloadCommandUrl = downloadCommandUrl;
    }

    public void setHeartbeatUrl(String heartbeatUrl) {
        this.heartbeatUrl = heartbeatUrl;
    }

    public void setResult(Future<Boolean> result) {
        this.result = result;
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

    public boolean isEncryptReady() {
        return !StringUtils.isEmpty(encryptKey) && !StringUtils.isEmpty(session);
    }

    /**
     * Blocks on the calling thread for the life of the stream. Returns true only when the read
     * loop ends because running was cleared without an exception. Returns false when the User-Id
     * header is missing or on any exception, after the error callbacks have run.
     */
    public Boolean connect() {
        Log.debug(logTag, "设备：" + mac + "尝试连接DownloadStream 图片 连接， URL" + url);

        // The device is looked up in the user's cache by the inherited mac; its credentials,
        // locality and server URL are used here and by both command senders.
        device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);

        startTimeMillis = System.currentTimeMillis();

        encrypted = false;

        running = true;
        final String username = device.getUsername();
        final String password = device.getPassword();

        // The password is base64-encoded on its own first, then "username:" plus that text is
        // base64-encoded again to form the Basic credential.
        String authorization = username + ":" + Utils.encodeBase64String(password);
        authHeader = "Basic " + Utils.encodeBase64String(authorization);
        passthroughAuthHeader = "Basic " + Utils.encodeBase64String(authorization);

        try {
            // Connection type 256 with both key and session present switches only the stream and
            // local-command header to the MD5 form.
            if (256 == getConnectionType() && isEncryptReady()) {
                authorization = username + ":" + Utils.md5Hex(Utils.encodeBase64String(password));
                authHeader = "Basic " + Utils.encodeBase64String(authorization);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Authorization", authHeader);
            connection.setRequestProperty("X-APP-ID", AppContext.getAppTerminalID());
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            try {
                connection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            // The key header is sent as "*"; a reply of "*" below is handled by falling back to
            // the locally held key.
            if (256 == getConnectionType() && isEncryptReady()) {
                connection.setRequestProperty("X-Encrypt-Type", "LEAD_AES128CBC");
                connection.setRequestProperty("X-Encrypt-Session", session);
                connection.setRequestProperty("X-Encrypt-Key", "*");
            }

            // Any status other than 200 or 401 aborts through the IOException handler; a 401
            // carries on, and the outcome then depends on whether a User-Id header came back.
            int errorCode = connection.getResponseCode();
            if (errorCode != HttpURLConnection.HTTP_OK) {
                Log.debug(logTag, "设备：" + mac + "DownloadStream 图片 连接失败，errorCode：" + errorCode);
                if (errorCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new IOException();
                }
            }
            Log.debug(logTag, "设备：" + mac + "DownloadStream 图片 连接成功，开始获取下载流数据");

            Map<String, List<String>> headerMap = connection.getHeaderFields();
            List<String> userIdList = headerMap.get("User-Id");
            // The User-Id must be stored before the heartbeat and the command start, because both
            // put it into their URLs. sendDownloadCommand returns at once if no start time or
            // image type was set beforehand.
            if (userIdList != null && userIdList.size() > 0) {
                userId = userIdList.get(0);
                startHeartbeat();
                sendDownloadCommand(startTime, imageType);
            } else {
                // Without a User-Id the exception callback gets a plain Exception, and the finally
                // block still disconnects.
                if (exceptionCallBack != null) {
                    exceptionCallBack.onException(mac, connectionType, new Exception());
                }
                return false;
            }
            String encryptType;
            // A key given in the X-Encrypt-Type reply headers wins; an answer of "*" or no key
            // header falls back to getEncryptKey().
            if (headerMap != null && headerMap.containsKey("X-Encrypt-Type")) {
                encrypted = true;
                encryptType = headerMap.get("X-Encrypt-Type").get(0);
                String newEncryptKey;
                if (headerMap.containsKey("X-Encrypt-Key")) {
                    String encryptKeyTemp = headerMap.get("X-Encrypt-Key").get(0);
                    if (!"*".equals(encryptKeyTemp)) {
                        newEncryptKey = encryptKeyTemp;
                    } else {
                        newEncryptKey = getEncryptKey();
                    }
                } else {
                    newEncryptKey = getEncryptKey();
                }
                if (!StringUtils.isEmpty(newEncryptKey)) {
                    int length = newEncryptKey.length();
                    int newLength = length / 2;
                    int eivLength = newLength / 2;
                    byte[] keyBytesTemp = new byte[newLength];
                    byte[] vBytes = new byte[eivLength];
                    byte[] ivBytes = new byte[eivLength];
                }
            } else {
                encryptType = "PLAIN";
            }

            InputStream in = connection.getInputStream();
            DataInputStream reader = new DataInputStream(in);

            //MJPEG响应数据分析字段
            Map<String, String> fields = new HashMap<>();
            //单张图片文件内容
            ByteBuffer picBuffer = ByteBuffer.allocate(32768);

            // Each pass of the outer loop handles one part: the inner loop collects header lines
            // until a blank line, then the body is read.
            while (running) {
                fields.clear();

                while (running) {
                    String line = reader.readLine();
                    Log.debug(logTag, line);
                    // A blank line ends the header block; a null line means the stream closed,
                    // which goes through the IOException handler to both error callbacks.
                    if ("".equals(line)) {
                        break;
                    }
                    if (line == null) {
                        throw new IOException();
                    }
                    // The split is on the first colon only, so values that contain colons stay
                    // whole, and lines without a colon are ignored; "Content-Length: 1024" becomes
                    // key "Content-Length" and value "1024".
                    String[] values = line.split(":", 2);
                    if (values.length >= 2) {
                        fields.put(values[0].trim(), values[1].trim());
                    }
                }

                // A blank line with no headers before it, such as the separator between parts,
                // leaves fields empty and is skipped.
                if (fields.size() == 0) {
                    continue;
                }

                String fileType = fields.get("Content-Type");
                String lengthStr = fields.get("Content-Length");
                String startTime = fields.get("snapshot_ts");
                String fileName = fields.get("filename");
                String packetType = fields.get("X-PacketType");
                if (StringUtils.isEmpty(fileType) || StringUtils.isEmpty(lengthStr)) {
                    continue;
                }

                // The bound is the buffer's current capacity, 32768 until it grows; a negative or
                // larger length throws, and a non-numeric value fails in parseInt and reaches the
                // generic handler.
                int length = Integer.parseInt(lengthStr);
                if (length < 0 || length > picBuffer.capacity()) {
                    throw new IOException("Invalid Content-Length: " + length);
                }
                byte[] picBytes = new byte[length];
                int size = 0;
                // read may return fewer bytes than asked, so it loops until length bytes are in;
                // at end of stream it stops with a partial body.
                while (size < length) {
                    int read = reader.read(picBytes, size, length - size);
                    if (read < 0) {
                        break;
                    }
                    size += read;
                }

                //skip the trailing \r\n
                reader.skip(2);

                // The end packet's own body is not appended; the picture is whatever fragments
                // were put since the last clear. flip, copy and clear leave the buffer empty for
                // the next picture.
                if (packetType.equals("file-fragment-end")) {
                    picBuffer.flip();
                    byte[] picContent = new byte[picBuffer.limit()];
                    picBuffer.get(picContent);
                    ImageType imageType;
                    // A file name containing "compress" marks a thumbnail; any other name is
                    // treated as the original image.
                    if (fileName.contains("compress")) {
                        imageType = ImageType.THUMBNAIL;
                    } else {
                        imageType = ImageType.ORIGIN;
                    }
                    // The pending request fields are reset, and the callback receives the
                    // snapshot_ts from this part's headers, since the local startTime hides the
                    // field.
                    this.startTime = null;
                    this.imageType = null;
                    // The callback is read once into a local, because release() can null the field
                    // from another thread between the check and the call.
                    DownloadStreamConnectionCallback currentCallback = callback;
                    if (currentCallback != null) {
                        currentCallback.onDownloadData(startTime, imageType, picContent);
                    }
                    picBuffer.clear();
                    continue;
                }

                if (packetType.equals("file-fragment")) {
                    // fragments are stored as received, encrypted or not
                    byte[] newPicBytes;
                    if ("PLAIN".equals(encryptType)) {
                        newPicBytes = picBytes;
                    } else {
                        newPicBytes = picBytes;
                    }
                    if (newPicBytes.length > picBuffer.remaining()) {
                        // The new capacity is the larger of double the old one and the bytes
                        // needed. Example: capacity 32768, position 30000 and a 5000-byte fragment
                        // leave 2768 remaining, so the new size is max(65536, 35000) = 65536, and
                        // the 30000 held bytes are copied over before the put.
                        ByteBuffer largerBuffer = ByteBuffer.allocate(Math.max(picBuffer.capacity() * 2, picBuffer.position() + newPicBytes.length));
                        picBuffer.flip();
                        largerBuffer.put(picBuffer);
                        picBuffer = largerBuffer;
                    }
                    picBuffer.put(newPicBytes);
                }

            }
            return true;
        } catch (MalformedURLException e) {
            Log.debug(logTag, "设备：" + mac + "DownloadStream 图片 连接异常,发生严重错误，终止下载 " + e.toString());
            if (callback != null) {
                callback.onDownloadError(startTime, imageType, e);
            }
            if (exceptionCallBack != null) {
                exceptionCallBack.onException(mac, connectionType, e);
            }
        } catch (IOException e) {
            Log.debug(logTag, "设备：" + mac + "DownloadStream 图片 连接异常 " + e.toString());
            if (callback != null) {
                callback.onDownloadError(startTime, imageType, e);
            }
            if (exceptionCallBack != null) {
                exceptionCallBack.onException(mac, connectionType, e);
            }
        } catch (Exception e) {
            Log.debug(logTag, "设备：" + mac + "DownloadStream 图片 连接异常 " + e.toString());
            if (callback != null) {
                callback.onDownloadError(startTime, imageType, e);
            }
            if (exceptionCallBack != null) {
                exceptionCallBack.onException(mac, connectionType, e);
            }
        } finally {
            Log.debug(logTag, "设备：" + mac + "DownloadStream 图片 连接终止！");
            // Clearing running here also stops the heartbeat thread after its current wait.
            running = false;
            if (connection != null) {
                connection.disconnect();
            }
            if (256 != connectionType) {
                endTimeMillis = System.currentTimeMillis();
            }
        }
        return false;
    }

    /**
     * Heartbeat loop on its own thread: after a success it waits 30 s, after a failure 1 s. The
     * 11th consecutive failure throws NetworkErrorException, which clears running and reports to
     * the exception callback. The wait object is private to this thread and never notified, so the
     * waits act as timed sleeps that an interrupt can cut short.
     */
    private void startHeartbeat() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                StringBuilder heartbeatURL = new StringBuilder();
                heartbeatURL.append(heartbeatUrl);
                heartbeatURL.append("?userid=");
                heartbeatURL.append(userId);
                Object sync = new Object();
                try {
                    int errorCount = 0;
                    boolean result;
                    while (running) {
                        if (BooleanUtils.isTrue(device.isLocal())) {
                            result = sendLocalCommand(heartbeatURL.toString());
                        } else {
                            result = sendRemoteCommand(heartbeatURL.toString());
                        }
                        //心跳 30000ms
                        if (running && result) {
                            errorCount = 0;
                            synchronized (sync) {
                                sync.wait(30000);
                            }
                        } else {
                            errorCount++;
                            if (errorCount > 10) {
                                throw new NetworkErrorException();
                            } else {
                                synchronized (sync) {
                                    sync.wait(1000);
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    running = false;
                } catch (NetworkErrorException e) {
                    running = false;

                    if (exceptionCallBack != null) {
                        exceptionCallBack.onException(mac, connectionType, e);
                    }
                }

            }
        }).start();
    }

    /**
     * Stores the request so that error reports and the end packet can refer to it, then asks the
     * device to send one picture. Empty input is ignored silently, and a missing User-Id reports
     * an error without sending. The picture itself arrives on the stream read by connect(), not in
     * this call's result.
     */
    public void sendDownloadCommand(final String startTime, final ImageType imageType) {
        if (StringUtils.isEmpty(startTime) || imageType == null) {
            return;
        }
        this.startTime = startTime;
        this.imageType = imageType;
        if (StringUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onDownloadError(startTime, imageType, new Exception("Download command send failed!"));
            }
            return;
        }

        // When running, the send happens on the pool with the URL
        // downloadCommandUrl?userid=…&start_time=…&picturetype=<key>; a failed send is reported
        // through onDownloadError. When not running, the error is reported at once.
        if (running) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    boolean result;
                    StringBuilder commandURL = new StringBuilder();
                    commandURL.append(downloadCommandUrl);
                    commandURL.append("?userid=");
                    commandURL.append(userId);
                    commandURL.append("&start_time=");
                    commandURL.append(startTime);
                    commandURL.append("&picturetype=");
                    commandURL.append(imageType.getKey());
                    if (BooleanUtils.isTrue(device.isLocal())) {
                        result =  sendLocalCommand(commandURL.toString());
                    } else {
                        result =  sendRemoteCommand(commandURL.toString());
                    }
                    if (!result && callback != null) {
                        callback.onDownloadError(startTime, imageType, new Exception("Download command send failed!"));
                    }
                }
            };
            executorService.submit(runnable);
        } else if (callback != null) {
            callback.onDownloadError(startTime, imageType, new Exception("Download command send failed!"));
        }

    }

    /**
     * Plain request (default method GET) with 2 s connect and read timeouts, using authHeader.
     * Returns true only for HTTP 200, and always disconnects.
     */
    private boolean sendLocalCommand(String commandURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(commandURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("X-APP-ID", AppContext.getAppTerminalID());
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setRequestProperty("Authorization", authHeader);
            int errorCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == errorCode) {
                Log.debug(logTag, "设备 MAC:" + mac + "Download 图片 local命令：" + commandURL + "发送成功！");
                return true;
            } else {
                Log.debug(logTag, "设备 MAC:" + mac + "Download 图片 local命令：" + commandURL + "发送失败！errorCode: " + errorCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.debug(logTag, "设备 MAC:" + mac + "Download 图片 local命令：" + commandURL + "发送异常: " + e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    private boolean sendRemoteCommand(String commandURL) {
        String url;
        final String requestHeader;
        HttpsURLConnection httpsURLConnection = null;
        boolean result = false;

        if (commandURL.contains("127.0.0.1")) {
            url = commandURL.substring(commandURL.indexOf("/vod/"));
        } else {
            url = null;
        }

        CommandPayload commandPayload = new CommandPayload();
        commandPayload.setMethod("passthrough");
        commandPayload.addParams("token", AppContext.getLoginToken());
        commandPayload.addParams("deviceId", device.getDeviceId());
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("command", "VOD");
        Map<String, String> content = new HashMap<>();
        content.put("request", "GET " + url +
                " HTTP/1.1\r\n" +
                "Authorization:" + passthroughAuthHeader +
                "\r\nX-APP-ID:" + AppContext.getAppTerminalID() +
                "\r\n\r\n");
        requestData.put("content", content);
        commandPayload.addParams("requestData", requestData);
        String payload = JsonUtils.toJson(commandPayload);

        try {
            URL u = new URL(device.getAppServerUrl());
            httpsURLConnection = (HttpsURLConnection) u.openConnection();

            //Use the configured trust manager and allowed hostnames unless the config trusts all certificates
            SSLConfig sslConfig = Configuration.getConfig().getNetwork().getHttpConfig().getSslConfig();
            // trustAll is true when there is no SSL config or TrustAllCertificates is anything but
            // an explicit false; only an explicit false installs the configured trust manager and
            // hostname check.
            Boolean trustAll = sslConfig == null ||
                    !BooleanUtils.isFalse(sslConfig.getTrustAllCertificates());
            if (BooleanUtils.isFalse(trustAll)) {
                TrustManager dtm[] = new TrustManager[]{SSLUtils.getTrustManager()};
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, dtm, new java.security.SecureRandom());
                httpsURLConnection.setSSLSocketFactory(sc.getSocketFactory());
                httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Blank host names are rejected; a host is accepted if it matches any
                        // allowed entry according to HttpClient.matchesAllowedHost.
                        if (Utils.isBlank(hostname)) {
                            return false;
                        }
                        for (String allowedHostname : sslConfig.getAllowedHostnames().getHostnames().getHostname()) {
                            if (HttpClient.matchesAllowedHost(hostname, allowedHostname)) {
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("Content-Length", String.valueOf(payload.length()));
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setUseCaches(false);

            OutputStream os = httpsURLConnection.getOutputStream();
            os.write(payload.getBytes("utf-8"));
            os.close();

            InputStream in = httpsURLConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer sb = new StringBuffer();
            String line;

            // Response lines are joined without separators, and success is decided only by whether
            // the joined text contains "200 OK".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            if (sb.toString().contains("200 OK")) {
                Log.debug(logTag, "设 MAC:" + mac + "Download 图片 远程命令：" + commandURL + "发送成功！");
                result = true;
            } else {
                Log.debug(logTag, "设备 MAC:" + mac + "Download 图片 远程命令：" + commandURL + "发送失败！errorMsg: " + sb.toString());
            }
        } catch (Exception e) {
            Log.debug(logTag, "设备 MAC:" + mac + "Download 图片 local命令：" + commandURL + "发送异常: " + e.toString());
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }

        return result;
    }

    /**
     * Stream control commands are ignored by this connection.
     */
    @Override
    public void sendStreamControl(final String command) {
    }

    /**
     * Stops the connection from any thread. The disconnect is submitted to the pool before
     * shutdown, and shutdown still lets already-submitted tasks run. Clearing userId, running and
     * both callbacks keeps late reads and commands from calling back, and the Future is cancelled
     * with interruption.
     */
    @Override
    public void release() {
        Log.debug(logTag, "设备：" + mac + "Download 图片 流被release()");
        if (connection != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            };
            executorService.submit(runnable);
        }
        userId = null;
        running = false;
        callback = null;
        exceptionCallBack = null;
        if (result != null) {
            result.cancel(true);
        }
        if (executorService != null) {
            executorService.shutdown();
        }
        executorService = null;
    }
}
