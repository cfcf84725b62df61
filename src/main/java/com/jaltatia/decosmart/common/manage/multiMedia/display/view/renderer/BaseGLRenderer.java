/*
 * Base for GLSurfaceView renderers. Callers raise request flags and set zoom and pan values, and
 * subclasses act on them in their draw callbacks. The bitmap, surface and transform hooks do
 * nothing by default.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.view.renderer;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.jaltatia.decosmart.common.manage.multiMedia.display.screenshot.ScreenshotListener;

public abstract class BaseGLRenderer implements GLSurfaceView.Renderer {
    /**
     * Set by the request methods and cleared by the subclass once handled, as GLImageRender does
     * for screenshot and save.
     */
    protected boolean screenshotRequested = false;
    protected boolean recordRequested = false;
    protected boolean saveRequested = false;
    protected boolean stopRequested = false;
    protected int viewWidth;
    protected int viewHeight;

    protected float scale = 1.0f;
    protected float offsetX = 0.0f;
    protected float offsetY = 0.0f;

    protected ScreenshotListener mScreenshotListener;

    public void submitBitmap(Bitmap bitmap) {
    }

    public Surface getSurface() {
        return null;
    }

    public void setScreenshotListener(ScreenshotListener listener) {
        this.mScreenshotListener = listener;
    }

    public void requestScreenshot() {
        this.screenshotRequested = true;
    }

    public void requestStop() {
        this.stopRequested = true;
    }

    public void requestSaveScreenshot() {
        this.saveRequested = true;
    }

    /**
     * A new scale drops any pan, so each zoom change starts from the centre.
     */
    public void setScale(float scale) {
        this.scale = scale;
        offsetX = 0.0f;
        offsetY = 0.0f;
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void resetTransform() {
    }


}
