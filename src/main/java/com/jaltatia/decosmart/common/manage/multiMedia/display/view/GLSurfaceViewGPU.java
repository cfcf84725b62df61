/*
 * Wraps a GLSurfaceView around one BaseGLRenderer. The first renderer given is bound with an
 * OpenGL ES 2.0 context. Later calls on the view (bitmaps, screenshot, save and stop requests,
 * surface lookup) are passed on to it, and they do nothing while no renderer is set. The
 * screenshot listener is only stored on the view and reaches the renderer when setGlRenderer runs,
 * so it has to be set first.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;

import com.jaltatia.decosmart.common.manage.multiMedia.display.screenshot.ScreenshotListener;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.renderer.BaseGLRenderer;
import com.jaltatia.decosmart.common.utils.Log;

public class GLSurfaceViewGPU extends GLSurfaceView {


    protected BaseGLRenderer renderer;

    protected String macAddress;

    protected int videoWidth;
    protected int videoHeight;

    private ScreenshotListener mScreenshotListener;
    private String logTag = "GLSurfaceViewGPU";

    public GLSurfaceViewGPU(Context context) {
        super(context);
    }

    public GLSurfaceViewGPU(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only the first renderer is installed, because GLSurfaceView accepts setRenderer once and the
     * client version must be chosen before that call. Later calls only re-send the stored
     * listener.
     */
    public void setGlRenderer(BaseGLRenderer renderer) {
        if (this.renderer == null) {
            this.renderer = renderer;
            this.setEGLContextClientVersion(2);
            setRenderer(renderer);
            Log.debug(logTag, "GLSurfaceViewGPU 调用 setRenderer()");
        }
        this.renderer.setScreenshotListener(mScreenshotListener);

    }

    public void setScreenshotListener(ScreenshotListener listener) {
        this.mScreenshotListener = listener;
    }

    public BaseGLRenderer getGlRenderer() {
        return this.renderer;
    }

    /**
     * Returns null until a renderer is set, and the base renderer itself also returns null.
     */
    public Surface getSurface() {
        return (this.renderer != null) ? this.renderer.getSurface() : null;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void requestScreenshot() {
        if (renderer != null) {
            this.renderer.requestScreenshot();
        }
    }

    public void requestStop() {
        if (renderer != null) {
            this.renderer.requestStop();
        }
    }

    public void requestSaveScreenshot() {
        if (renderer != null) {
            this.getGlRenderer().requestSaveScreenshot();
        }
    }

    @Override
    public void onResume() {
        // Pause and resume are skipped until a renderer is set, since GLSurfaceView has no render
        // thread before setRenderer.
        if (renderer != null) {
            try {
                super.onResume();
            } catch (NullPointerException ignored) {
                // 忽略渲染线程尚未就绪时的空指针
            }
        }
    }

    @Override
    public void onPause() {
        if (renderer != null) {
            try {
                super.onPause();
            } catch (NullPointerException ignored) {
                // 忽略渲染线程尚未就绪时的空指针
            }
        }
    }

    public void showBitmap(Bitmap bitmap) {
        if (renderer != null) {
            this.renderer.submitBitmap(bitmap);
        }

    }
}
