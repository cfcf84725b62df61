/*
 * Glide data fetcher that gets an image's bytes from FileStreamDisplayManager and hands them to
 * Glide as a stream. loadData starts the fetch with this object as the callback, then blocks on
 * lock until onDataReceived sets received; the bytes are kept in imageStream, which cleanup
 * closes. cancel marks the fetch cancelled and asks the manager to stop the same device, file and
 * type.
 */
package com.jaltatia.decosmart.feature.play.download;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.jaltatia.decosmart.common.manage.multiMedia.display.FileStreamDisplayManager;
import com.jaltatia.decosmart.common.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFetcher implements DataFetcher<InputStream>, ImageFetcherCallback {

    private final ImageInfo info;
    /**
     * volatile so that a cancel() from another thread is seen by loadData without taking the lock.
     */
    private volatile boolean cancelled = false;
    private String deviceMac;
    private String fileId;
    private ImageType imageType;
    private InputStream imageStream;
    private Object lock = new Object();
    /**
     * Guarded by lock; only onDataReceived sets it and nothing resets it, so each fetcher serves
     * one load.
     */
    private boolean received = false;

    public ImageFetcher(ImageInfo info) {
        this.info = info;
    }

    @Override
    public InputStream loadData(Priority priority) throws InterruptedException {
        // Once cancel() has set cancelled, no fetch is started and null is returned.
        if (cancelled) {
            return null;
        }
        // Kept in fields so cancel() can stop this same fetch later.
        deviceMac = info.getDeviceMac();
        fileId = info.getFileId();
        imageType = info.getImageType();
        FileStreamDisplayManager.getInstance().fetchImage(deviceMac, fileId, imageType, this);
        // Blocks until onDataReceived delivers the image bytes
        synchronized (lock) {
            while (!received) {
                // The loop guards against spurious wakeups; an interrupt during the wait throws
                // InterruptedException out of loadData.
                lock.wait();
            }
        }
        Log.debug("ImageFetcher", "图片： " + fileId + "加载");
        // Null when onDataReceived was given null data.
        return imageStream;
    }

    @Override
    public void cleanup() {
        // Glide calls this once it has finished with the stream returned by loadData.
        if (imageStream != null) {
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getId() {
        return info.getFileId();
    }

    @Override
    public void cancel() {
        cancelled = true;
        // Uses the values loadData stored, so it stops that same request; before loadData runs
        // they are still null.
        FileStreamDisplayManager.getInstance().stopImage(deviceMac, fileId, imageType);
    }

    @Override
    public void onDataReceived(byte[] data) {
        // A null array leaves imageStream null but still wakes the waiting loadData.
        if (data != null){
            // Written before the synchronized block, so releasing the monitor makes it visible to
            // the thread that reads it after wait returns.
            imageStream = new ByteArrayInputStream(data);
        }
        synchronized (lock) {
            received = true;
            lock.notifyAll();
        }
    }
}
