package com.jaltatia.decosmart.newipc.play.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;

/**
 * The surface a camera's video is drawn on in the live and playback layouts; the stream display
 * client renders into it as into any GLSurfaceViewGPU.
 */
public class VideoSurfaceView extends GLSurfaceViewGPU {

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
