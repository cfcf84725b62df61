/*
 * Callbacks through which a renderer hands back the bitmap it is showing on request.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.screenshot;

import android.graphics.Bitmap;

/**
 * 监听图像的截取结果
 */
public interface ScreenshotListener {
    void onScreenshotTaken(Bitmap bitmap);

    void onScreenshotPreview(Bitmap bitmap);

    void onScreenshotSaved(Bitmap bitmap);
}
