/*
 * Broadcasts discovery requests over UDP and collects the devices that reply, keyed by MAC address
 * and exposed through LiveData. startDiscovery schedules a Timer task that sends the request
 * sendCount times, every intervalMillis. It also starts an AsyncUDPReceiveTask on the same socket
 * that listens for sendCount × intervalMillis ms. For each reply, the wrapped AES key is unwrapped
 * with the Rsa private key, the encrypted part is decrypted, and both parts are merged into a
 * DeviceContextImpl. For devices absent from the device cache, a stored DeviceInfo row adds
 * preview-image and avatar data. Replies are stored on the main thread; when the sender is
 * cancelled, the collected set is posted.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceCategory;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.NetworkType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Timer;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;
import org.json.JSONObject;

public class TdpDiscover implements IDeviceDiscover {
    /**
     * One Aes instance is re-keyed for each reply. Replies are parsed one at a time on the receive
     * task's thread.
     */
    private Aes aes = new Aes();
    private Gson gson = new Gson();

    private DatagramSocket socket;
    private InetAddress broadcastAddress = null;
    /**
     * Repeated broadcasts draw duplicate replies, and keying by MAC makes a later reply replace
     * the earlier one. The LiveData is given values(), a live view of this map rather than a copy.
     */
    private HashMap<String, DeviceContextImpl> devicesByMac = new HashMap<>();
    private MutableLiveData<Collection<DeviceContextImpl>> resultsMonitor = new MutableLiveData<>();

    /**
     * These defaults also replace any zero passed to configureWithPort.
     */
    private int sendCount = 10;
    private int intervalMillis = 1000;
    private int port = 20002;

    private Timer timer;
    private UDPSendTimerTask sendTask;
    private AsyncUDPReceiveTask<DeviceContextImpl> receiveTask;

    private boolean discovering = false;
    /**
     * False when socket setup failed; startDiscovery then only logs an error.
     */
    private boolean socketReady = false;

    public TdpDiscover() {
        socketReady = initSocket();
        deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
    }

    private boolean initSocket() {
        try {
            // Port 0 binds an ephemeral local port, so replies return to whatever port is chosen.
            // The 2000 ms timeout bounds each receive, so the receive loop re-checks its budget
            // and cancellation at least that often.
            socket = new DatagramSocket(0);
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
            socket.setSoTimeout(2000);
            // The broadcast address is a setting (system property tdp.broadcast.address), so that a run on one
            // machine can point discovery at the loopback.
            broadcastAddress = InetAddress.getByName(System.getProperty("tdp.broadcast.address", "255.255.255.255"));

            return true;
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void configure(int sendCount, int intervalMillis) {
        configureWithPort(sendCount, intervalMillis, 20002);
    }

    /**
     * A zero for any argument selects its default; negative values are kept as given. For example,
     * configureWithPort(0, 500, 0) gives 10 sends, 500 ms apart, to port 20002, with a 5000 ms
     * receive budget. New values apply from the next startDiscovery, which copies them into new
     * tasks.
     */
    public void configureWithPort(int sendCount, int intervalMillis, int port) {
        this.sendCount = sendCount;
        this.intervalMillis = intervalMillis;
        this.port = port;

        if (sendCount == 0) {
            this.sendCount = 10;
        }
        if (intervalMillis == 0) {
            this.intervalMillis = 1000;
        }

        if (port == 0) {
            this.port = 20002;
        }
    }

    @Override
    public LiveData<Collection<DeviceContextImpl>> getResultsMonitor() {
        return resultsMonitor;
    }

    /**
     * Callbacks for UDPSendTimerTask; they run on the Timer's thread.
     */
    class Sender implements UDPSendTimerTask.Sender {
        @Override
        public void sendPacket(int sendCount) {
            try {
                // The request is rebuilt before every send, carrying the PEM public key that
                // replies use to wrap their AES key. The first call to Rsa.getInstance generates
                // the 2048-bit key pair at this point. requestPacket is shared and overwritten
                // each time.
                requestPacket.setPayload(gson.toJson(new TdpDiscoverRequest(Rsa.getInstance().getPemPublicKey())));
                Log.debug("tdp", gson.toJson(new TdpDiscoverRequest(Rsa.getInstance().getPemPublicKey())) + "");
                byte[] buffer = requestPacket.getBuffer();
                // The request goes to the broadcast address and the configured port. A send
                // failure is only printed, and later scheduled sends still run.
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length, broadcastAddress, port);
                socket.send(datagramPacket);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.debug(TdpDiscover.class.getSimpleName(), "Send discovery");
        }

        /**
         * Runs off the main thread, so the results go out through postValue rather than setValue.
         * Clearing discovering lets startDiscovery start a new run.
         */
        @Override
        public void onCancelled() {
            Log.debug(TdpDiscover.class.getSimpleName(), "Discovery stop");
            if (receiveTask != null) {
                receiveTask.cancel(true);
                receiveTask = null;
            }
            resultsMonitor.postValue(devicesByMac.values());
            discovering = false;
        }
    }

    class Receiver implements AsyncUDPReceiveTask.AsyncUDPReceiveCallback<DeviceContextImpl> {

        @Override
        public DeviceContextImpl parsePacket(DatagramPacket datagramPacket) {
            return parseDiscoveryPacket(datagramPacket);
        }

        @Override
        public void onDataReceived(DeviceContextImpl data) {
            storeDevice(data);
        }

        /**
         * setValue must run on the main thread; this call comes from onDataReceived, which
         * AsyncUDPReceiveTask invokes from onProgressUpdate.
         */
        public void storeDevice(DeviceContextImpl cameraContext) {
            devicesByMac.put(cameraContext.getMacAddress(), cameraContext);
            resultsMonitor.setValue(devicesByMac.values());
        }

        public DeviceContextImpl parseDiscoveryPacket(DatagramPacket datagramPacket) {
            // Only getLength() bytes are parsed, so leftover bytes from an earlier, larger
            // datagram in the shared buffer are ignored. A null result drops the reply.
            TdpPacket tdpPacket = TdpPacket.parse(datagramPacket.getData(), 0, datagramPacket.getLength(), TdpPacket.OperationCode.TDP_OP_DISCOVERY_APP);

            if (tdpPacket == null) {
                Log.error(TdpDiscover.class.getSimpleName(), "TDP data is illegal!");
                return null;
            }

            byte[] payload = tdpPacket.getPayload();
            int payloadLen = payload.length;

            long parseStart = System.nanoTime();

            String content = null;
            try {
                content = new String(payload, 0, payloadLen, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }

            Log.debug(TdpDiscover.class.getSimpleName(), content + "");

            TdpDiscoveryResponse tdpDiscoveryResponse = null;
            try {
                // Gson returns null for empty content, and toDeviceContext turns that into a null
                // result.
                tdpDiscoveryResponse = gson.fromJson(content, TdpDiscoveryResponse.class);
            } catch (JsonSyntaxException e) {
                Log.error(TdpDiscover.class.getSimpleName(), e.getMessage());
                return null;
            }

            DeviceContextImpl cameraContext  = toDeviceContext(tdpDiscoveryResponse);

            if (cameraContext != null) {
                cameraContext.setLocalTTL(4);
                Log.debug(TdpDiscover.class.getSimpleName(), "cameraContext：" + cameraContext.toString());
            }

            long parseEnd = System.nanoTime();
            long parseTime = parseEnd - parseStart;

            Log.debug(TdpDiscover.class.getSimpleName(), "Parse time: " + parseTime + "ns");
            return cameraContext;
        }
    }

    private Receiver receiveCallback = new Receiver();
    private Sender sender = new Sender();
    private TdpPacket requestPacket = new TdpPacket(TdpPacket.OperationCode.TDP_OP_DISCOVERY_APP);
    private DeviceInfoDao deviceInfoDao;

    /**
     * Must run on the main thread, because AsyncTask.execute requires it. Returns early while a
     * run is in progress. The map is cleared so results come only from this run. The first send
     * goes out at once because the delay is 0. With the defaults, the receive budget is 10 × 1000
     * = 10000 ms.
     */
    public void startDiscovery() {
        if (!socketReady) {
            Log.error(TdpDiscover.class.getSimpleName(), "Socket had not been initialized.");
            return;
        }

        if (discovering) {
            return;
        }

        devicesByMac.clear();

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        sendTask = new UDPSendTimerTask(sendCount, sender);
        timer.schedule(sendTask,0, intervalMillis);
        receiveTask = new AsyncUDPReceiveTask<>(socket, sendCount * intervalMillis, 4096, receiveCallback);
        receiveTask.execute();

        discovering = true;
    }

    /**
     * Cancels the send timer and the receive task and clears the flag. It does not post the
     * collected results itself.
     */
    public void stopDiscovery() {
        if (sendTask != null) {
            sendTask.cancel();
            sendTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (receiveTask != null) {
            receiveTask.cancel(true);
            receiveTask = null;
        }

        discovering = false;
    }

    /**
     * Returns null for a missing reply or a non-zero error code. Any exception, such as a missing
     * encrypt_info (NullPointerException), bad Base64 or a failed decryption, is logged to the
     * error file, and null is returned.
     */
    private DeviceContextImpl toDeviceContext(TdpDiscoveryResponse tdpDiscoveryResponse) {
        if (tdpDiscoveryResponse == null || tdpDiscoveryResponse.getErrorCode() != 0) {
            return null;
        }

        DeviceContextImpl deviceContext = new DeviceContextImpl();
        try {
            TdpDevice resultResponse = tdpDiscoveryResponse.getResult();

            String key = tdpDiscoveryResponse.getResult().getEncryptedInfo().getKey();
            String data = tdpDiscoveryResponse.getResult().getEncryptedInfo().getData();

            Log.debug(TdpDiscover.class.getSimpleName(), "key: " + key);
            Log.debug(TdpDiscover.class.getSimpleName(), "data：" + data);

            byte[] decodedKey = Base64.decode(key, Base64.NO_WRAP);
            byte[] decryptedKeyAndIv = Rsa.getInstance().decrypt(decodedKey);

            byte[] decodedData = Base64.decode(data, Base64.NO_WRAP);
            // The RSA-decrypted block holds the 16-byte AES key followed by the 16-byte IV.
            // copyOfRange zero-fills any bytes past the end of a shorter block.
            byte[] aesKey = Arrays.copyOfRange(decryptedKeyAndIv, 0, 16);
            byte[] aesIv = Arrays.copyOfRange(decryptedKeyAndIv, 16, 32);

            aes.setKeyAndIv(aesKey, aesIv);

            // A plaintext longer than 4096 bytes throws ShortBufferException, which the generic
            // catch handles by dropping the reply.
            byte[] decryptedData = new byte[4096];
            int decryptedDataLen = aes.decryptInto(decodedData, decryptedData, decodedData.length);

            // Decoded with the platform default charset, unlike the outer payload, which is read
            // explicitly as UTF-8.
            String decryptedContent = new String(decryptedData, 0, decryptedDataLen);
            Log.debug(TdpDiscover.class.getSimpleName(), decryptedContent + "");

            EncryptDevice encryptDevice = gson.fromJson(decryptedContent, EncryptDevice.class);


            // The device ID and the connection details come from the decrypted part; the
            // descriptive fields come from the plain result.
            deviceContext.setDeviceId(encryptDevice.getDeviceId());
            deviceContext.setDeviceAlias(resultResponse.getDeviceName());
            deviceContext.setModel(DeviceModel.fromValue(resultResponse.getDeviceModel()));
            deviceContext.setHardwareVersion(resultResponse.getHardwareVersion());
            deviceContext.setSoftwareVersion(resultResponse.getFirmwareVersion());
            deviceContext.setDeviceType(resultResponse.getDeviceType());
            deviceContext.setIPAddress(resultResponse.getIp());
            // This normalized MAC is the key for devicesByMac and for the DeviceInfo lookup below.
            deviceContext.setMacAddress(SystemTools.normalizeMac(resultResponse.getMac()));
            deviceContext.setIsLocal(true);

            deviceContext.setSsid(encryptDevice.getConnectSsid());
            deviceContext.setUsername("admin");
            deviceContext.setWebPort(Integer.toString(encryptDevice.getHttpPort()));

            deviceContext.setDeviceCategory(DeviceCategory.DEVICE_CAMERA);
            deviceContext.setWithSSL(null);

            deviceContext.setIsBoundToCloud(!TextUtils.isEmpty(encryptDevice.getOwner()));
            deviceContext.setBoundEmail(encryptDevice.getOwner());

            // Any connect type other than "wired", ignoring case, counts as WIFI2G, and so does a
            // null value.
            if (!"wired".equalsIgnoreCase(encryptDevice.getConnectType())) {
                deviceContext.setNetworkType(NetworkType.WIFI2G);
            } else {
                deviceContext.setNetworkType(NetworkType.ETHERNET);
            }

            // Devices already in the device cache skip this step. Only uncached devices get the
            // preview image and avatar data stored under their MAC.
            if (DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceContext.getMacAddress()) == null) {
                DeviceInfo deviceInfo = deviceInfoDao.load(deviceContext.getMacAddress());
                if (deviceInfo != null) {
                    deviceContext.setPreImageUrl(deviceInfo.getPreImageUrl());
                    // 设置头像、头像昵称
                    DeviceState deviceState = deviceContext.getDeviceState();
                    if(null == deviceState) {
                        deviceState = new DeviceState();
                    }

                    // A new DeviceFeatureInfo replaces any that the state already held.
                    DeviceFeatureInfo deviceFeatureInfo = new DeviceFeatureInfo();
                    deviceState.setDeviceFeatureInfo(deviceFeatureInfo);
                    deviceState.setDeviceAvatarRemoteUrl(deviceInfo.getDeviceAvatarUrl());

                    DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();

                    deviceAvatarFeatureInfo.setAvatarName(deviceInfo.getAvatarName());
                    deviceAvatarFeatureInfo.setDefaultAvatarName(deviceInfo.getIsDefaultAvatarName());
                    deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
                    deviceContext.setDeviceState(deviceState);
                }
            }
        } catch (BadPaddingException e) {
            e.printStackTrace();
            logStackTrace(e.getStackTrace());
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            logStackTrace(e.getStackTrace());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            logStackTrace(e.getStackTrace());
            return null;
        }

        return deviceContext;
    }

    /**
     * Does nothing unless logging is enabled. It writes a timestamp header, then the frames as one
     * JSON object keyed "0", "1" and so on. Write failures are only printed.
     */
    public void logStackTrace(StackTraceElement[] stackTraces) {
        if (!Log.enabled) {
            return;
        }

        if (null == stackTraces) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        for (int i = 0; i < stackTraces.length; i++) {
            try {

                StackTraceElement stackTraceElement = stackTraces[i];

                jsonObject.put(i + "", stackTraceElement.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            writeErrorLog("\n*****************" + SystemTools.getFormattedDate("yyyy-MM-dd_HH-mm-ss") + "*****************\n");
            writeErrorLog(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one line to a fixed file in the log directory, creating the file first if needed.
     * The writer is opened and closed on every call.
     */
    public void writeErrorLog(String errorLog) throws IOException {


        File file = new File(FileUtils.getLogDirectory() + File.separator + "0000_" + "tdp_rsa_error.log");

        if (!file.exists()) {

            file.createNewFile();

        }

        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
        pw.println(errorLog);
        pw.close();

    }

    /**
     * Set by startDiscovery and cleared by stopDiscovery or by the sender's onCancelled.
     */
    public boolean isDiscovering() {
        return discovering;
    }
}
