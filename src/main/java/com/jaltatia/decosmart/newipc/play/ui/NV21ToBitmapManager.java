/*
 * A process-wide singleton passes each frame to an NV21ToBitmap chosen by frame size, creating one
 * the first time a size is seen.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;

import java.util.HashMap;
import java.util.Map;

public class NV21ToBitmapManager {

    private Map<String, NV21ToBitmap> bitmapCache = new HashMap<>();

    private static class InstanceHolder {
        private static final NV21ToBitmapManager instance = new NV21ToBitmapManager();
    }
    public static NV21ToBitmapManager getInstance() {
        return InstanceHolder.instance;
    }

    public Bitmap convert(Context context, YuvFrame yuvFrame) {
        if (yuvFrame == null || !yuvFrame.isValid()) {
            return null;
        }
        // One converter per frame size
        String key = yuvFrame.width + "_" + yuvFrame.height;
        NV21ToBitmap nv21ToBitmap = bitmapCache.get(key);
        if (nv21ToBitmap == null) {
            nv21ToBitmap = new NV21ToBitmap(context);
            bitmapCache.put(key, nv21ToBitmap);
        }
        return nv21ToBitmap.convert(yuvFrame);
    }
}
