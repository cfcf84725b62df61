package com.jaltatia.decosmart.common.manage.multiMedia.download;

import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.live.LiveConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.DownloadStreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.download.DownloadStreamConnection;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.play.download.ImageFetcherCallback;
import com.jaltatia.decosmart.feature.play.download.ImageType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Downloads one device's recording images (thumbnails or originals), one at a time, over the
 * device's download stream: http://ip:port/vod/download, with its commands at
 * /vod/download/command and heartbeat at /vod/heartbeat. Each request is keyed by its start time
 * and type; its callback gets the image bytes, or null when the download fails.
 */
public class ImageDownloadClient implements Runnable, DownloadStreamConnectionCallback {
    private static final String TAG = "ImageDownloadClient";

    private final String mac;
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final Map<String, ImageFetcherCallback> callbacks = new ConcurrentHashMap<>();
    private Future<?> result;
    private DownloadStreamConnection connection;
    private final Object lock = new Object();
    private String pending;
    private boolean priming;
    private Future<?> streamResult;
    private final ExecutorService streamExecutor = Executors.newSingleThreadExecutor();

    public ImageDownloadClient(String mac) {
        this.mac = mac;
    }

    public void setResult(Future<?> result) {
        this.result = result;
    }

    public void enqueue(String startTime, ImageType imageType, ImageFetcherCallback callback) {
        String key = key(startTime, imageType);
        callbacks.put(key, callback);
        requests.offer(key);
    }

    /**
     * A request not yet sent is dropped; one already sent ends without a callback.
     */
    public void dequeue(String startTime, ImageType imageType) {
        String key = key(startTime, imageType);
        requests.remove(key);
        callbacks.remove(key);
    }

    @Override
    public void run() {
        try {
            while (true) {
                String key = requests.take();
                if (!callbacks.containsKey(key)) {
                    continue;
                }
                String[] parts = key.split("_", 2);
                synchronized (lock) {
                    pending = key;
                    download(parts[0], ImageType.fromValue(parts[1]));
                    if (key.equals(pending)) {
                        lock.wait(30 * 1000);
                    }
                    if (key.equals(pending)) {
                        deliver(key, null);
                    }
                }
            }
        } catch (InterruptedException e) {
            Log.debug(TAG, "设备：" + mac + " 图片下载结束");
            if (connection != null) {
                connection.release();
            }
            streamExecutor.shutdown();
        }
    }

    /**
     * The first request opens the download stream, which sends it as soon as it is up; later ones
     * go on the open stream.
     */
    private void download(String startTime, ImageType imageType) {
        if (connection != null && streamResult != null && !streamResult.isDone()) {
            connection.sendDownloadCommand(startTime, imageType);
            return;
        }
        BaseConnection way = LiveConnectionManager.getInstance().getConnection(mac);
        if (way == null) {
            onDownloadError(startTime, imageType, new Exception("Device unreachable"));
            return;
        }
        String base = "http://" + way.getIp() + ":" + way.getPort() + "/vod/";
        connection = new DownloadStreamConnection();
        connection.setMac(mac);
        connection.setIp(way.getIp());
        connection.setPort(way.getPort());
        connection.setConnectionType(way.getConnectionType());
        connection.setUrl(base + "download");
        connection.setDownloadCommandUrl(base + "download/command");
        connection.setHeartbeatUrl(base + "heartbeat");
        connection.setCallBack(this);
        // Before the stream is up the command can't be sent: the connection reports that at once,
        // on this thread, and keeps the request to send it when the stream is up.
        priming = true;
        connection.sendDownloadCommand(startTime, imageType);
        priming = false;
        streamResult = streamExecutor.submit(connection);
        connection.setResult((Future<Boolean>) streamResult);
    }

    @Override
    public void onDownloadData(String startTime, ImageType type, byte[] data) {
        deliver(key(startTime, type), data);
    }

    @Override
    public void onDownloadError(String startTime, ImageType type, Exception e) {
        if (priming) {
            return;
        }
        Log.debug(TAG, "设备：" + mac + " 图片下载失败 " + e);
        deliver(key(startTime, type), null);
    }

    private void deliver(String key, byte[] data) {
        ImageFetcherCallback callback = callbacks.remove(key);
        if (callback != null) {
            callback.onDataReceived(data);
        }
        synchronized (lock) {
            if (key.equals(pending)) {
                pending = null;
                lock.notifyAll();
            }
        }
    }

    private static String key(String startTime, ImageType imageType) {
        return startTime + "_" + (imageType == null ? "" : imageType.getValue());
    }
}
