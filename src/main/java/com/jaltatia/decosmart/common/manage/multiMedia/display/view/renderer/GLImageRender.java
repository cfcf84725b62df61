/*
 * Draws the latest submitted bitmap as a textured quad filling the view with OpenGL ES 2.0. Other
 * threads queue bitmaps through submitBitmap. On the GL thread, onSurfaceCreated builds the
 * buffers, texture and shader program, and onSurfaceChanged sets the viewport and camera. Each
 * onDrawFrame takes at most one queued bitmap, uploads it and draws it. Zoom and pan from the base
 * class live in a model matrix that drawQuad combines with the view and projection. Screenshot and
 * save requests are answered after the draw with the current bitmap.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.view.renderer;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLImageRender extends BaseGLRenderer {

    /**
     * Triangle-strip order: bottom-left, bottom-right, top-left, top-right, giving two triangles
     * that cover the square.
     */
    private static final float[] QUAD_VERTICES = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * The v coordinate is flipped against the vertices because texImage2D puts the bitmap's top
     * row at v = 0, so the image shows upright.
     */
    private static final float[] TEXTURE_COORDS = new float[]{
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };
    private int programHandle;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureCoordBuffer;
    /**
     * Last bitmap taken from the queue; it is uploaded again each frame, so the image stays on
     * screen while nothing new arrives.
     */
    private Bitmap currentBitmap;

    // ----------------------------------transform---------------------------------------
    private float[] modelMatrix = new float[]{
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1};
    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private ConcurrentLinkedQueue<Bitmap> bitmapQueue = new ConcurrentLinkedQueue<>();

    @Override
    public void submitBitmap(Bitmap bitmap) {
        bitmapQueue.offer(bitmap);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Runs whenever a new GL context is created, so the buffers, texture and program are
        // rebuilt for it.
        initVertexBuffers();
        initShaderProgram();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The size must be stored before updateModelMatrix, which reads it for the aspect ratio.
        viewWidth = width;
        viewHeight = height;
        // init transform
        updateModelMatrix();
        GLES20.glViewport(0, 0, viewWidth, viewHeight);

        // The eye sits at z = 80 and the near plane is at 80, so the z = 0 plane lies on the near
        // plane, where x from -v to v spans the full width. For example, 1080 by 1920 gives v =
        // 0.5625, which matches the model's x scale, so at scale 1 the quad fills the view.
        float v = (float) width / height;
        Matrix.frustumM(projectionMatrix, 0, -v, v, -1, 1, 80, 90);
        Matrix.setLookAtM(viewMatrix, 0, 0, 0, 80, 0, 0.0f, 0, 0, 1, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // At most one bitmap is taken per frame, so a backlog is shown in order over several
        // frames; an empty queue keeps the previous image.
        Bitmap nextBitmap = bitmapQueue.poll();
        if (nextBitmap != null){
            currentBitmap = nextBitmap;
        }

        // Nothing is cleared or drawn until a first bitmap arrives.
        if (currentBitmap != null) {
            GLES20.glClearColor(0, 0,  0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            //设置显示的位置
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            //绑定bitmap
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, currentBitmap, 0);
            //绘制
            drawQuad();
        }

        // Answered on the GL thread after the draw; the bitmap passed is null if none has arrived
        // yet.
        if (screenshotRequested) {
            screenshotRequested = false;
            if (mScreenshotListener != null) {
                mScreenshotListener.onScreenshotTaken(currentBitmap);
            }
        }

        if (saveRequested) {
            saveRequested = false;
            if (mScreenshotListener != null) {
                mScreenshotListener.onScreenshotPreview(currentBitmap);
            }
        }
    }

    /**
     * 绘制矩形
     */
    private void drawQuad() {
        GLES20.glUseProgram(programHandle);

        // 属性获取
        int positionHandle = GLES20.glGetAttribLocation(programHandle, "position");
        int textureUniformHandle = GLES20.glGetUniformLocation(programHandle, "textureSampler");
        int textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        int matrixHandle = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");

        // 设置纹理坐标
        GLES20.glVertexAttribPointer(textureCoordHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        // 设置纹理单元
        GLES20.glUniform1i(textureUniformHandle, 0);

        // 设置顶点数组
        GLES20.glVertexAttribPointer(positionHandle, 2,
                GLES20.GL_FLOAT, false,
                0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        // The uniform gets projection × view × model, so zoom and pan act first, then the camera,
        // then the frustum.
        float[] viewModel = new float[16];
        float[] res = new float[16];
        Matrix.multiplyMM(viewModel, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(res, 0, projectionMatrix, 0, viewModel, 0);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, res, 0);

        // 绘制
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source-alpha blending lets transparent bitmap pixels show the cleared background;
        // blending is switched off again after the draw.
        GLES20.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisable(GLES20.GL_BLEND);


    }

    /**
     * 创建纹理并链接着色器程序
     */
    private void initShaderProgram() {
        // This single texture stays bound to unit 0, which is where texImage2D in onDrawFrame
        // writes and what the sampler uniform points at.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // Nearest filtering without mipmaps, plus edge clamping, lets bitmaps of any size work as
        // textures.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE);

        int vertex = RendererHelper.loadShader(GLES20.GL_VERTEX_SHADER, SystemTools.readRawResource(ApplicationContext.getInstance().getApplicationContext(), R.raw.image_vetext_sharder));
        int fragment = RendererHelper.loadShader(GLES20.GL_FRAGMENT_SHADER, SystemTools.readRawResource(ApplicationContext.getInstance().getApplicationContext(), R.raw.image_fragment_sharder));
        programHandle = RendererHelper.createProgram(vertex, fragment, null);
    }

    /**
     * 初始化顶点缓冲区
     */
    private void initVertexBuffers() {
        // Direct buffers in native byte order, four bytes per float, as glVertexAttribPointer
        // needs; the position is reset so GL reads from the first element.
        vertexBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(QUAD_VERTICES);
        ((Buffer) vertexBuffer).position(0);

        textureCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureCoordBuffer.put(TEXTURE_COORDS);
        ((Buffer) textureCoordBuffer).position(0);
    }


    /**
     * translateM multiplies on the right, so the offset is applied in quad units before scaling.
     * For example, scale 2, aspect 0.5625 and offsetX 0.5 shift the image by 0.5 × 2 × 0.5625 =
     * 0.5625 in x. The z scale of 0 flattens depth.
     */
    private void updateModelMatrix() {
        Matrix.setIdentityM(modelMatrix, 0);
        float ration = (float) viewWidth / viewHeight;
        Matrix.scaleM(modelMatrix, 0, ration, 1, 1);
        Matrix.scaleM(modelMatrix, 0, scale, scale, 0);
        Matrix.translateM(modelMatrix, 0, offsetX, offsetY, 0.0f);
    }

    @Override
    public void setScale(float scale) {
        // Skipping an unchanged scale keeps the current pan, which super.setScale would otherwise
        // reset.
        if (this.scale == scale){  // 缩放比例未变化时直接返回
            return;
        }
        super.setScale(scale);
        updateModelMatrix();
    }

    @Override
    public void resetTransform() {
        super.resetTransform();
        // Bypasses the early return in setScale so the offset is cleared even when the scale is already 1.
        super.setScale(1f);
        updateModelMatrix();
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        // Every transform change rebuilds the model matrix, and the next frame draws with it.
        super.setOffset(offsetX, offsetY);
        updateModelMatrix();
    }

}
