/*
 * Callback that reports an MP4 encoder's outcomes: status and error codes, elapsed recording time,
 * finished recordings and saved segments.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.encoder;

import android.graphics.Bitmap;

public interface Mp4EncoderCallback {
    public void onRecordStatus(int statusCode, String fileName, String filePath);

    public void onRecordProgress(long timestamp);

    public void onRecordFinished(String recordName, String filePath, Bitmap coverImage);

    public void onSegmentSaved(int errorCode, String recordName, String filePath);
}
