/*
 * Runs one round of local discovery. It broadcasts a TDP discovery request that carries the app's
 * RSA public key over UDP, collects replies for about 1.5 seconds, and turns each valid reply into
 * a device context. The device details in each reply are decrypted with an AES key and IV that the
 * device sends RSA-encrypted, then merged with device info stored locally. After the socket
 * closes, devices with no bound owner email are dropped and the rest go to the device cache
 * manager as local results. Call setAutoDiscovery and setDiscoveryCallback before run, because run
 * reads them only in its finally block.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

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
import com.jaltatia.decosmart.feature.service.DeviceDiscoveryCallback;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceCategory;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.LastEventInfo;
import com.jaltatia.iot.devices.common.NetworkType;
import com.jaltatia.iot.discovery.DiscoveryType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于TDP协议的设备搜索/更新
 */
public class TdpDiscoveryTask implements Runnable {
    /**
     * When true, the flag is passed to the cache update and the callback is notified after the
     * round.
     */
    private boolean autoDiscovery = false;
    private DeviceDiscoveryCallback callback;
    /**
     * Opened fresh by each run and closed in its finally block.
     */
    private DatagramSocket socket;
    private Gson gson = new Gson();
    /**
     * One instance serves every reply; buildDeviceContext sets a new key and IV on it before each
     * decryption.
     */
    private Aes aes = new Aes();
    /**
     * Looked up when the task is constructed, so the AppContext DAO session must already exist at
     * that point.
     */
    private DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
    public void setAutoDiscovery(boolean autoDiscovery) {
        this.autoDiscovery = autoDiscovery;
    }

