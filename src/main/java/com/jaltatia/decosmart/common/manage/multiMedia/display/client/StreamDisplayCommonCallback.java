/*
 * Listener contract for stream playback events, covering connection lifecycle, playback state,
 * buffering, decoded frames, snapshots and zoom scale. SimpleStreamDisplayCallback supplies empty
 * bodies for all of them, so an implementer can extend it and override selectively instead of
 * writing every method.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

import android.graphics.Bitmap;

import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;

public interface StreamDisplayCommonCallback {

    /**
     * Takes a boxed Integer, so the value can be null and unboxing it unchecked would throw.
     */
    void onIndexChanged(Integer playingIndex);

    void onTimeChanged(long currentTime);

    void onConnected();

    void onDisconnected();

    void onReady();

    void onFirstFrame();

    void onClosed();

    void onError(Exception e);

    void onMessage(String message);

    void onStatusChanged(String mac, int status);

    void onResolutionChanged(String mac, VideoResolution videoResolution, boolean success, int errorCode);

    void onLoading();

    void onStopped();

    void onPaused();

    void onFinished();

    void onPlayStateChanged(int state);

    void onBufferProgress(int progress);

    void onRetry();

    void onFrameDecoded(Bitmap snapshotBitmap, YuvFrame frame);

    /**
     * Named index in SimpleStreamDisplayCallback; only the parameter position matters.
     */
    void onSnapshotReady(int snapshotFrameIndex, Bitmap bitmap);

    void onScaleChanged(float scale);
}
