/*
 * Gives every StreamDisplayCommonCallback method an empty body, so a caller can subclass it or
 * pass it anonymously and override only the events it cares about. Because each method does
 * nothing, any event left unoverridden is dropped without trace, including exceptions passed to
 * onError, resolution failures and the bitmaps handed to onFrameDecoded and onSnapshotReady.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

import android.graphics.Bitmap;

import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;

public class SimpleStreamDisplayCallback implements StreamDisplayCommonCallback {
    /**
     * Decoded frames are discarded here; nothing keeps a reference to the bitmap or YuvFrame.
     */
    @Override
    public void onFrameDecoded(Bitmap snapshotBitmap, YuvFrame frame) {

    }

    @Override
    public void onScaleChanged(float scale) {

    }

    @Override
    public void onSnapshotReady(int index, Bitmap bitmap) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onIndexChanged(Integer playingIndex) {

    }

    @Override
    public void onTimeChanged(long currentTime) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onClosed() {

    }

    /**
     * Errors vanish unless a subclass overrides this method.
     */
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onStatusChanged(String mac, int status) {

    }

    /**
     * Ignores success and failure alike, including the errorCode.
     */
    @Override
    public void onResolutionChanged(String mac, VideoResolution videoResolution, boolean success, int errorCode) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onBufferProgress(int progress) {

    }

    @Override
    public void onRetry() {

    }
}