    public void setDiscoveryCallback(DeviceDiscoveryCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        // Declared outside the try so the finally block can still submit whatever was collected if
        // an IOException ends the round early.
        List<DeviceContextImpl> deviceContexts = new ArrayList<>();
        try {

            socket = new DatagramSocket();
            TdpPacket request = new TdpPacket(TdpPacket.OperationCode.TDP_OP_DISCOVERY_APP);
            // The JSON payload holds the PEM public key of the same Rsa instance that later
            // decrypts each device's AES key.
            String message = gson.toJson(new TdpDiscoverRequest(Rsa.getInstance().getPemPublicKey()));
            request.setPayload(message);

            Log.debug("test1",""+gson.toJson(new TdpDiscoverRequest(Rsa.getInstance().getPemPublicKey())));

            // Only the header plus the payload are sent, not the whole 4096-byte working buffer.
            byte[] send = request.getBuffer();
            // The broadcast address is a setting (system property tdp.broadcast.address), so that a run on one
            // machine can point discovery at the loopback.
            InetSocketAddress address = new InetSocketAddress(System.getProperty("tdp.broadcast.address", "255.255.255.255"), 20002);
            DatagramPacket packet = new DatagramPacket(send, send.length, address);
            socket.send(packet);

            // Each receive blocks for at most 2000 ms and then throws SocketTimeoutException,
            // which is handled inside the loop.
            socket.setSoTimeout(2000);
            // A reply longer than 4096 bytes is truncated by DatagramPacket and then fails the
            // payload length check in TdpPacket.parse.
            byte[] receivePayload = new byte[1024 * 4];
            long starTime = System.currentTimeMillis();
            DatagramPacket d = new DatagramPacket(receivePayload, receivePayload.length);

            byte[] receive;
            long endTime;
            do {
                receive = null;
                long receiveLength;
                // Sampled before the blocking receive, so the loop test uses the time at which
                // this iteration started.
                endTime = System.currentTimeMillis();
                try {
                    socket.receive(d);
                } catch (SocketTimeoutException e) {
                    Log.debug("test1","TDP :"+e.toString());
                    // In a do-while, continue jumps to the loop test with receive still null, so a
                    // timeout ends the loop once the listening window has passed.
                    continue;
                }

                receiveLength = d.getLength();

                Log.debug("test1","receiveLength: "+receiveLength);

                // The bytes are copied out because the same receive buffer is overwritten by the
                // next datagram.
                if (receiveLength > 0) {
                    receive = new byte[(int) receiveLength];
                    for (int i = 0; i < receiveLength; i++) {
                        receive[i] = d.getData()[i];
                    }
                }
                // parse returns null for a bad version, result, length, opcode or checksum, and
                // such a packet is skipped.
                TdpPacket tdpPacket = TdpPacket.parse(receive, 0, (int) receiveLength, TdpPacket.OperationCode.TDP_OP_DISCOVERY_APP);
                if (tdpPacket == null) {
                    Log.error("TdpDiscoveryTask", "TDP data is illegal!");
                    continue;
                }
                byte[] payload = tdpPacket.getPayload();
                String response = null;
                try {
                    response = new String(payload, 0, payload.length, "UTF-8");
                    Log.debug("TdpDiscoveryTask", response + "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    continue;
                }
                TdpDiscoveryResponse discoveryResponse;
                try {
                    discoveryResponse = gson.fromJson(response, TdpDiscoveryResponse.class);
                } catch (JsonSyntaxException e) {
                    Log.error("TdpDiscoveryTask", e.getMessage());
                    continue;
                }
                DeviceContextImpl cameraContext = buildDeviceContext(discoveryResponse);
                // Replies rejected by buildDeviceContext give null, and contexts with an empty MAC
                // are skipped too, because the MAC is the key for the cache.
                if (cameraContext != null && !TextUtils.isEmpty(cameraContext.getMacAddress())) {
                    // Every accepted local context gets a TTL of 4.
                    cameraContext.setLocalTTL(4);
                    Log.debug("TdpDiscoveryTask", "cameraContext：" + cameraContext.toString());
                    deviceContexts.add(cameraContext);
                }
            } while (receive != null || endTime < starTime + 1 * 1500 - 1);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The socket is null if the DatagramSocket constructor threw.
            if (socket != null) {
                socket.close();
            }
            Log.debug("TdpDiscoveryTask", " finally cameraContext：" + deviceContexts.size());
            // Contexts without a bound email are removed through the iterator while looping, so
            // only devices with an owner reach the cache.
            Iterator it = deviceContexts.iterator();
            while(it.hasNext()){
                DeviceContextImpl device = (DeviceContextImpl) it.next();
                if(TextUtils.isEmpty(device.getBoundEmail())){
                    Log.debug("TdpDiscoveryTask","deviceContexts deleteDeviceByMacAddress "+ device.getMacAddress());
                    it.remove();
                }
            }
            // This also runs after an IOException, so the cache always gets this round's list,
            // which may be empty.
            DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevices(deviceContexts, DiscoveryType.LOCAL, autoDiscovery);
            Log.debug("TdpDiscoveryTask", "discoveryCallback is null：" + (callback == null));
            // The callback fires only for auto discovery; a manual round ends with the cache
            // update alone.
            if (autoDiscovery && callback != null) {
                Log.debug("test3", "Tdp isAutoDiscovery");
                callback.onLocalAutoDiscoveryComplete();
            }
            Log.debug("TdpDiscoveryTask", "TDP搜索完毕！");
        }
    }

    /**
     * Returns null when the reply has a nonzero error code, no result, or no encrypted info.
     * Otherwise it always returns a context. If decryption or parsing throws partway, the context
     * holds only the fields set before the failure, and the stack trace goes to saveStackTrace.
     */
    private DeviceContextImpl buildDeviceContext(TdpDiscoveryResponse discoveryResponse) {
        if (discoveryResponse == null || discoveryResponse.getErrorCode() != 0
                || discoveryResponse.getResult() == null || discoveryResponse.getResult().getEncryptedInfo() == null) {
            return null;
        }
        DeviceContextImpl context = new DeviceContextImpl();
        TdpDevice tdpDevice = discoveryResponse.getResult();
        String key = discoveryResponse.getResult().getEncryptedInfo().getKey();
        String data = discoveryResponse.getResult().getEncryptedInfo().getData();
        Log.debug("TdpDiscoveryTask", "key: " + key);
        Log.debug("TdpDiscoveryTask", "data：" + data);
        try {
            byte[] encryptedKey = Base64.decode(key, Base64.NO_WRAP);
            // The key is decrypted with the Rsa instance whose public key went out in the request.
            byte[] keyAndIv = Rsa.getInstance().decrypt(encryptedKey);
            byte[] encryptedData = Base64.decode(data, Base64.NO_WRAP);

            // The first 16 bytes are the AES key and the next 16 the IV. copyOfRange pads with
            // zeros if the decrypted block is shorter than 32 bytes, and throws if it is shorter
            // than 16.
            byte[] aesKey = Arrays.copyOfRange(keyAndIv, 0, 16);
            byte[] aesIv = Arrays.copyOfRange(keyAndIv, 16, 32);
            aes.setKeyAndIv(aesKey, aesIv);

            // The plaintext goes into a 4096-byte buffer, and the count returned by decryptInto
            // bounds the string, which is decoded with the platform default charset.
            byte[] decryptedPayload = new byte[1024 * 4];
            int length = aes.decryptInto(encryptedData, decryptedPayload, encryptedData.length);
            String payloadStr = new String(decryptedPayload, 0, length);
            Log.debug("TdpDiscoveryTask", payloadStr + "");
            EncryptDevice encryptDevice = gson.fromJson(payloadStr, EncryptDevice.class);

            context.setDeviceId(encryptDevice.getDeviceId());
            context.setDeviceAlias(tdpDevice.getDeviceName());
            context.setModel(DeviceModel.fromValue(tdpDevice.getDeviceModel()));
            context.setHardwareVersion(tdpDevice.getHardwareVersion());
            context.setSoftwareVersion(tdpDevice.getFirmwareVersion());
            context.setDeviceType(tdpDevice.getDeviceType());
            context.setIPAddress(tdpDevice.getIp());
            // The normalized MAC is the key for the cache and DAO lookups below and for the filter
            // in run.
            context.setMacAddress((SystemTools.normalizeMac(tdpDevice.getMac())));
            context.setIsLocal(true);
            context.setSsid(encryptDevice.getConnectSsid());
            context.setUsername("admin");
            context.setWebPort(Integer.toString(encryptDevice.getHttpPort()));
            context.setDeviceCategory(DeviceCategory.DEVICE_CAMERA);
            context.setWithSSL(null);
            // The device counts as cloud-bound exactly when the owner is non-empty; the owner also
            // becomes the bound email that run keeps or drops on.
            context.setIsBoundToCloud(!TextUtils.isEmpty(encryptDevice.getOwner()));
            context.setBoundEmail(encryptDevice.getOwner());
            // Any connection type other than "wired", ignoring case and including null, is treated
            // as 2.4 GHz Wi-Fi.
            context.setNetworkType("wired".equalsIgnoreCase(encryptDevice.getConnectType()) ? NetworkType.ETHERNET:NetworkType.WIFI2G);
            //读取本地数据库中的设备信息并设置到context中
            if(DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(context.getMacAddress())==null){
                // The DAO is keyed by the normalized MAC; when no row exists, the context keeps no
                // stored preview or avatar.
                DeviceInfo deviceInfo =  deviceInfoDao.load(context.getMacAddress());
                if(deviceInfo != null){
                    context.setPreImageUrl(deviceInfo.getPreImageUrl());
                    DeviceState deviceState = context.getDeviceState();
                    if(deviceState == null){
                        deviceState = new DeviceState();
                    }

                    // A new feature info replaces any existing one, so only the avatar data from
                    // the stored row is carried over.
                    DeviceFeatureInfo deviceFeatureInfo = new DeviceFeatureInfo();
                    deviceState.setDeviceFeatureInfo(deviceFeatureInfo);
                    deviceState.setDeviceAvatarRemoteUrl(deviceInfo.getDeviceAvatarUrl());

                    DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();
                    deviceAvatarFeatureInfo.setAvatarName(deviceInfo.getAvatarName());
                    deviceAvatarFeatureInfo.setDefaultAvatarName(deviceInfo.getIsDefaultAvatarName());
                    deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);

                    context.setDeviceState(deviceState);
                }
            }

            // The state may have been set from the stored row above; otherwise a new one is
            // created so the last event can be attached.
            DeviceState deviceState = context.getDeviceState();
            if(deviceState == null){
                deviceState = new DeviceState();
            }
            LastEventInfo lastEventInfo = deviceState.getLastEventInfo();
            if(lastEventInfo == null){
                lastEventInfo = new LastEventInfo();
            }
            // The last alarm is recorded only when its type is non-empty and its time parses to a
            // positive number. For example, a time of "0" or "abc" gives 0, and the alarm is
            // skipped.
            if(!TextUtils.isEmpty(encryptDevice.getLastAlarmType()) && parseLong(encryptDevice.getLastAlarmTime()) > 0){
                lastEventInfo.setType(encryptDevice.getLastAlarmType());
                lastEventInfo.setTime(parseLong(encryptDevice.getLastAlarmTime()));
                deviceState.setLastEventInfo(lastEventInfo);
            }
            context.setDeviceState(deviceState);

        } catch (BadPaddingException e) {
            e.printStackTrace();
            saveStackTrace(e.getStackTrace());
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            saveStackTrace(e.getStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
            saveStackTrace(e.getStackTrace());
        }
        // Returned even after a caught exception, and then possibly only partly filled.
        return context;
    }
    /**
     * Returns 0 for null or unparsable input; for example, "12x" makes Long.valueOf throw, and the
     * result stays 0.
     */
    private long parseLong(String value) {
        long result = 0;
        try {
            result = Long.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Does nothing unless Log.enabled is set. Otherwise it stores each frame under its index as a
     * string key ("0", "1", ...) in one JSON object and appends a timestamp banner followed by
     * that object to the error log. Write failures are printed and dropped.
     */
    public void saveStackTrace(StackTraceElement[] trace) {
        if (!Log.enabled) {
            return;
        }

        if (trace != null) {
            JSONObject object = new JSONObject();
            for (int i = 0; i < trace.length; ++i) {

                try {
                    // A JSONException here skips only this frame.
                    object.put(i + "", trace[i].toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                appendToErrorLog("\n*****************" + SystemTools.getFormattedDate("yyyy-MM-dd_HH-mm-ss")
                        + "*****************\n");
                appendToErrorLog(object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //报异常时保存tdp rsa日志
    public void appendToErrorLog(String s) throws IOException {
        // Each call opens the file in the base directory, appends one line and closes it again.
        File errorLog = new File(FileUtils.getBaseDir() + File.separator + "0000_tdp_rsa_error.log");
        if (!errorLog.exists()) {
            errorLog.createNewFile();
        }
        // The append flag true keeps entries written by earlier calls.
        final PrintWriter err = new PrintWriter(new BufferedWriter(new FileWriter(errorLog, true)));
        err.println(s);
        err.close();
    }

}
